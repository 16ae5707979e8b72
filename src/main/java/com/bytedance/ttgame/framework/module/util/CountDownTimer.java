package com.bytedance.ttgame.framework.module.util;

/**
 * The SDK's count-down timer: ticks every countDownInterval ms until millisInFuture has passed,
 * on the thread (looper) that creates it.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
