package com.bytedance.ttgame.main.internal.net;

/**
 * A retrofit bound to one host; create makes the API of the given interface on it.
 */
public interface IRetrofit {
    <T> T create(Class<T> clazz);
}
