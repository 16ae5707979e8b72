/*
 * Host-side proxy activity classes for the cloud game plugin. Each of the nine public nested
 * classes extends one of two package-private bases, built on the zeus plain or AppCompat proxy
 * activity. Both bases return CloudGamePackerBuildConfig.PLUGIN_PKG_NAME from getPluginPkgName, so
 * every variant resolves to the same plugin. The variants differ only in their base class and in
 * the per-method identifier their override passes to PatchProxy.
 */
package com.bytedance.ttgame.tob.packer.cloudgame;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.activity.GenerateProxyActivity;
import com.volcengine.zeus.activity.GenerateProxyAppCompatActivity;

public class StubActivity {
    /**
     * Each subclass declares its own static changeQuickRedirect, which hides the one in its base.
     * A patch can therefore change getPluginPkgName for one variant without affecting the others.
     */
    public static class Activity extends CloudGameProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            // Unless a patch returns a value, this falls through to super, which yields
            // PLUGIN_PKG_NAME.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "2e370c7d402f4a5f351901b357ff636a");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same pattern as Activity: it builds on the plain GenerateProxyActivity base and differs only
     * in its patch identifier.
     */
    public static class Activity_T extends CloudGameProxyActivity{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "e337a47026821f7276b864ff6592ee84");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same pattern as Activity: it builds on the plain GenerateProxyActivity base and differs only
     * in its patch identifier.
     */
    public static class Activity_T_Sensor extends CloudGameProxyActivity{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "049f6682413945a82f9f993018ad6c65");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * This is the first of six variants built on the AppCompat proxy base. Each one returns
     * PLUGIN_PKG_NAME unless its own patch hook supplies a value.
     */
    public static class AppCompat extends CloudGameAppCompatProxyActivity{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            // The string literal is the identifier this override hands to PatchProxy. Every
            // override in this class uses a different one, so keep them distinct when adding
            // variants.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "6f44b5ff175e94b39ecfb6f05d85b1d3");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    public static class AppCompat_T extends CloudGameAppCompatProxyActivity{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "61ac75e1acffd1c8ca714bfc7af5055b");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same body as AppCompat: only the class name and the PatchProxy identifier differ.
     */
    public static class AppCompat_T_SingleInstanceActivity extends CloudGameAppCompatProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "248b4fc563f64b4a803d1cbcffae07c8");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same body as AppCompat: only the class name and the PatchProxy identifier differ.
     */
    public static class AppCompat_T_SingleTaskActivity extends CloudGameAppCompatProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "c87db8dbaa8f85b183d830f674b7f380");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same body as AppCompat: only the class name and the PatchProxy identifier differ.
     */
    public static class AppCompat_T_SingleTopActivity extends CloudGameAppCompatProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "86ef9affb7cd0765d4f184f07ab299e0");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Same body as AppCompat: only the class name and the PatchProxy identifier differ.
     */
    public static class AppCompat_T_SingleTop2 extends CloudGameAppCompatProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "e4294740772a1550d9754825f303c09a");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Shared base for the plain-Activity variants. Changing the value returned here redirects all
     * three of them to another plugin package at once.
     */
    static class CloudGameProxyActivity extends GenerateProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            return CloudGamePackerBuildConfig.PLUGIN_PKG_NAME;
        }
    }

    /**
     * Shared base for the AppCompat variants. Changing the value returned here redirects all six
     * of them to another plugin package at once.
     */
    static class CloudGameAppCompatProxyActivity extends GenerateProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            return CloudGamePackerBuildConfig.PLUGIN_PKG_NAME;
        }
    }
}
