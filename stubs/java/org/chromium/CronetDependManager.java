// Stand-in for TTNet's Cronet glue (org.chromium, not served): holds the adapter with what the app tells Cronet about itself;
// there is no Cronet kernel here (OkHttp carries every request), so nothing reads it.
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public class CronetDependManager {
    private static final CronetDependManager INSTANCE = new CronetDependManager();
    private AbsCronetDependAdapter adapter;

    public static CronetDependManager inst() {
        return INSTANCE;
    }

    public void setAdapter(AbsCronetDependAdapter adapter) {
        this.adapter = adapter;
    }
}
