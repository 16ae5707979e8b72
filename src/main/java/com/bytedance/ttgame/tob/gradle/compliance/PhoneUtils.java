/*
 * Reads the device id and subscriber id from TelephonyManager and caches each in a static field
 * after one attempt per process. Each getter is synchronized and sets its requested flag before
 * querying. Later calls return the cached value, which stays null if the first query threw or
 * returned null.
 */
package com.bytedance.ttgame.tob.gradle.compliance;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PhoneUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Becomes true once a query has been tried, whatever the outcome, and is never reset, so the
     * id is queried only once.
     */
    private static volatile boolean sDeviceIdRequested = false;
    private static volatile String sDeviceId = null;

    private static volatile boolean sSubscriberIdRequested = false;
    private static volatile String sSubscriberId = null;

    public static synchronized String getDeviceId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "9682e9f290ba9f990d01a23850b0fd7b");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        if (sDeviceIdRequested) {
            return sDeviceId;
        }

        // The flag is set before the query, so an exception still counts as the single attempt.
        sDeviceIdRequested = true;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = tm.getDeviceId();

            if (deviceID != null) {
                // The trimmed value is cached; a null result leaves sDeviceId null for good.
                sDeviceId = deviceID.trim();
            }
        } catch (Throwable t) {
            Log.w("PhoneUtils", "Failed to get device id", t);
        }

        return sDeviceId;
    }

    public static synchronized String getSubscriberId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "9dc9fc4a3154df3a0bfeb45d4cfa0dc4");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        if (sSubscriberIdRequested) {
            return sSubscriberId;
        }

        // As in getDeviceId, only one attempt is made, even if it throws.
        sSubscriberIdRequested = true;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String id = tm.getSubscriberId();

            if (id != null) {
                sSubscriberId = id.trim();
            }
        } catch (Throwable t) {
            Log.w("PhoneUtils", "Failed to get subscribe id", t);
        }

        return sSubscriberId;
    }

}
