package com.bytedance.ttgame.core.init;

/**
 * What the device-id step of the init reports: the device id (empty on failure), a code (0 on
 * success) and a message.
 */
public class SdkEngineCallback {
    public String did;
    public int code;
    public String message;
}
