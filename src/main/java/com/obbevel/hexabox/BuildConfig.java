package com.obbevel.hexabox;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obbevel.hexabox";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.50";
  public static final int VERSION_CODE = 1071;
}
