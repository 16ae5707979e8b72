package com.bytedance.ttgame.tob.packer.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.activity.GenerateProxyActivity;
import com.volcengine.zeus.activity.GenerateProxyAppCompatActivity;

/**
 * Holds four stub activities built on two base types; none of them overrides anything but
 * getPluginPkgName.
 */
public class StubActivity {
  static class ActivityProxyBase extends GenerateProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the base value for every stub below, so each one reports "jaldalix.plugin.common"
     * unless a patch answers first.
     */
    @Override public String getPluginPkgName() {
      return BuildInfo.PLUGIN_PKG_NAME;
    }
  }

  static class AppCompatProxyBase extends GenerateProxyAppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getPluginPkgName() {
      return BuildInfo.PLUGIN_PKG_NAME;
    }
  }

  /**
   * Redeclaring changeQuickRedirect hides the base field, so the call below reads this class's own
   * field; setting it for one stub leaves the other three unchanged.
   */
  public static class Activity extends ActivityProxyBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getPluginPkgName() {
      // An installed hotfix patch may supply the result instead.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
          "af13c93efafe516c8a562f465325e4ce");
      // A null result means the call falls through to the base value; a non-null result must carry
      // a String or the cast throws.
      if (result != null) {
        return (String) result.result;
      }
      return super.getPluginPkgName();
    }
  }

  public static class Activity_T extends ActivityProxyBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getPluginPkgName() {
      // An installed hotfix patch may supply the result instead.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
          "6e603d5ce57002293603eb361efbdaa7");
      if (result != null) {
        return (String) result.result;
      }
      return super.getPluginPkgName();
    }
  }

  public static class AppCompat extends AppCompatProxyBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getPluginPkgName() {
      // An installed hotfix patch may supply the result instead.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
          "1bb5811eeb899ea75d43e329a49901db");
      if (result != null) {
        return (String) result.result;
      }
      return super.getPluginPkgName();
    }
  }

  public static class AppCompat_T extends AppCompatProxyBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getPluginPkgName() {
      // An installed hotfix patch may supply the result instead.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
          "2c590c1bdbb5653eb27686c683975855");
      if (result != null) {
        return (String) result.result;
      }
      return super.getPluginPkgName();
    }
  }
}
