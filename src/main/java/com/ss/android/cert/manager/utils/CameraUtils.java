/*
 * Camera permission helpers plus a clock wrapper. hasCameraPermission uses the standard
 * self-permission check. hasCameraAccess instead probes real access: it opens the camera through
 * CertManager's HardwareAbility, writes its parameters back, and reads the private mHasPermission
 * flag by reflection. Any camera it opened is released through the same HardwareAbility in a
 * finally block.
 */
package com.ss.android.cert.manager.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.ablity.HardwareAbility;

import java.lang.reflect.Field;

public class CameraUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasCameraPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "269b4f05c92f78a75f86b381521ce4bd");
        if (result != null) {
            return (Boolean) result.result;
        }
        int status = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns System.currentTimeMillis() unless PatchProxy supplies a result.
     */
    public static long getCurrentTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "2f02520e54751f20d8ad91e0d594bfc3");
        if (result != null) {
            return (Long) result.result;
        }
        return System.currentTimeMillis();
    }

    //是否具有相机权限
    public static boolean hasCameraAccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4f937bf6a7acfc796dc0dd5d68e502eb");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Starts as true so that an opened and configured camera still counts as accessible when
        // reading mHasPermission fails.
        boolean hasAccess = true;
        Camera camera = null;
        try {
            HardwareAbility compliance = CertManager.getInstance().getCompliance();
            if (compliance == null) {
                throw new NullPointerException("cert compliance is null");
            }
            camera = compliance.openCamera();

            // Reading and writing back the parameters sends any failure of the opened camera into
            // the outer catch, which marks access as false.
            Camera.Parameters param = camera.getParameters();
            camera.setParameters(param);
            try {
                // A missing field or failed read is only printed, and hasAccess keeps its value. A
                // null or false flag means denied.
                Field field = camera.getClass().getDeclaredField("mHasPermission");
                if (field != null) {
                    field.setAccessible(true);
                    Object obj = field.get(camera);
                    if (obj != null && (Boolean) obj) hasAccess = true;
                    else hasAccess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // opening or configuring the camera failed
            hasAccess = false;
        } finally {
            // The camera is released through a freshly fetched compliance object. A failure here
            // is printed and does not change the returned result.
            if (camera != null) {
                try {
                    HardwareAbility compliance = CertManager.getInstance().getCompliance();
                    if (compliance == null) {
                        throw new NullPointerException("cert compliance is null");
                    }
                    compliance.releaseCamera(camera);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hasAccess;
    }
}
