/*
 * A key-value preference store for push state. It has typed getters that take caller-supplied
 * defaults, bulk putAll and key removal. It has dedicated accessors for the token, device id,
 * config and extra strings, and many boolean flags. Most flags pair an is getter with a set
 * setter: alive, allowed, auto start, debug, sync enabled, token reported, first launch, uploaded
 * and switch on.
 */
package com.bytedance.push.interfaze;

import java.util.Map;

public interface PushPreferences {
    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    /**
     * The result and default are boxed Booleans, so null can be passed as the default.
     */
    Boolean getBooleanValue(String key, Boolean defaultValue);

    String getStringValue(String key, String defaultValue);

    void setVersion(int version);

    void setStatus(int status);

    void putAll(Map<String, ?> values);

    String getToken();

    String getDeviceId();

    String getConfig();

    String getExtra();

    void setToken(String token);

    void setDeviceId(String deviceId);

    void setConfig(String config);

    boolean hasData();

    boolean isAlive();

    boolean isAllowed();

    /**
     * Takes a boolean and returns nothing, so it writes a value rather than reading one. isValid
     * below has the same shape.
     */
    void isAllowedPush(boolean allowed);

    boolean isAutoStart();

    boolean isDebug();

    boolean isOpened();

    boolean isPushAllowed();

    boolean isSyncEnabled();

    boolean isTokenReported();

    boolean isFirstLaunch();

    boolean isUploaded();

    boolean isSwitchOn();

    void isValid(boolean valid);

    void removeKey(String key);

    void setAlive(boolean alive);

    void setAllowed(boolean allowed);

    void setAutoStart(boolean autoStart);

    void setBooleanValue(boolean value);

    void setDebug(boolean debug);

    void setEnabledFlag(boolean enabled);

    void setSyncEnabled(boolean enabled);

    void setTokenReported(boolean reported);

    void setFirstLaunch(boolean firstLaunch);

    void setUploaded(boolean uploaded);

    void setSwitchOn(boolean switchOn);
}
