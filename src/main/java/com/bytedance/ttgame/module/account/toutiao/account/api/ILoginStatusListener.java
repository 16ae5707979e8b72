/*
 * Listener that receives the Context and the TTUserInfoResult through onLogin.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.content.Context;

import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;

public interface ILoginStatusListener {
    public void onLogin(Context context, TTUserInfoResult result);
}
