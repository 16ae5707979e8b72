/*
 * Reads device identifiers (the hardware serial, the phone IMEI and IMSI, and the Wi-Fi DNS
 * servers, SSID and BSSID) and returns them as a string or a map of strings. Any value that is
 * missing or fails to read becomes an empty string. Every method first asks PatchProxy with
 * changeQuickRedirect; a non-null result is returned in place of the method's own work.
 * getWifiInfo formats the DHCP DNS integers through intToIpAddress. Phone and Wi-Fi reads are
 * gated on each call by DeviceCheck checks.
 */
package app.device;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class DeviceIdentity {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; while those calls return null,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDeviceSerial() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "1d05b354d26ae164c0a7a8b3f4dc5de9");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Build.getSerial exists only from API 26, so older releases get an empty string. A thrown
        // exception, such as a SecurityException when the phone-state permission is missing, also
        // ends in an empty string.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                String serial = Build.getSerial();
                if (serial != null) {
                    return serial;
                }
            } catch (Exception unused) {
                return "";
            }
        }
        return "";
    }

    /** Formats an address stored in little-endian byte order as dotted IPv4 text. */
    private static String intToIpAddress(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "e0a23709cbc412a7b45edd31dfffc9b2");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return (i & 255) + "." + ((i >>> 8) & 255) + "." + ((i >>> 16) & 255) + "." + ((i >>> 24) & 255);
    }

    public static Map<String, String> getPhoneIds(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "f838fc2e74d7365afe5801ccc5c70959");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        String imei = null;
        String imsi = null;
        // On API 29 and later, both values are never read and end up as empty strings.
        if (DeviceCheck.isPhoneInfoAllowed() && Build.VERSION.SDK_INT < 29) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                imei = telephonyManager.getDeviceId();
                imsi = telephonyManager.getSubscriberId();
            } catch (Throwable unused) {
            }
        }
        // The map always holds both "imei" and "imsi", never with null values.
        if (imei == null) {
            imei = "";
        }
        hashMap.put("imei", imei);
        if (imsi == null) {
            imsi = "";
        }
        hashMap.put("imsi", imsi);
        return hashMap;
    }

    public static Map<String, String> getWifiInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "0451d89b0a1348c44fea81ff7a5750d1");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        String dns1 = null;
        String dns2 = null;
        String ssid = null;
        String bssid = null;
        if (DeviceCheck.isWifiInfoAllowed()) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    // If getDhcpInfo or getConnectionInfo returns null, the field access throws.
                    // The outer catch then leaves unset whatever was not yet assigned.
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    dns1 = intToIpAddress(dhcpInfo.dns1);
                    dns2 = intToIpAddress(dhcpInfo.dns2);
                    // SSID and BSSID need a second gate. The inner try keeps an SSID already read
                    // when getBSSID alone fails.
                    if (DeviceCheck.isWifiConnectionInfoAllowed()) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        ssid = connectionInfo.getSSID();
                        try {
                            bssid = connectionInfo.getBSSID();
                        } catch (Exception unused) {
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
        // All four keys are always present, so callers need no null checks.
        hashMap.put("dns1", dns1 == null ? "" : dns1);
        hashMap.put("dns2", dns2 == null ? "" : dns2);
        hashMap.put("ssid", ssid == null ? "" : ssid);
        hashMap.put("bssid", bssid == null ? "" : bssid);
        return hashMap;
    }
}
