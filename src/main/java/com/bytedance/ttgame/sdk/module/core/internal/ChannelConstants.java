package com.bytedance.ttgame.sdk.module.core.internal;

import com.bytedance.ttgame.core.SdkConfig;

import java.util.Collections;
import java.util.List;

/**
 * The channel's constants: the game's SDK config, the channel, and the servers (the game SDK's
 * GSDK host, the account BSDK host, and the hosts that receive the account token).
 */
public class ChannelConstants {
    public static final String GSDK_SERVER_URL = "https://gsdk.gamesdk.example/";
    public static final String BSDK_SERVER_URL = "https://bsdk.gamesdk.example/";
    public static final List<String> BSDK_SERVER_HOST_URL_TOKEN_LIST = Collections.singletonList("bsdk.gamesdk.example");

    public static SdkConfig sdkConfig = new SdkConfig();
    public static String channelName;
    public static String channelId;

    public static void init(SdkConfig config, String name, String id) {
        sdkConfig = config;
        channelName = name;
        channelId = id;
    }
}
