package com.telrolio.base.arouterpath;

/**
 * Describe：social module router path
 */
public class SocialPath {
    //social module
    public static final String HOME_PATH = "/social/home";
    /**
     * Each path must match the route registered on the target page, or navigation finds nothing.
     */
    public static final String AGREEMENT_PATH = "/social/agreement";
}
