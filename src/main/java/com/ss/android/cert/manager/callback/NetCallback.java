/*
 * Single-method callback through which a NetResult is handed to the implementer.
 */
package com.ss.android.cert.manager.callback;

import com.ss.android.cert.manager.utils.net.NetResult;

public interface NetCallback {
    void onNetResult(NetResult result);
}
