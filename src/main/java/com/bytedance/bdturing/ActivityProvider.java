/*
 * Supplies the current Activity on demand through a single getter.
 */
package com.bytedance.bdturing;

import android.app.Activity;

/**
 * 提供当前的activity
 */

public interface ActivityProvider {
    Activity getActivity();
}
