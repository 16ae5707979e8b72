package com.bytedance.ttgame.module.compliance.api.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The user agreement and privacy policy panel (the compliance part's service).
 */
public interface IProtocolService extends IModuleApi {
    /** Shows the panel; onClose runs when the user closes it. */
    void openProtocolPanel(Activity activity, Runnable onClose);
}
