// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a share panel to show: its items (a key and a label each) and who hears what happens on it.
package com.bytedance.ug.sdk.share.api.panel;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PanelContent {
    public static class Item {
        public final String key;
        public final String label;

        public Item(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }

    /** onDismiss gets true when an item closed the panel, false when the user did. */
    public interface Callback {
        void onShow();

        void onClick(Item item);

        void onDismiss(boolean byItem);
    }

    public Activity activity;
    public String panelId;
    public final List<Item> items = new ArrayList<>();
    public Callback callback;
}
