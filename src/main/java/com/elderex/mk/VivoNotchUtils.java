/*
 * Detects vivo screen features by loading android.util.FtFeature through reflection and calling
 * its isFeatureSupport(int) with a bit flag, once for rounded corners and once for a notch. If the
 * class or method is missing, or the call throws, the error is logged and the feature counts as
 * absent. getNotHeight builds on the notch check and returns a notch height of 27 or -1.
 */
package com.elderex.mk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 通过通用类FtFeature.isFeatureSupport(int)来判断是否有刘海、圆角
 */

public class VivoNotchUtils {
    /**
     * Single-bit flags (8 and 32) passed as the isFeatureSupport argument to pick which feature is
     * asked about.
     */
    private static final int ROUNDED_IN_SCREEN_VIVO = 0x00000008;// 是否有圆角
    private static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;//是否有刘海
    private static final String TAG = "NotchTool";

    /**
     * 是否有圆角
     */
    public static boolean hasFillet(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // A null result fails when unboxed to boolean and lands in the generic catch, which
            // returns false.
            boolean isVivo = (boolean) get.invoke(FtFeature, ROUNDED_IN_SCREEN_VIVO);
            return isVivo;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasFilletVIVO ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasFilletVIVO NoSuchMethodException");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "hasFilletVIVO Exception");
            return false;
        }
    }

    /**
     * 刘海高度，非刘海屏返回-1
     */
    protected static int getNotHeight(Context context) {
        if (hasNotchInScreen(context)) {
            Log.e(TAG, "Vivo 屏幕适配");
            WindowManager ss = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            ss.getDefaultDisplay().getMetrics(outMetrics);
            float den = outMetrics.density;
            // Any notch gives the constant 27, so a negative result is how callers tell there is
            // no notch.
            return 27;
        } else {
            Log.e(TAG, "Adaptation: 不是刘海屏");
            return -1;
        }
    }

    /**
     * 是否有刘海
     */
    private static boolean hasNotchInScreen(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            Object ft = get.invoke(FtFeature, NOTCH_IN_SCREEN_VIVO);
            Log.e(TAG, "hasNotchInScreen: " + ft.toString());
            if (ft != null) {
                // Matching the string form against "TRUE" in any case makes a Boolean true give
                // true and every other value give false.
                hasNotch = ft.toString().toUpperCase().equals("TRUE");
            }
            Log.e(TAG, "hasNotchInScreen: " + hasNotch);
        } catch (Exception e) {
            Log.e(TAG, "hasNotchScreen Exception" + e.getMessage());
        }
        // Stays false when any step in the try block throws.
        return hasNotch;
    }
}
