/*
 * Notified when a scroll-style highlight animation finishes on its own.
 */
package com.ss.android.bytedcert.view;

public interface ScrollCallback {
    void onScrollComplete();
}
