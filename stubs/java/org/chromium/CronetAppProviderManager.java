// Stand-in for TTNet's Cronet glue (org.chromium, not served): holds the adapter with the app's providers for Cronet;
// there is no Cronet kernel here (OkHttp carries every request), so nothing reads it.
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public class CronetAppProviderManager {
    private static final CronetAppProviderManager INSTANCE = new CronetAppProviderManager();
    private AbsCronetDependAdapter adapter;

    public static CronetAppProviderManager inst() {
        return INSTANCE;
    }

    public void setAdapter(AbsCronetDependAdapter adapter) {
        this.adapter = adapter;
    }
}
