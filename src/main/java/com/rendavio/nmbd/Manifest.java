/*
 * Holds the app's custom permission name strings as constants, grouped under a nested permission
 * class.
 */
package com.rendavio.nmbd;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.rendavio.nmbd.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.rendavio.nmbd.permission.RECEIVE_MSG";
  }
}
