package com.solneto.screencapture;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aer.recordscreen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aer_vivo";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "26";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final String APPLICATION = "SCREEN_CAPTURE";
}
