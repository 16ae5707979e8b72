package com.bytedance.ttgame.sdk.module.ui;

/**
 * A button of the SDK's dialogs was clicked.
 */
public interface OnClickListener {
    void onClicked();
}
