package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asks for runtime permissions for the game: the ones already granted are answered at once, the
 * others are requested from the user and answered when the activity passes the result on
 * (dispatchPermissionResult).
 */
public class PermissionController {

    /** The request codes this class uses, so the game can tell its own results apart. */
    static final int REQUEST_CODE_BASE = 0x7a00;
    private static int nextRequest;
    private static final Map<Integer, IPermissionReqListener> pending = new ConcurrentHashMap<>();

    public static void checkPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        if (permissions == null || permissions.length == 0) {
            listener.onPermissionRequest(true, new String[0], new int[0]);
            return;
        }
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            listener.onPermissionRequest(true, permissions, results);
            return;
        }
        int requestCode;
        synchronized (PermissionController.class) {
            requestCode = REQUEST_CODE_BASE + (nextRequest++ & 0xff);
        }
        pending.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        IPermissionReqListener listener = pending.remove(requestCode);
        if (listener == null) {
            return;
        }
        boolean allGranted = grantResults != null && grantResults.length > 0;
        for (int i = 0; grantResults != null && i < grantResults.length; i++) {
            allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        listener.onPermissionRequest(allGranted, permissions, grantResults);
    }
}
