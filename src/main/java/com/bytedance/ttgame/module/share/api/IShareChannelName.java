package com.bytedance.ttgame.module.share.api;

/**
 * A share channel that names the app package it shares to.
 */
public interface IShareChannelName {
    String getPackageName();
}
