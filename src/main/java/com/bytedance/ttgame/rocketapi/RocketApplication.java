package com.bytedance.ttgame.rocketapi;

import android.app.Application;
import android.content.Context;

/**
 * 接入 SDK 的 Application 基类：attachBaseContext 时完成 SDK 的早期初始化。
 */
public class RocketApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RocketCn.getInstance().initAfterAttachBaseContext(this);
    }
}
