package com.ss.android.cert.manager.ablity;

import android.content.Context;

public interface PermissionResultHandler {

    /**
     * CertManager holds this; it stays null until setPermissionHandler is called.
     */
    void onPermissionResult(Context context, String[] permissions, String[] results);
}
