package com.bytedance.ttgame.module.main.bridge.common;

import android.util.Pair;

import com.bytedance.ttgame.rocketapi.callback.InitCallback;

/**
 * What the bridge may ask of the game's SDK init: start it, and its state as (code, message).
 */
public interface IInitialAbilityProvider {
    Pair<Integer, String> STATUS_UNINIT = new Pair<>(-1, "sdk is not initialized");
    Pair<Integer, String> STATUS_INITING = new Pair<>(1, "sdk is initializing");
    Pair<Integer, String> STATUS_INIT_SUCCESS = new Pair<>(0, "sdk init success");

    void initSdk(InitCallback callback);

    Pair<Integer, String> getInitResult();
}
