/*
 * Fixed integer ids for bindable names, mirrored by InnerBrLookup's reverse table.
 */
package com.telrolio.update;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}
