package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions on behalf of the SDK's screens: {@link #checkPermission} answers at
 * once when everything is granted, else requests the missing ones; the activity hands its
 * onRequestPermissionsResult to {@link #dispatchPermissionResult} or
 * {@link #dispatchPermissionResultNew}, which answer the request and show the refusal tip.
 */
public class PermissionMediator {
    private static final AtomicInteger nextRequestCode = new AtomicInteger(0x5100);
    private static final Map<Integer, DefaultPermissionRequest> pending = new ConcurrentHashMap<>();

    /** The answer to a permission request; override the form you need. */
    public static class DefaultPermissionRequest {
        /** Per request; by default answers the single-permission form with the first refused one. */
        public void onPermissionRequest(boolean isAllGranted, String[] permissions, int[] grantResults) {
            String permission = permissions.length > 0 ? permissions[0] : "";
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission = permissions[i];
                    break;
                }
            }
            onPermissionRequest(isAllGranted, permission);
        }

        public void onPermissionRequest(boolean isAllGranted, String permission) {
        }
    }

    public static void checkPermission(Activity activity, String[] permissions, DefaultPermissionRequest request) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            request.onPermissionRequest(true, permissions, new int[permissions.length]);
            return;
        }
        int requestCode = nextRequestCode.getAndIncrement() & 0xffff;
        pending.put(requestCode, request);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, String refusedTip, String permanentTip) {
        dispatchPermissionResultNew("", activity, requestCode, permissions, grantResults, refusedTip, refusedTip, permanentTip, true);
    }

    public static void dispatchPermissionResultNew(String scene, Activity activity, int requestCode, String[] permissions,
                                                   int[] grantResults, String onceTip, String refusedTip, String permanentTip) {
        dispatchPermissionResultNew(scene, activity, requestCode, permissions, grantResults, onceTip, refusedTip, permanentTip, true);
    }

    /**
     * A refusal that may still be asked again shows onceTip (else refusedTip); one the user
     * barred from asking again shows permanentTip.
     */
    public static void dispatchPermissionResultNew(String scene, Activity activity, int requestCode, String[] permissions,
                                                   int[] grantResults, String onceTip, String refusedTip, String permanentTip,
                                                   boolean showTip) {
        DefaultPermissionRequest request = pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        String tip = null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                boolean canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                tip = canAskAgain ? (onceTip != null ? onceTip : refusedTip) : permanentTip;
            }
        }
        if (showTip && !TextUtils.isEmpty(tip)) {
            Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        }
        if (request != null) {
            request.onPermissionRequest(allGranted, permissions, grantResults);
        }
    }
}
