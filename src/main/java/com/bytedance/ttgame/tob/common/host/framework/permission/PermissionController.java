/*
 * Runs runtime permission requests for callers. checkPermission filters out permissions already
 * granted, stores the caller's listener under a rotating request code, and starts
 * PermissionActivity to explain and request the rest. The activity later returns the system result
 * through dispatchPermissionResult. That method looks up the listener by the same code, removes
 * it, adds any skipped permissions as denied, and answers the listener once. The static
 * sListenerMap and sIncRequestCode carry this state between the two calls, so an entry stays in
 * the map until its code comes back.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission;

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.util.CustomToast;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "PermissionController";
    /**
     * Keys for intent extras and fragment arguments. PermissionActivity and PermissionTipsFragment
     * read values under the same names.
     */
    public static final String KEY_PERMISSIONS = "key_permissions";
    public static final String KEY_REQUEST_CODE = "key_request_code";
    public static final String KEY_ALLOW_CLOSE = "key_allow_close";
    /**
     * Request codes cycle through 1..255 and wrap back to 1 after 255, so 0 never names a request
     * and the readers treat it as missing.
     */
    private static final int FIRST_REQUEST_CODE = 1;
    private static final int MAX_REQUEST_CODE = 255;
    /**
     * The last code handed out. It starts at 0 and is incremented before each use, so the first
     * request gets 1.
     */
    private static int sIncRequestCode;
    /**
     * Pending requests keyed by code: added in checkPermission, removed in
     * dispatchPermissionResult. After a wrap, a new request whose code is still in the map
     * replaces the older entry.
     */
    private static Map<Integer, PendingRequest> sListenerMap = new HashMap<>();

    /**
     * Pairs a listener with the permissions that were kept out of the system prompt, so
     * dispatchPermissionResult can report them as denied.
     */
    static class PendingRequest {
        public IPermissionReqListener listener;
        public ArrayList<String> skippedPermissions = new ArrayList<>();

        private PendingRequest() {}
    }
    /**
     * 处理权限请求结果
     */
    public static void dispatchPermissionResult(Activity activity,
                                                int requestCode,
                                                String[] permissions,
                                                int[] grantResults) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, requestCode, permissions, grantResults}, null, changeQuickRedirect, true, "2e3cea5ea251ed0aea6bd83169d04a25");
        if (proxy != null)
            return;
        if (permissions.length == 0 || grantResults.length == 0) {
            // An interrupted request arrives with empty arrays and is answered as not granted.
            PendingRequest interrupted = sListenerMap.remove(requestCode);
            if (interrupted != null) {
                interrupted.listener.onPermissionRequest(false, permissions, grantResults);
            }
            return;
        }
        // A null activity ends the call before the map lookup, so the listener stays registered
        // and is not answered.
        if (activity == null) {
            return;
        }
        // Only the first denied permission can trigger a toast. showGrantToast shows one only for
        // camera or storage permissions.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showGrantToast(activity.getApplicationContext(), permissions[i]);
                break;
            }
        }
        PendingRequest request = sListenerMap.remove(requestCode);
        if (request == null) {
            return;
        }

        // Example: the system returns [CAMERA] with [GRANTED], and skippedPermissions holds [X].
        // The merged arrays become [CAMERA, X] and [GRANTED, DENIED], so the listener is told
        // false.
        String[] mergedPermissions = permissions;
        int[] mergedGrantResults = grantResults;
        int skipLength = request.skippedPermissions.size();
        if (skipLength > 0) {
            mergedPermissions = new String[permissions.length + skipLength];
            mergedGrantResults = new int[grantResults.length + skipLength];
            System.arraycopy(permissions, 0, mergedPermissions, 0, permissions.length);
            System.arraycopy(request.skippedPermissions.toArray(new String[0]),
                    0, mergedPermissions, permissions.length, skipLength);
            System.arraycopy(grantResults, 0, mergedGrantResults, 0, grantResults.length);
            for (int i = grantResults.length; i < mergedGrantResults.length; i++) {
                mergedGrantResults[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        ALogger.i(TAG, "dispatchPermissionResult, mergedPermissions: " + Arrays.toString(mergedPermissions));
        ALogger.i(TAG, "dispatchPermissionResult, mergedGrantResults: " + Arrays.toString(mergedGrantResults));

        ALogger.d(TAG, "dispatchPermissionResult, req permissions: " + Arrays.toString(permissions));
        ALogger.d(TAG, "dispatchPermissionResult, req grantResults: " + Arrays.toString(grantResults));

        // The listener is called exactly once. It gets false at the first result that is not
        // granted, or true after the loop if none is found. Both calls pass the merged arrays.
        boolean allGranted = true;
        for (int result : mergedGrantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                request.listener.onPermissionRequest(allGranted, mergedPermissions, mergedGrantResults);
                break;
            }
        }
        if (allGranted) {
            request.listener.onPermissionRequest(true, mergedPermissions, mergedGrantResults);
        }
    }

    /**
     * Hands the whole check to PermissionCompat.checkPermissions. The request codes and map of
     * this class are not used here.
     */
    public static void checkPermissionCompatTarget30(Activity activity,
                                                     String[] permissions,
                                                     IPermissionReqListener listener) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, permissions, listener}, null, changeQuickRedirect, true, "eb7ff7aaf7cc31bd1fd6f8021e2fdb4f");
        if (proxy != null)
            return;
        PermissionCompat.checkPermissions(activity, permissions, listener);
    }

    /**
     * Answers the listener at once when nothing needs asking. Otherwise it starts
     * PermissionActivity and leaves the answer to dispatchPermissionResult.
     */
    public static void checkPermission(Activity activity,
                                       String[] permissions,
                                       IPermissionReqListener listener) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, permissions, listener}, null, changeQuickRedirect, true, "4eb8bff3f5b4e140d93954c5157c30dc");
        if (proxy != null)
            return;
        // An empty or null permission array counts as success and is reported with empty arrays.
        if (permissions == null || permissions.length == 0) {
            listener.onPermissionRequest(
                    true,
                    new String[] {},
                    new int[] {});
            return;
        }
        // A null activity returns without calling the listener.
        if (activity == null) {
            return;
        }

        // If PermissionListenerHolder.dispatchRequest reports that it took the request, this
        // method does nothing more.
        final boolean handle = PermissionListenerHolder.dispatchRequest(permissions, listener);
        if (handle) {
            return;
        }

        final ArrayList<String> unauthorizedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            final String perm = permissions[i];
            // Null or empty entries are skipped. A permission whose check throws is counted as not
            // granted.
            if (!TextUtils.isEmpty(perm)) {
                try {
                    int permissionGranted = ContextCompat.checkSelfPermission(activity, perm);
                    if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                        unauthorizedPermissions.add(perm);
                    }
                } catch (Exception e) {
                    unauthorizedPermissions.add(perm);
                }
            }
        }
        ALogger.i(TAG, "checkPermission, permissions:" + Arrays.toString(permissions));
        ALogger.d(TAG, "checkPermission, unauthorizedPermissions:" + unauthorizedPermissions);
        //存在当前app还没有的权限
        if (!unauthorizedPermissions.isEmpty()) {
            // shouldShowRequestTips splits the missing permissions. Those it accepts go to the
            // prompt; the rest go into skippedPermissions and are later reported as denied.
            final ArrayList<String> shouldRequestPermissions = new ArrayList<>();
            final ArrayList<String> shouldNotRequestPermissions = new ArrayList<>();
            for (String permission : unauthorizedPermissions) {
                if (shouldShowRequestTips(permission)) {
                    shouldRequestPermissions.add(permission);
                } else {
                    shouldNotRequestPermissions.add(permission);
                }
            }
            ALogger.d(TAG, "checkPermission, shouldRequestPermissions: " + shouldRequestPermissions);
            ALogger.d(TAG, "checkPermission, shouldNotRequestPermissions: " + shouldNotRequestPermissions);

            if (!shouldRequestPermissions.isEmpty()) {
                // Example: after code 255 the counter reaches 256, which wraps to 1.
                sIncRequestCode++;
                if (sIncRequestCode > MAX_REQUEST_CODE) {
                    sIncRequestCode = FIRST_REQUEST_CODE;
                }
                PendingRequest request = new PendingRequest();
                request.listener = listener;
                request.skippedPermissions = shouldNotRequestPermissions;
                // The entry is stored before the activity starts, so it is in place when the
                // result comes back.
                sListenerMap.put(sIncRequestCode, request);

                //所有需要展示权限说明的先展示权限说明，说明完成后发起权限请求
                Intent intent = new Intent(activity, PermissionActivity.class);
                intent.putExtra(KEY_REQUEST_CODE, sIncRequestCode);
                intent.putStringArrayListExtra(KEY_PERMISSIONS, shouldRequestPermissions);
                activity.startActivity(intent);
            } else {
                if (listener != null) {
                    // No missing permission was left to prompt for, so every entry of the original
                    // array is reported as denied, including ones already granted.
                    int[] resultArray = new int[permissions.length];
                    for (int i = 0; i < permissions.length; i++) {
                        resultArray[i] = PackageManager.PERMISSION_DENIED;
                    }
                    listener.onPermissionRequest(false, permissions, resultArray);
                }
            }
        } else {
            if (listener != null) {
                // Every non-blank permission is already granted, so each entry, blanks included,
                // is reported as granted without showing any UI.
                int[] resultArray = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    resultArray[i] = PackageManager.PERMISSION_GRANTED;
                }
                listener.onPermissionRequest(true, permissions, resultArray);
            }
        }
    }

    /**
     * Shows a toast only for camera or storage permissions, using a string resource resolved by
     * name. Other permissions and empty input show nothing.
     */
    private static void showGrantToast(Context context, String per) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{context, per}, null, changeQuickRedirect, true, "ad62313c05c833fcf06ba2da39dfdfbb");
        if (proxy != null)
            return;
        if (TextUtils.isEmpty(per)) {
            return;
        }
        if (Manifest.permission.CAMERA.equals(per)) {
            CustomToast.showToast(context,
                    context.getString(DynamicR.getResId("permission_tips_toast_camera",
                            "string")));
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(per)) {
            CustomToast.showToast(context,
                    context.getString(DynamicR.getResId("permission_tips_toast_storage",
                            "string")));
        }
    }

    /**
     * Returns true for every permission, so every missing permission goes to PermissionActivity
     * and skippedPermissions stays empty.
     */
    private static boolean shouldShowRequestTips(String perm) {
        return true;
    }
}
