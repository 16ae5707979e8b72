// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): in a sub process, reloads the saved patches when the main process changes them.
package com.bytedance.frankie.provider;

import android.database.ContentObserver;
import android.os.Handler;

import com.bytedance.frankie.Frankie;

public class PatchSyncObserver extends ContentObserver {

    public PatchSyncObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        Frankie.getInstance().loadLocalPatch();
    }
}
