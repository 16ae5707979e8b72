/*
 * Pairs a GSDKError with TTSuccessionCodeInfo data; both are null until assigned.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.base.GSDKError;

public class TTSuccessionCodeResult {

    public GSDKError gsdkError;
    public TTSuccessionCodeInfo data;
}
