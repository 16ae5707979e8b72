package com.bytedance.ttgame.tob.common.host.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * What a third-party cloud-game platform tells of the session the game runs in; its params go
 * into the AppLog header.
 */
public class CloudGameInfo {
    public final Map<String, Object> params = new HashMap<>();
}
