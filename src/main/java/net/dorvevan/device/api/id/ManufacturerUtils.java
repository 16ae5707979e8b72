/*
 * Answers whether the device comes from a given vendor or runs a given OS variant, which
 * DeviceIdFactory uses to choose a provider. Most checks upper-case Build.MANUFACTURER and compare
 * it with one fixed name. isFreeMeOs and isSsui also fall back to a system property, read through
 * getSystemProperty, whose reflective path never returns null. Every public method first calls the
 * Robust PatchProxy with the shared changeQuickRedirect field and returns a non-null patch result
 * in place of its own logic. Beyond that field the class holds no state, so answers depend only on
 * build values and system properties.
 */
package net.dorvevan.device.api.id;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

import net.dorvevan.device.api.SdkLogger;

public final class ManufacturerUtils  {

    // Reads a system property through the hidden android.os.SystemProperties class.
    public static String getSystemProperty(String property, String defaultVal) {
        // A non-null patch result is returned as is, and the reflection below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{property, defaultVal}, null, changeQuickRedirect, true, "0120d2f072d1773cfc803d522a6311fc");
        if (result != null) {
            return (String) result.result;
        }
        // Starting from null lets a lookup failure fall through to the empty-string return below.
        String value = null;
        try {
            Class<?> spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the class object passed as receiver is ignored;
            // defaultVal comes back when the property is unset.
            value = (String) method.invoke(spClazz, property, defaultVal);
        } catch (Exception e) {
            // Reflection failures, such as a missing class or method or denied access, are only
            // logged. The caller then gets an empty string, not defaultVal.
            SdkLogger.error(e.toString());
        }
        return value == null ? "" : value;
    }
    /**
     * Hook passed to each PatchProxy.proxy call in this class; when proxy returns null, the
     * method's own check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each manufacturer check upper-cases Build.MANUFACTURER and needs an exact match. So "asus"
     * or "Asus" pass, but a value such as "ASUSTeK" does not.
     */
    public static boolean isAsus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "684796024f72abedd927ac3701cef6c6");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("ASUS");
    }

    public static boolean isHuawei() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "dd8249f281827d49a25040f217333c0e");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("HUAWEI");
    }

    public static boolean isZte() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "ce1b9185a0b426233d9c14ccef9711ae");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("ZTE");
    }

    public static boolean isXiaomi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f25f62bec988ba76920daab598ee0fd2");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("XIAOMI");
    }

    public static boolean isOppo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "9dfb2da92c374b8ed3e30f12e84050e2");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("OPPO");
    }

    public static boolean isVivo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "810db46c4d0e59f583ab23413eb00f77");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("VIVO");
    }

    public static boolean isOnePlus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "cb4db7353d6998285f7552edb70c6c47");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("ONEPLUS");
    }

    public static boolean isBlackShark() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "c283186d0da694d24f5f3c94b1663e7b");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Matches only the single word BLACKSHARK, so "Black Shark" with a space would not match.
        return Build.MANUFACTURER.toUpperCase().equals("BLACKSHARK");
    }

    public static boolean isSamsung() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "9d617e34a54381eb587c944c87245ab8");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("SAMSUNG");
    }

    public static boolean isMotorola() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "46c3eb1156a41b6d8de94f33b4baf18a");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("MOTOROLA");
    }

    public static boolean isNubia() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4c5093466ff47cf39da85234d186a05c");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("NUBIA");
    }

    public static boolean isMeizu() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "419016819d1f73de0e626c99eaf8f2f2");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("MEIZU");
    }

    public static boolean isLenovo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "ba1247d7497d099b89d5528efdaf4263");
        if (result != null) {
            return (Boolean) result.result;
        }
        return Build.MANUFACTURER.toUpperCase().equals("LENOVO");
    }

    public static boolean isFreeMeOs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e4572f591c52e429ec1082cda56d0720");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The manufacturer name is tried first. Otherwise ro.build.freeme.label must equal
        // FREEMEOS ignoring case, e.g. "FreemeOS" returns true.
        if (Build.MANUFACTURER.toUpperCase().equals("FREEMEOS")) {
            return true;
        }
        // An unset label or a failed lookup gives an empty string, which returns false.
        String value = getSystemProperty("ro.build.freeme.label", "");
        return !TextUtils.isEmpty(value) && value.toUpperCase().equals("FREEMEOS");
    }

    public static boolean isSsui() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "5aa3d5eed54f89948cfb40c4b88582b7");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (Build.MANUFACTURER.toUpperCase().equals("SSUI")) {
            return true;
        }
        // The "unknown" default makes an absent property return false. Any other non-empty value,
        // e.g. "S1", marks the device as SSUI, and a failed lookup's empty string also returns
        // false.
        String value = getSystemProperty("ro.ssui.product", "unknown");
        return !TextUtils.isEmpty(value) && !value.toUpperCase().equals("UNKNOWN");
    }
}
