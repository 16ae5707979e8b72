package com.bytedance.ttgame.tob.common.host.base.impl.core;

/**
 * The core work once the init switch is on: the remote settings are fetched.
 */
public class CoreInitializer {
    public static void init() {
        EarlySettingsFetcher.fetchSettings();
    }
}
