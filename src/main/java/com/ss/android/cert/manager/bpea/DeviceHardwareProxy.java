/*
 * Implements HardwareAbility as a thin layer over the Android permission, sensor, camera and
 * audio-recording APIs. Every method first passes its arguments to PatchProxy.proxy together with
 * the shared static changeQuickRedirect. A non-null result ends the method there, and methods that
 * return a value hand back that result's payload. Otherwise the method calls the Android API
 * directly. getDefaultSensor, releaseCamera and the three recorder methods treat a null argument
 * as a no-op or a null result, while requestPermissions and both openCamera overloads pass their
 * inputs on unchecked.
 */
package com.ss.android.cert.manager.bpea;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;

import androidx.core.app.ActivityCompat;

import com.bytedance.permissions.annotation.PermissionsRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.ablity.HardwareAbility;

public class DeviceHardwareProxy implements HardwareAbility {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @PermissionsRequest(scene = "certification", forceAllPermissionsRequest = true)
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // requestCode is boxed because the proxy takes an Object[]; if the proxy returns non-null,
        // no permission dialog is requested.
        if (PatchProxy.proxy(new Object[]{activity, permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, "453f54be5cd3bb95ee23bc2a4fbc0f85") != null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public Sensor getDefaultSensor(SensorManager manager, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{manager, new Integer(type)}, this, changeQuickRedirect, false, "6ed38451664d1cb6ba5d27eeee9d9db7");
        if (proxyResult != null) {
            return (Sensor) proxyResult.result;
        }
        // A null manager gives the same null a caller gets when the device has no sensor of this
        // type, so one null check covers both cases.
        if (manager == null) {
            return null;
        }
        return manager.getDefaultSensor(type);
    }

    @Override
    public Camera openCamera() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7e32932aa5442a65f0eaf3f47226e459");
        if (proxyResult != null) {
            return (Camera) proxyResult.result;
        }
        // Camera.open() picks the first back-facing camera and returns null when the device has
        // none, so callers must check the result.
        return Camera.open();
    }

    @Override
    public Camera openCamera(int cameraId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cameraId)}, this, changeQuickRedirect, false, "8dfdc7512d5efb3975a4fe08ee2fd4cd");
        if (proxyResult != null) {
            return (Camera) proxyResult.result;
        }
        // Camera.open(int) throws a RuntimeException when the camera is in use or cannot be
        // connected, and nothing here catches it.
        return Camera.open(cameraId);
    }

    @Override
    public void releaseCamera(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, this, changeQuickRedirect, false, "4d2c88b1d6bc110fb2d962d46b318990") != null) {
            return;
        }
        // Accepting null lets cleanup code call this whether or not opening the camera succeeded.
        if (camera == null) {
            return;
        }
        camera.release();
    }

    @Override
    public void startRecord(AudioRecord audioRecord) {
        if (PatchProxy.proxy(new Object[]{audioRecord}, this, changeQuickRedirect, false, "e66a32807aead81e514fb5d2c71c957a") != null) {
            return;
        }
        // The recorder methods share this null guard, so start, stop and release can be called in
        // sequence without checking first that creation succeeded.
        if (audioRecord == null) {
            return;
        }
        audioRecord.startRecording();
    }

    @Override
    public void stopRecord(AudioRecord audioRecord) {
        if (PatchProxy.proxy(new Object[]{audioRecord}, this, changeQuickRedirect, false, "676eadc67862aee4e073bb6ff3b2c058") != null) {
            return;
        }
        if (audioRecord == null) {
            return;
        }
        audioRecord.stop();
    }

    @Override
    public void releaseRecord(AudioRecord audioRecord) {
        if (PatchProxy.proxy(new Object[]{audioRecord}, this, changeQuickRedirect, false, "ae3bc3405eb9b5fdcc1cd0cde332f9bb") != null) {
            return;
        }
        if (audioRecord == null) {
            return;
        }
        audioRecord.release();
    }
}
