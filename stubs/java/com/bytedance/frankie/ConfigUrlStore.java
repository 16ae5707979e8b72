// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the patch config URL the host sets.
package com.bytedance.frankie;

public class ConfigUrlStore {

    private static volatile String sConfigUrl;

    public static void setConfigUrl(String configUrl) {
        sConfigUrl = configUrl;
    }

    public static String getConfigUrl() {
        return sConfigUrl;
    }
}
