package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * What happens on the share panel. onPanelDismiss gets true when the panel closed itself because
 * an item was chosen, false when the user closed it (back, outside or cancel).
 */
public interface OnTTPanelActionCallback {
    void onPanelShow();

    void onPanelClick(ITTPanelItem item);

    void onPanelDismiss(boolean autoDismiss);

    /**
     * The user cancelled the panel; the result carries the cancel error.
     */
    default void onPanelDismissByShareCanel(TTShareResult result) {
    }

    class EmptyPanelActionCallback implements OnTTPanelActionCallback {
        @Override
        public void onPanelShow() {
        }

        @Override
        public void onPanelClick(ITTPanelItem item) {
        }

        @Override
        public void onPanelDismiss(boolean autoDismiss) {
        }
    }
}
