package com.bytedance.ttgame.tob.packer.datalink;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.bytedance.ttgame.tob.packer.datalink";
  public static final String buildType = "release";
  public static final String flavor = "tob";
  public static final String pluginPackageName = "jaldalix.plugin.datalink";
  public static final int versionCode = 24400;
  public static final String versionName = "2.4.4.0-gsdk-alpha307";
}
