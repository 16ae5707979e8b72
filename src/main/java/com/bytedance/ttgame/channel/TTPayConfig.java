package com.bytedance.ttgame.channel;

/**
 * The toutiao channel's pay settings in the channel config (JSON).
 */
public class TTPayConfig {
    public String iapKey;
}
