/*
 * Single-method callback that reports a login as a status code, a message and a CloudGameLoginData
 * object.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

import com.bytedance.ttgame.tob.optional.cloudgame.api.bean.CloudGameLoginData;

public interface CloudGameLoginCallback {
    void onResult(int status, String msg, CloudGameLoginData loginInfo);
}
