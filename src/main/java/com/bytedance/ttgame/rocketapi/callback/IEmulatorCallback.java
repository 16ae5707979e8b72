/*
 * onFailed has an empty default body, so an implementation that does not override it drops errors
 * silently.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 模拟器检测的回调：结果与模拟器类型。
 */
public interface IEmulatorCallback<T> {
    void onSuccess(T result, String emulatorType);

    default void onFailed(GSDKError error) {
    }
}
