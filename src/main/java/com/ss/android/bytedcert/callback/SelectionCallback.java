/*
 * Pairs a listener told of a selected position with a callback receiving items, position and
 * selected item.
 */
package com.ss.android.bytedcert.callback;

/**
 * 选择回调接口
 *
 */
public interface SelectionCallback {
    interface ItemCallback {
        void onItems(String[] items, int position, String selectedItem);
    }
    
    interface SelectListener {
        void onSelected(int position, ItemCallback callback);
    }
}
