package com.telrolio.ydkj;

/**
 * A convenient class to access Application Binding values easily.
 */
public class BR {
  /**
   * Generated binding ids; 0 stands for all variables.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}
