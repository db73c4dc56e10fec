/*
 * Integer ids the data binding layer uses for the layout variables _all, click and vm.
 */
package com.telrolio.base;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}
