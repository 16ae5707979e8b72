package com.bytedance.ttgame.tob.common.host.framework.callback;

/** Makes a new T on each call. */
public interface IFactory<T> {
    T create();
}
