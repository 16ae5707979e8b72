/*
 * Callback for a token request. Success gives the token string and a map of extra values; failure
 * gives a code and a message.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

import java.util.Map;

public interface CloudGameGetGPTokenCallback {
    public abstract void onSuccess(String token, Map<String, Object> extraInfo);

    public abstract void onFailed(int code, String msg);
}
