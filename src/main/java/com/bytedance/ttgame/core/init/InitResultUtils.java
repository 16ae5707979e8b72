package com.bytedance.ttgame.core.init;

import com.bytedance.ttgame.rocketapi.callback.InitResult;

public class InitResultUtils {

    /** The result a successful init hands the game: the device id and code 0. */
    public static InitResult getSucInitResult(String did) {
        InitResult result = new InitResult();
        result.did = did;
        result.code = 0;
        return result;
    }
}
