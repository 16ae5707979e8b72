package com.bytedance.ttgame.module.share.api.entity;

/**
 * Steps of a background (silent) Douyin share, reported before each of them starts.
 */
public enum TTShareStatus {
    SHARE_SLIENT_BEFORE_DOUYIN_AUTH, SHARE_SLIENT_BEFORE_DOUYIN_AUTH_RENEW, SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE
}
