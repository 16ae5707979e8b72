/*
 * Supplies activity classes whose getPluginPkgName reports the name built by
 * resolveDebugPluginPkgName. Two package-private bases return that name: one extends
 * GenerateProxyAppCompatActivity and the other GenerateProxyActivity. Three public AppCompat
 * variants extend the first base and two Activity variants extend the second, and each variant
 * overrides the method only to defer to its base. Every method first calls PatchProxy.proxy with
 * its own class's changeQuickRedirect, and a non-null result is returned in place of the normal
 * value.
 */
package com.bytedance.ttgame.tob.packer.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.activity.GenerateProxyActivity;
import com.volcengine.zeus.activity.GenerateProxyAppCompatActivity;

public class StubActivity {
    /**
     * Patch hook that resolveDebugPluginPkgName passes to PatchProxy. Each nested class declares
     * its own field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StubActivity() {
    }

    /**
     * Returns "jaldalix.plugin.debug", built by replacing "common" in "jaldalix.plugin.common" with
     * "debug". A non-null Robust patch result replaces this value.
     */
    private static String resolveDebugPluginPkgName() {
        // The static flag is true and the receiver null because this method has no instance; the
        // instance overrides below pass this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "0e7edbea3c3e36b4fe01d6b45fcd1ffa");
        if (result != null) {
            return (String) result.result;
        }
        return "jaldalix.plugin.common".replace("common", "debug");
    }

    /**
     * Adds only a patch point over BaseProxyAppCompatActivity: with no patch result, super yields
     * the debug plugin name. AppCompat_T and AppCompat below follow the same pattern, each with
     * its own hook field.
     */
    public static class AppCompat_Portrait extends BaseProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AppCompat_Portrait() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "c680071b484d42719a94854ed7b7618f");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    public static class AppCompat_T extends BaseProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AppCompat_T() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "f0fa36959eb8d90e9086135dc019c878");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    public static class AppCompat extends BaseProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AppCompat() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "aeb23083ea01126a269943c2de84428d");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Package-private base for the AppCompat variants; its constructor is package-private too, so
     * only classes in this package can extend or create it directly.
     */
    static class BaseProxyAppCompatActivity extends GenerateProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        BaseProxyAppCompatActivity() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "5c5902a64e059f94f3de1a2b2bc9da7b");
            if (result != null) {
                return (String) result.result;
            }
            // Reached only when this class's patch hook gives no result; a subclass's own patch
            // result, if any, is returned before super is ever called.
            return StubActivity.resolveDebugPluginPkgName();
        }
    }

    /**
     * Same pattern as the AppCompat variants but built on BaseProxyActivity; Activity below
     * differs only in its hook field and the string it passes to PatchProxy.
     */
    public static class Activity_T extends BaseProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Activity_T() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "2e8ef4f81f61f07175b6fd1b607207bf");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    public static class Activity extends BaseProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Activity() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "d9024e8f418ad2de57a5396ce797efc0");
            if (result != null) {
                return (String) result.result;
            }
            return super.getPluginPkgName();
        }
    }

    /**
     * Non-AppCompat counterpart of BaseProxyAppCompatActivity, sharing the same name source, so
     * both families report the same plugin package unless patched.
     */
    static class BaseProxyActivity extends GenerateProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        BaseProxyActivity() {
        }

        @Override
        public String getPluginPkgName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "f12b82f6fdac563c795972a06adacce1");
            if (result != null) {
                return (String) result.result;
            }
            return StubActivity.resolveDebugPluginPkgName();
        }
    }
}
