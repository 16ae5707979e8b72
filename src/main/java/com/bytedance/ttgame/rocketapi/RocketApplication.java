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

    /**
     * The system registers the application only after attachBaseContext returns, so until then the
     * application context would be null; the SDK's early init asks for it, and gets this
     * application.
     */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }
}
