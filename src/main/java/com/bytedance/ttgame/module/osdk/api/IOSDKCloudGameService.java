/*
 * Declares the contract for a cloud-game or union-account login service: game-account login and
 * logout, payment, risk-control info, initialization, message exchange with a web side, and token
 * requests. Each of these reports through the nested callback types. Only loginByGameAccount,
 * logoutByGameAccount and getRiskControlInfo must be implemented here. The other methods have
 * defaults that do nothing, except that init reports success at once and getExtraParams returns an
 * empty string. LoginUserInfo is the plain data object a login result carries.
 */
package com.bytedance.ttgame.module.osdk.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import java.util.Map;

public interface IOSDKCloudGameService extends IModuleApi {

    /**
     * String identifiers for the two variants; nothing in this interface reads them.
     */
    interface ThirdVariant{
        String CloudGame = "cloudgame";
        String UnionAccount = "unionaccount";
    }

    /**
     * 渠道信息
     */
    class LoginUserInfo {
        /**
         * 联运登陆id openid
         */
        public String sdkOpenId;

        /**
         * 是否是设备入口
         */
        public boolean isDeviceEntrance;

        /**
         * 登录时间
         */
        public long loginTime;

        /**
         * 抖音id userId
         */
        public long ttUserId;

        /**
         * 渠道id
         */
        public String channelId;

        /**
         * Fields without notes are plain public data too, left at the Java defaults of null, 0 or
         * false until an implementation fills them.
         */
        public String channel;
        public String mobile;
        /**
         * 渠道userId
         */
        public long userId;
        public String nickname;
        public String avatarUrl;

        /**
         * 平台登陆token
         */
        public String token;
        public int age;
        /**
         * 用户年龄类型 age_type
         */
        public int ageType;
        public boolean needAntiAddiction;
        public String anti_addiction_tips;
        public boolean isVerified;
        /**
         * 用户是否绑定手机号
         */
        public boolean isBound;
        public boolean isNewUser;
        public boolean hasPwd;
        /**
         * 用户身份
         */
        public int identityType;
        public int userType;
        public String accessToken;
    }

    interface IOSDKLoginCallBack {

        /**
         *
         * @param code 状态码
         * @param msg 登录错误提示
         * @param loginUserInfo 用户信息
         */
        void onResult(int code, String msg, LoginUserInfo loginUserInfo);

    }

    interface IOSDKLogoutCallBack {

        /**
         *
         * @param code 状态码
         * @param msg 错误提示
         */
        void onResult(int code, String msg);
    }

    interface IOSDKCloudGameTokenCallBack {

        /**
         * @param token token
         * @param userInfoMap 用户信息
         */
        void onSuccess(String token, Map<String, Object> userInfoMap);

        /**
         *
         * @param code 状态码
         * @param msg 错误提示
         */
        void onFailed(int code, String msg);
    }

    /**
     * Handed to loginByGameAccount alongside the login callback; it receives a code and a message
     * and returns a string, and when it is invoked is left to the implementation.
     */
    interface IOSDKGameLoginCodeGenDelegate{

        String onGetLoginCode(int code, String msg);
    }


    /**
     * Result callback for sendCloudGameMessage: onSuccess takes no data, and onFail takes an error
     * code and a message.
     */
    interface OSDKMessageCallback{

        void onSuccess();

        void onFail(int errorCode, String message);
    }

    /**
     * Registered through registerMessageHandler and removed through unregisterMessageHandler; the
     * defaults of both ignore the handler.
     */
    interface OSDKMessageHandler{

        /** 处理从Web发来的消息
         *
         * @param transType 透传消息一级字段
         * @param data 从Web透传过来的消息
         */
        void handleMessage(String transType, String data);
    }

    /**
     * Reports its outcome only through callBack; inputParam is a plain string whose format this
     * interface does not fix.
     */
    void loginByGameAccount(Activity activity, String inputParam, IOSDKGameLoginCodeGenDelegate delegate, IOSDKLoginCallBack callBack);

    /**
     * 退出抖音账号
     * @param listener 退出回调
     */
    void logoutByGameAccount(Activity activity, IOSDKLogoutCallBack listener);

    /**
     * 支付
     *
     * @param activity    activity
     * @param chargePoint 计费点
     * @param cloudGameExtraOrderParam json string
     * @param callBack    callback
     */
    default void pay(Activity activity, String chargePoint, String buyCash, String cloudGameExtraOrderParam, IChannelCallback<ChannelPayResult> callBack) {

    }

    String getRiskControlInfo();

    /**
     * 获取第三方登录所需的额外参数。
     */
    default String getExtraParams() {
        return "";
    }

    /**
     *  初始化云游戏Extra信息
     * @param callback 初始化结果回调
     */
    default void init(Context context, boolean isTTOfficialSDK, String clientExpVersion, IChannelCallback<String> callback){
        if (callback != null) {
            // With no callback the default returns silently; otherwise it reports code 0 and an
            // empty message without touching context or the other arguments.
            callback.onResult(0,"");
        }
    }

    /**
     * 向所有的游戏实例发送消息
     * @param transType 透传消息一级字段
     * @param data 消息数据，JSON格式
     */
    default void sendCloudGameMessage(String transType, String data, OSDKMessageCallback callback){}

    /** 注册透传消息处理handler
     *  注册后用户可以收到从Web发来的透传消息
     */
    default void registerMessageHandler(OSDKMessageHandler handler){}

    /** 反注册透传消息处理handler
     *  反注册后用户将不在收到从Web发来的透传消息
     */
    default void unregisterMessageHandler(OSDKMessageHandler handler){}

    /** 请求cloud game token
     */
    default void requestCloudGameToken(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback){}
}
