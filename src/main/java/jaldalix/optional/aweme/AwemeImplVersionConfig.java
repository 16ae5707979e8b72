/*
 * Release build constants for aweme_impl; same flags and version name as the other configs, but
 * version code 24400 and an underscored package name.
 */
package jaldalix.optional.aweme;

public final class AwemeImplVersionConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.aweme_impl";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "tob";

  public static final int VERSION_CODE = 24400;

  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
