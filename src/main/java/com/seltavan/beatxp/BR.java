/*
 * Assigns fixed integer ids to the variable names that bindings are set and looked up by.
 */
package com.seltavan.beatxp;

public class BR {
  public static final int _all = 0;

  public static final int eventHandler = 1;

  public static final int launchAppRemind = 2;

  public static final int launchCallRemind = 3;

  public static final int launchSmsRemind = 4;
}
