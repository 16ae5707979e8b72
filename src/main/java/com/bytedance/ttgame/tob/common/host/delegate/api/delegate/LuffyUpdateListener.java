package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

/** Hears that a remote setting has arrived. */
public interface LuffyUpdateListener {
    void onUpdate();
}
