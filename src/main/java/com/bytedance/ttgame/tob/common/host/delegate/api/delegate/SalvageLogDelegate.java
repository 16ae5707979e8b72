package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.content.Context;

/** The host's log salvage. */
public interface SalvageLogDelegate {
    void initSalvageLog(Context context);
}
