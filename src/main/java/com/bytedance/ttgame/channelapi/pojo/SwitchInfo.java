package com.bytedance.ttgame.channelapi.pojo;

/**
 * What the game asks of an account switch (the login type it starts with).
 */
public class SwitchInfo {
    public int loginType;
}
