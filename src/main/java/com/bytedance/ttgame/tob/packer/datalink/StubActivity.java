/*
 * Supplies proxy activity classes that, apart from the generated proxy bases they extend, only
 * report the plugin package name "jaldalix.plugin.datalink" through getPluginPkgName. Two
 * package-private bases return that name as a literal, one over the plain generated proxy and one
 * over the AppCompat one. Each public nested class extends one of these bases and first asks
 * PatchProxy for a result, falling back to the base's literal only when the proxy returns null.
 * Each class declares its own static changeQuickRedirect, so no state is shared between them.
 */
package com.bytedance.ttgame.tob.packer.datalink;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.activity.GenerateProxyActivity;
import com.volcengine.zeus.activity.GenerateProxyAppCompatActivity;

/**
 * Groups the proxy activity classes for plugin package "jaldalix.plugin.datalink". All behaviour is
 * in the nested classes.
 */
public class StubActivity {
    /**
     * Base for the plain-activity proxies; the public subclasses reach its literal through
     * super.getPluginPkgName().
     */
    static class PluginProxyActivity extends GenerateProxyActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            // Same text as BuildConfig.pluginPackageName, the name AbstractPluginLaunchActivity
            // hands to the plugin service, but kept as a separate literal, so changing one does
            // not change the other.
            return "jaldalix.plugin.datalink";
        }
    }
    
    /**
     * AppCompat counterpart of PluginProxyActivity, returning the identical package name to its
     * subclasses.
     */
    static class PluginAppCompatProxyActivity extends GenerateProxyAppCompatActivity {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getPluginPkgName() {
            return "jaldalix.plugin.datalink";
        }
    }
    
        /**
         * Inside StubActivity the simple name Activity refers to this nested class, not to
         * android.app.Activity.
         */
        public static class Activity extends PluginProxyActivity {
    /**
     * Redeclaring the static field hides the base class's field, so each proxy class carries its
     * own redirect object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        // Queries the patch proxy with no arguments, this class's own redirect field and its own
        // key string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c36ad9e12b304d1ff72fdfd41f2251cc");
        // A non-null result supplies the name; its payload is cast to String, so a payload of any
        // other type throws ClassCastException.
        if (result != null) {
            return (String) result.result;
        }
        // Without a patch result the inherited literal is returned, so an unpatched Activity and
        // an unpatched Activity_T report the same package string.
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Behaves like Activity; only the class name and the key string differ.
         */
        public static class Activity_T extends PluginProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "de1366a7c197a04e3225dc9afd2fb0ea");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Same patch-then-fallback flow as Activity, but the fallback literal comes from
         * PluginAppCompatProxyActivity.
         */
        public static class AppCompat extends PluginAppCompatProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "62565a1b95a8fdf23b33ff4ad811cb3a");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Identical to AppCompat apart from its name and key string.
         */
        public static class AppCompat_T extends PluginAppCompatProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c990b90c4387a174d65cfb25f9d9141e");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Identical to AppCompat apart from its name and key string.
         */
        public static class AppCompat_T_SingleInstanceActivity extends PluginAppCompatProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "942b8d62b0980ec88a796e8129225102");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Identical to AppCompat apart from its name and key string.
         */
        public static class AppCompat_T_SingleTaskActivity extends PluginAppCompatProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a6a8956597e89969f2dced1dabe735e2");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
    
        /**
         * Identical to AppCompat apart from its name and key string.
         */
        public static class AppCompat_T_SingleTopActivity extends PluginAppCompatProxyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String getPluginPkgName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "117b94b0fc64075ab0aa146526f3d7ca");
        if (result != null) {
            return (String) result.result;
        }
        return super.getPluginPkgName();
    }
    }
}
