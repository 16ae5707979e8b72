package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

/** Fetches the remote settings; null when the request failed. */
public interface LuffyRequest {
    LuffyResponse request();
}
