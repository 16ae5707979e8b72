/*
 * Holds SDK-wide settings and run status in static fields that other code reads and writes
 * directly, plus helpers built on them. getPackageName fills the cached package name from the
 * stored context on first use. getPackageNameHash hashes that name with SM3Digest and cuts the
 * result to 32 upper-case hex characters, falling back to 32 F characters. isStatusOk,
 * getRetryCount and isActivityDestroyed derive their answers from responseCode, isDebug,
 * pollInterval and the stored activity.
 */
package com.veltefen.idocr.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class SdkConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String sessionId = "";
    public static boolean isSoundOn = true;
    public static boolean enableLog = true;
    public static String defaultTimeout = "100000";
    public static Activity activity = null;
    /**
     * getPackageName reads this; while it is null the package name cannot be looked up.
     */
    public static Context context = null;
    public static long startTime = 0;
    public static String language = "";
    public static String region = "";
    public static boolean isRunning = false;
    public static boolean autoRetry = true;
    public static int retries = 0;
    public static boolean isFinished = true;
    public static long lastUpdate = 0;
    public static int pollCount = 0;
    public static int counter = 0;
    public static boolean isLoading = false;
    /**
     * getRetryCount returns this unless isDebug is set or the value is 0.
     */
    public static int pollInterval = 18;
    public static int bufferSize = 128;
    public static boolean enableVerify = true;
    public static String cacheKey = "";
    public static String message = null;
    public static int responseCode = 0;
    public static boolean isSuccess = false;
    public static boolean isDebug = false;
    public static boolean hasPermission = false;
    public static JSONObject resultJson = null;
    public static boolean isCancelled = false;
    public static com.veltefen.idocr.sdk.listener.ReadCallback listener = null;
    public static boolean isReset = false;
    public static int maxAttempts = 3;
    public static int currentState = -1;
    public static String resultCode = null;
    public static String sign = null;
    public static String serialNumber = null;
    public static String title = null;
    public static int errorCode = 0;
    public static boolean isPaused = false;
    public static boolean isVisible = false;
    public static boolean isReady = false;
    public static boolean isEnabled = true;
    public static String appKey = null;
    public static int timeoutMs = 0;
    public static String apiUrl = null;
    public static int mode = 0;
    /**
     * Cache filled by getPackageName; a null or empty value triggers another lookup on the next
     * call.
     */
    public static String packageName = null;
    public static int errorFlag = -12398;
    public static int protocolMarker = 48810;
    public static int frameHeight = 0;
    public static int quality = 0;
    public static String documentType = null;

    public static boolean isStatusOk() {
        // Any non-negative code counts as OK, and -13010 is the one negative code that is also
        // accepted.
        return responseCode >= 0 || responseCode == -13010;
    }

    public static int getRetryCount() {
        // Debug mode yields 8, and so does a zero pollInterval; otherwise the default of 18, or
        // whatever was set, is returned, even a negative value.
        if (isDebug) {
            return 8;
        }
        if (pollInterval == 0) {
            return 8;
        }
        return pollInterval;
    }

    public static String getPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "849b7391208132c1e31759f1bac9f339");
        if (result != null) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(packageName) && context != null) {
            // The lookup returns null on failure, which leaves the cache empty so a later call
            // tries again.
            packageName = PackageNameHelper.getAppPackageName(context);
        }
        return packageName;
    }

    public static String getPackageNameHash() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "0e9fff75fc79180637c29071dcb96e3e");
        if (result != null) {
            return (String) result.result;
        }
        String sm3Str = getPackageName();
        if (TextUtils.isEmpty(sm3Str)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        // getBytes() uses the platform default charset, so for non-ASCII names the hash depends on
        // that encoding.
        String sm3Str2 = SM3Digest.hash(sm3Str.getBytes());
        // When the hex text is longer than 32 characters, substring(32) keeps the characters from
        // index 32 to the end and drops the first 32.
        if (sm3Str2.length() > 32) {
            sm3Str2 = sm3Str2.substring(32);
        }
        Logger2.log("sm3Str" + sm3Str2, Logger2.logLevel);
        if (TextUtils.isEmpty(sm3Str2)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        return sm3Str2.toUpperCase();
    }

    public static boolean isActivityDestroyed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "202c11fee42593fe7eab8a067e17eba2");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (activity == null) {
            return true;
        }
        // Activity.isDestroyed exists from API 17; older devices are treated as destroyed, as is a
        // missing activity.
        if (Build.VERSION.SDK_INT >= 17) {
            return activity.isDestroyed();
        }
        return true;
    }
}
