package com.bytedance.ttgame.framework.module.callback;

/**
 * Result of an asynchronous call: success or failure, each with its result object.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
