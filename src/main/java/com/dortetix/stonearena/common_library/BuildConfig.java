package com.dortetix.stonearena.common_library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dortetix.stonearena.common_library";
  public static final String BUILD_TYPE = "debug";
  // Field from build type: debug
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
