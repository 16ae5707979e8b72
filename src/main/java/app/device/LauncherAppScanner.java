/*
 * Maps each app that has a launcher activity to its APK path, optionally leaving out system and
 * updated system apps. init must run before getLauncherApps, because appContext starts null and
 * getLauncherApps calls a method on it. Both public methods first ask PatchProxy, and a non-null
 * result replaces their own work.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class LauncherAppScanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init to the application context, so the static field does not hold the caller's own
     * Context.
     */
    private static Context appContext;

    /** Maps package name to APK path of every launcher app, optionally leaving out system apps. */
    public static Map<String, String> getLauncherApps(boolean excludeSystemApps) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(excludeSystemApps ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "83d5a198ddcfa6a1a8af655157d3f4d2");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager == null) {
            return hashMap;
        }
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.setFlags(270532608);
        // Several launcher activities in one package collapse into one entry keyed by package
        // name. Each gives the same sourceDir, so the entry's value does not change.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (!excludeSystemApps || !isSystemApp(activityInfo)) {
                hashMap.put(activityInfo.applicationInfo.packageName, activityInfo.applicationInfo.sourceDir);
            }
        }
        return hashMap;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "cc0cb77f187fd58f6f81edf9425c38f8") != null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    private static boolean isSystemApp(ActivityInfo activityInfo) {
        int flags = activityInfo.applicationInfo.flags;
        // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
        return (flags & 1) != 0 || (flags & 128) != 0;
    }
}
