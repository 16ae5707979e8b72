// Stand-in for the TTWebView SDK's paths (com.bytedance.lynx.webview.util, not served): the debug
// flag files sit in the device's shared flag folder, where the core reads its command line.
package com.bytedance.lynx.webview.util;

public class PathUtil {
    private static final String FLAG_DIR = "/data/local/tmp";

    public static String getBoeFlagDir() {
        return FLAG_DIR;
    }

    public static String getCommandLineDir() {
        return FLAG_DIR;
    }
}
