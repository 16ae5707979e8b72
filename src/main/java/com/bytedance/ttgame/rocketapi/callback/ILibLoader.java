package com.bytedance.ttgame.rocketapi.callback;

/**
 * 游戏可交给 SDK 的 so 库加载器（例如从补丁目录加载）。
 */
public interface ILibLoader {
}
