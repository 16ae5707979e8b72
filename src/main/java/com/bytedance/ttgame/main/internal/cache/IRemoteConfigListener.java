package com.bytedance.ttgame.main.internal.cache;

/**
 * Told that the remote config it was registered for has changed; it reads the new value itself.
 */
public interface IRemoteConfigListener {
    void onUpdate();
}
