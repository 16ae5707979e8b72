/*
 * Holds a goods query's outcome as an error and the returned data.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 商品查询的结果。
 */
public class RocketGoods {
    public GSDKError gsdkError;
    public Data rocketGoods;

    public boolean isSuccess() {
        // A null error counts as success, so a result whose error was never set reads as
        // successful.
        return gsdkError == null || gsdkError.isSuccess();
    }
}
