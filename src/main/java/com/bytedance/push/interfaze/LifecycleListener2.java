/*
 * Two callbacks, onBackground and onForeground, for moves between background and foreground.
 */
package com.bytedance.push.interfaze;

public interface LifecycleListener2 {
    void onBackground();

    void onForeground();
}
