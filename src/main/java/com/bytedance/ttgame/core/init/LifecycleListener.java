package com.bytedance.ttgame.core.init;

/**
 * The app coming to the foreground (its first activity started) or going to the background (its
 * last activity stopped).
 */
public interface LifecycleListener {
    void onForground();

    void onBackground();
}
