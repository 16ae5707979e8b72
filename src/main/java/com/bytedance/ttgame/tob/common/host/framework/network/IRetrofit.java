package com.bytedance.ttgame.tob.common.host.framework.network;

/** A Retrofit for one endpoint: create builds an API of the given interface. */
public interface IRetrofit {
    <T> T create(Class<T> clazz);
}
