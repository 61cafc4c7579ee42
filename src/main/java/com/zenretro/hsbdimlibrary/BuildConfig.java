/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.zenretro.hsbdimlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenretro.hsbdimlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
}
