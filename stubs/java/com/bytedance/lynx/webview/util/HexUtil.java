// Stand-in for the TTWebView SDK's hex helper (com.bytedance.lynx.webview.util, not served).
package com.bytedance.lynx.webview.util;

public class HexUtil {
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
