package com.bytedance.ttgame.sdk.module.account.api;

/**
 * Settings handed to ITTAccountService.init; the account layer reads its settings from the SDK
 * config, so the builder has nothing to set yet.
 */
public class TTAccountConfig {

    public static class Builder {
        public TTAccountConfig build() {
            return new TTAccountConfig();
        }
    }
}
