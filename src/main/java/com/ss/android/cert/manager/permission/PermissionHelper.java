/*
 * Decides whether a set of Android runtime permissions still needs to be asked for, and routes the
 * request. checkRequestPermissions wraps the caller's callback so that each result is first
 * reported for camera tracking and logged. It answers at once when the map is empty or every
 * permission is already held, and otherwise hands the whole requested map to
 * PermissionActivity.launch. The package-private helpers check single permissions, check rationale
 * and request grants. On API 23 and above a request goes through CertManager's HardwareAbility.
 * Below that, the grants are computed here and posted to a PermissionResultListener activity.
 * Every method first offers its arguments to PatchProxy and returns any result that comes back
 * instead.
 */
package com.ss.android.cert.manager.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.ablity.HardwareAbility;
import com.ss.android.cert.manager.utils.CameraUtils;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class PermissionHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class together with the calling method's
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PermissionHelper";

    /**
     * request must be non-null because it is dereferenced before any check. A null context or null
     * callback returns silently without invoking anything. Otherwise the wrapped callback is
     * called synchronously when nothing is missing, or passed on to PermissionActivity.launch.
     */
    public static void checkRequestPermissions(Context context, final PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{context, request}, null, changeQuickRedirect, true, "0dd55a210751cafbb912db0e7cd9ee38") != null) {
            return;
        }
        if (request.callback == null || context == null) {
            Log.d(TAG, "checkRequestPermissions: context==null or callback==null, return");
            return;
        }

        //请求结果回调接口
        final PermissionRequestCallback callback = (checkSuccess, requestSuccess, grantPermissions) -> {
            // The camera report compares the requested map with the granted map before forwarding,
            // so tracking happens once per result whichever path delivered it.
            if (PatchProxy.proxy(new Object[]{request, new Byte(checkSuccess ? (byte) 1 : (byte) 0), new Byte(requestSuccess ? (byte) 1 : (byte) 0), grantPermissions}, null, changeQuickRedirect, true, "d223ebda434ccd59fff138b70638ff46") != null) {
                return;
            }
            //埋点
            reportCameraPermission(request.permissions, grantPermissions);
            Log.d(TAG, String.format("checkRequestPermissions onRequest: checkSuccess=%s, requestSuccess=%s, grantEntities=%s",
                    checkSuccess, requestSuccess, grantPermissions));
            request.callback.onRequest(checkSuccess, requestSuccess, grantPermissions);
        };

        //检查请求数
        if (request.permissions == null || request.permissions.isEmpty()) {
            // A null or empty request counts as success on both flags, and that same null or empty
            // map is passed on as the grant map.
            callback.onRequest(true, true, request.permissions);
            return;
        }

        //筛选出需要请求的权限
        HashMap<String, PermissionItem> requestPermission = new HashMap<>();
        // Keeps only the permissions not yet held, keyed by permissionName. For example, CAMERA
        // and RECORD_AUDIO with only CAMERA granted leaves one entry.
        for (PermissionItem entry : request.permissions.values()) {
            if (!hasPermission(context, entry.permissionName)) {
                requestPermission.put(entry.permissionName, entry);
            }
        }

        //全部已获得权限
        if (requestPermission.isEmpty()) {
            // Nothing is missing, so the full requested map doubles as the granted map, and the
            // camera report therefore sees CAMERA as granted.
            callback.onRequest(true, true, request.permissions);
            return;
        }

        //开始权限请求
        PermissionActivity.launch(context, request.permissions, request.showDialog, callback);
    }

    /**
     * Returns true when every item's permissionName in needPermission is a key of hasPermission. A
     * null or empty need is trivially met, and a null or empty held map fails any non-empty need.
     * Matching uses each item's permissionName, not the need map's own key.
     */
    static boolean hasAllPermissions(Map<String, PermissionItem> needPermission, Map<String, PermissionItem> hasPermission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{needPermission, hasPermission}, null, changeQuickRedirect, true, "ce2b63f61f2d466ec7b9ffdbfd831ec8");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (needPermission == null || needPermission.isEmpty()) {
            return true;
        }
        if (hasPermission == null || hasPermission.isEmpty()) {
            return false;
        }
        for (PermissionItem entry : needPermission.values()) {
            if (!hasPermission.containsKey(entry.permissionName)) {
                return false;
            }
        }
        return true;
    }

    static boolean hasPermission(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, "7a86654b24f76a28d3644f7add2c4955");
        if (result != null) {
            return (Boolean) result.result;
        }
        // An empty or null name is treated as a caller error and throws, rather than being
        // reported as denied.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("permission is null");
        }
        // Up to and including API 23, CAMERA is checked by actually opening the camera through
        // CameraUtils.hasCameraAccess instead of the permission check.
        if (TextUtils.equals(name, Manifest.permission.CAMERA)
                && Build.VERSION.SDK_INT <= 23) {
            return CameraUtils.hasCameraAccess();
        }
        // The check runs against this process's pid and uid, so the answer covers only the running
        // app.
        int permission = context.checkPermission(name, Process.myPid(), Process.myUid());
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    static boolean shouldShowRequestPermissionRationale(Activity activity, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, name}, null, changeQuickRedirect, true, "b6b13cc70fe2d3ef2e946a9d486f5fd9");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean b = false;
        // Below M there is no runtime rationale, so false is returned without asking the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            b = activity.shouldShowRequestPermissionRationale(name);
        }
        return b;
    }

    static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, new Integer(requestCode)}, null, changeQuickRedirect, true, "2e7eaeb8176a5b49b99cdda93a253ae4") != null) {
            return;
        }
        // From API 23 the request goes through the compliance HardwareAbility. If that object is
        // null, a NullPointerException with this message is thrown.
        if (Build.VERSION.SDK_INT >= 23) {
            HardwareAbility compliance = CertManager.getInstance().getCompliance();
            Objects.requireNonNull(compliance, "cert compliance is null");
            compliance.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof PermissionHelper.PermissionResultListener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (PatchProxy.proxy(new Object[]{permissions, activity, new Integer(requestCode)}, null, changeQuickRedirect, true, "f47e5477345614130c9b3f1d2dab57db") != null) {
                    return;
                }
                try {
                    // grants[i] lines up with permissions[i]. Any exception is printed, and then
                    // no result is delivered.
                    int[] grants = new int[permissions.length];
                    PackageManager manager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    int permissionSize = permissions.length;
                    for (int i = 0; i < permissionSize; i++) {
                        grants[i] = manager.checkPermission(permissions[i], packageName);
                    }
                    ((PermissionResultListener) activity).onRequestPermissionsResult(requestCode, permissions, grants);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    /**
     * Sends face_detection_camera_permit only when CAMERA was among the requested permissions (the
     * first argument). The value is has_permission or no_permission depending on whether CAMERA is
     * in the granted map. Failures from JSON or the tracker are swallowed.
     */
    private static void reportCameraPermission(Map<String, PermissionItem> refuse, Map<String, PermissionItem> granted) {
        if (PatchProxy.proxy(new Object[]{refuse, granted}, null, changeQuickRedirect, true, "04607f8ea9d4d83ac75e0d20835f3682") != null) {
            return;
        }
        if (refuse == null) {
            return;
        }
        boolean hasCamera = refuse.containsKey(Manifest.permission.CAMERA);
        boolean grantCamera = granted != null ? granted.containsKey(Manifest.permission.CAMERA) : false;
        try {
            JSONObject json = new JSONObject();
            if (hasCamera) {
                json.put("camera_permit", grantCamera ? "has_permission" : "no_permission");
                EventTracker.onEvent("face_detection_camera_permit", json);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by an activity to receive the grant results that requestPermissions computes
     * itself below API 23.
     */
    interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Both flags are true on the early-return paths. There, grantPermissionMap is the requested
     * map and may be null or empty.
     */
    public interface PermissionRequestCallback {
        void onRequest(boolean checkSuccess, boolean requestSuccess, HashMap<String, PermissionItem> grantPermissionMap);
    }
}
