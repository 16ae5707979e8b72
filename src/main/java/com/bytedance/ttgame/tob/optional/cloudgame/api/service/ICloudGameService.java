/*
 * Public cloud game service contract, built on ILifecycleService, covering login and logout,
 * payment, authorization, device and risk data, custom message exchange and queries about the
 * cloud session. Operations that take a callback report their result through it. Plain queries
 * such as isRunningCloud, getAccessToken and isLogin return their value directly. Message handlers
 * are added and removed through a register and unregister pair, and each sendMessage call gets its
 * own MessageCallback.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.service;

import com.bytedance.ttgame.tob.common.host.base.api.service.Public;
import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService;
import com.bytedance.ttgame.tob.optional.cloudgame.api.bean.CloudGameAuthResponse;
import com.bytedance.ttgame.tob.optional.cloudgame.api.bean.CloudGamePayInfo;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGameCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGameGetGPTokenCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGameLoginCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGameLoginInfo;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGamePayCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.GameCustomMessage;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.MessageCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.MessageHandler;

import org.json.JSONObject;

@Public
public interface ICloudGameService extends ILifecycleService {
    int getAgeType();

    void login(CloudGameLoginCallback cb);

    void logoutByGameAccount(CloudGameLoginCallback cb);

    /**
     * Deprecated. It has the same parameter list as loginByGameAccountGPTokenAfter. That method is
     * paired with loginByGameAccountGPTokenBefore, which delivers its result through a
     * CloudGameGetGPTokenCallback rather than a login callback.
     */
    @Deprecated
    void loginByGameAccount(CloudGameLoginInfo loginInfo, CloudGameLoginCallback cb);

    void loginByGameAccountGPTokenBefore(CloudGameGetGPTokenCallback cb);

    void loginByGameAccountGPTokenAfter(CloudGameLoginInfo loginInfo, CloudGameLoginCallback cb);

    void pay(CloudGamePayInfo payInfo, CloudGamePayCallback cb);

    /**
     * The callback here comes second, before the access token and the auth JSON. In pay and
     * sendMessage the callback is the last argument, so take care with argument order when calling
     * or implementing this.
     */
    void cloudAuthorize(String serviceName, CloudGameCallback<CloudGameAuthResponse> cb, String accessToken, JSONObject authInfo);

    void getEncryptDeviceInfo(CloudGameCallback<String> cb);

    void registerMessageHandler(MessageHandler handler);

    void unregisterMessageHandler(MessageHandler handler);

    void sendMessage(GameCustomMessage customMessage, MessageCallback cb);

    boolean isRunningCloud();

    String getAccessToken();

    String getDeviceInfo();

    /**
     * 获取设备风控信息
     * @return 设备的风控信息
     */
    String getRiskControlInfo();

    /**
     * 判断用户是否登录
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * 获取游戏的上游启动场景
     * @return 返回一个字符串代表游戏上游场景
     */
    String getCloudGameLaunchScene();

    String getCpExtra();

    void exitCloud();
}
