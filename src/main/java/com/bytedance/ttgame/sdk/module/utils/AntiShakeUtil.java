/*
 * Reports whether a call comes within 500 ms of the previous one, recording the time on every
 * call, so a steady stream of taps keeps returning true.
 */
package com.bytedance.ttgame.sdk.module.utils;

/**
 * 快速点击间隔拦截器。
 */
public class AntiShakeUtil {

  private static final int DEFAULT_DISTANCE_TIME = 500;
  private static long mLastClickTime;

  public static boolean isFastDoubleClick() {
    long time = System.currentTimeMillis();
    if (time - mLastClickTime < DEFAULT_DISTANCE_TIME) {
      mLastClickTime = time;
      return true;
    }
    mLastClickTime = time;
    return false;
  }
}
