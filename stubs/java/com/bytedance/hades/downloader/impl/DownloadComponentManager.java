// Stand-in for the Hades downloader's components (com.bytedance.hades.downloader.impl, not served):
// the one OkHttp client its fetches share.
package com.bytedance.hades.downloader.impl;

import okhttp3.OkHttpClient;

public class DownloadComponentManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getDownloadClient() {
        return CLIENT;
    }
}
