package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Server codes as the SDK reports them: 0 stays success, a positive server code n becomes
 * -(100000 + n), a negative one is kept.
 */
public class ServerErrorCodeMapping {
    public static int convertServerErrorCode(int serverCode) {
        return serverCode > 0 ? -(100000 + serverCode) : serverCode;
    }
}
