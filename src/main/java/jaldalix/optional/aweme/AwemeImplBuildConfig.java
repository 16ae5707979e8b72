/*
 * Compile-time constants for the impl module's release build: debug off, flavor tob, version code
 * 10000; only PACKAGE_NAME differs from the delegate constants.
 */
package jaldalix.optional.aweme;

public final class AwemeImplBuildConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.aweme.impl";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "tob";

  public static final int VERSION_CODE = 10000;

  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
