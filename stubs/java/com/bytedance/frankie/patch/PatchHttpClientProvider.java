// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the HTTP client patches download with.
package com.bytedance.frankie.patch;

import okhttp3.OkHttpClient;

public abstract class PatchHttpClientProvider {

    private OkHttpClient client;

    protected abstract OkHttpClient createOkHttpClient();

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = createOkHttpClient();
        }
        return client;
    }
}
