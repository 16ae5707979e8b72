/*
 * Result of a cloud load; success and failure both carry a T.
 */
package com.bytedance.ttgame.module.cloud.api;

public interface ICloudServiceCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
