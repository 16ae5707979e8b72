// Stand-in for part of the GPM performance-monitor library (not served): its HTTP helper. The
// monitor's server is not rebuilt, so nothing is fetched or uploaded.
package com.bytedance.frameworks.gpm;

public class HttpUtil {
    public static String get(String url, String headers, String cookies, String agent) {
        return "";
    }

    public static String uploadFile(String url, String filePath, String cookies, String fileName, String agent) {
        return "";
    }
}
