/*
 * Single-method callback through which an AuthResult is handed to the implementer.
 */
package com.ss.android.cert.manager.callback;

import com.ss.android.cert.manager.model.AuthResult;

public interface ModelCallback {
    void onModelResult(AuthResult authResult);
}
