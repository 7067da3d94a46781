package com.obbevel.hexabox.installed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obbevel.hexabox";
  public static final String BUILD_TYPE = "release";
}
