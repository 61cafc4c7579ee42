package com.rendavio.nmbd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rendavio.nmbd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String IP = "https://api.example:91/zhdj-api";
  public static final String IP_PUSH = "https://api.example:91/zhdj";
}
