/*
 * Compile-time constants for the delegate module's release build: debug off, flavor tob, version
 * code 10000, plus its package and version name.
 */
package jaldalix.optional.aweme;

public final class AwemeDelegateBuildConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.aweme.delegate.gsdk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "tob";

  public static final int VERSION_CODE = 10000;

  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
