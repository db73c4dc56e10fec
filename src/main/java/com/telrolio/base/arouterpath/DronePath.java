package com.telrolio.base.arouterpath;

/**
 * Describe：Sonarx module router path
 */
public class DronePath {
    //sonarx module
    public static final String SONARX_PATH = "/sonarx/index";
}
