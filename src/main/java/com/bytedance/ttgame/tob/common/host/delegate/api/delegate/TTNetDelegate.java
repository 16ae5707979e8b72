package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

/** Lets the SDK prepare the host's network stack for its requests. */
public interface TTNetDelegate {
    void callOutterHostPrepareNetwork();

    boolean callOutterHostInitNetwork();
}
