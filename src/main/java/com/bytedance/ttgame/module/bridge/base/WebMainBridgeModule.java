package com.bytedance.ttgame.module.bridge.base;

import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

/**
 * The web pages' bridge to the main module: the signed-in user of the account SDK, set at init,
 * for pages that ask who is signed in.
 */
public class WebMainBridgeModule {

    public static volatile BsdkUserInfoContext bsdkUserInfoContext;
}
