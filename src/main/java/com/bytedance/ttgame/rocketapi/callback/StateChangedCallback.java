/*
 * Used by the headset and battery receivers. state is the new boolean value.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * 耳机插拔、充电状态等开关量的变化。
 */
public interface StateChangedCallback {
    void stateChanged(boolean state);
}
