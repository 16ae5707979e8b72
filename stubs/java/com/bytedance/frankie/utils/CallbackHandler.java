// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): a Handler that hands messages to its listener.
package com.bytedance.frankie.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {

    public interface FetchInfoListener {
        void handleMsg(Message msg);
    }

    private final FetchInfoListener listener;

    public CallbackHandler(Looper looper, FetchInfoListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }
}
