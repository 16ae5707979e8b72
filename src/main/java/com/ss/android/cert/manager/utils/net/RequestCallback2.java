/*
 * Receives the NetResult once a request from RequestSender finishes.
 */
package com.ss.android.cert.manager.utils.net;

/**
 * 请求回调监听
 */
public interface RequestCallback2 {
    void onRequestFinish(NetResult result);
}
