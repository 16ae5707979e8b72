// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.util;

/** The extra info (a JSON text) that a plugin carries; none without a plugin. */
public class ExtraInfoUtils {
    public static String getExtraInfo(String pkg) {
        return null;
    }

    public static String getInternalPluginExtraInfo(String pkg) {
        return null;
    }
}
