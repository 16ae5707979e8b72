/*
 * An exit request has two distinct outcomes, each reported by its own method with no arguments.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 退出游戏的回调：玩家确认退出，或渠道没有退出弹窗、由游戏自己处理。
 */
public interface IExitCallback {
    void onExit();

    void noExitDialog();
}
