/*
 * Service contract behind GBCommonSDK's static facade: prepare runs at application startup, init
 * runs later with the game activity and reports through ApiCallback, and the rest expose channel,
 * attribution and cloud-state queries plus lookup of other IService implementations.
 */
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback;
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

/**
 * 类描述: GBCommon SDK对外接口。
 */
public interface GBCommonApi extends IService {

    /**
     * Application.attachBaseContext() 后调用
     */
    void prepare(Context context);

    /**
     * 初始化
     */
    void init(Activity activity, ApiCallback apiCallback,InitConfig2 initConfig);

    /**
     * GBCommonSDK routes both of its init overloads to the three-argument form, passing null for
     * the config.
     */
    void init(Activity activity, ApiCallback apiCallback);

    /**
     * 绑定GameActivity
     */
    void setGameActivity(Activity game);

    /**
     * 这个接口可以探测是否已经初始化了GBCommon
     */
    boolean isInited();

    /**
     * 设置userId
     */
    @Deprecated
    void setUserId(String userId);

    boolean isRunningCloud();

    <T extends IService> T getService(Class<T> cls);

    boolean handleOpenURL(String url);

    String getOpenExtraInfo();

    String getApkAttribution();

    String getHumeChannel();

    String getHumeSDKVersion();

    String getApkAttributionEx();

    String getPackageChannel();
}
