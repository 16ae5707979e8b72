/*
 * Fixed build constants for the pay module: a release, non-debug build for region cn, named
 * version 3.12.55.
 */
package gsdk.impl.pay.DEFAULT;

public final class PayModuleConfig {
  public static final boolean IS_DEBUG = false;
  public static final String MODULE_PACKAGE = "com.bytedance.ttgame.module.pay";
  public static final String BUILD_TYPE = "release";
  public static final String REGION = "cn";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "3.12.55";
}
