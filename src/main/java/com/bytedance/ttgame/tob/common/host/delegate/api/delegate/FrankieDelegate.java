package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.content.Context;

/** The host's hot patch: init tells whether a local patch is to be loaded. */
public interface FrankieDelegate {
    boolean init(Context app, boolean isMainProcess);

    void loadLocalPatch();

    void fetchRemotePatch();
}
