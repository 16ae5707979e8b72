package com.bytedance.ttgame.module.share.api;

/**
 * What a panel item stands for; every share channel ({@code TTShareItemType}) is one.
 */
public interface TTPanelItemType {
}
