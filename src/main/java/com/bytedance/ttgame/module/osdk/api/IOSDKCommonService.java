/*
 * Declares shared queries and hooks for the OSDK module: app and channel identifiers, runtime
 * checks, init result listeners, and a reportEvent entry that other modules call with an event
 * name and a string map.
 */
package com.bytedance.ttgame.module.osdk.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.osdk.api.callback.InitCallback;

import java.util.Map;

public interface IOSDKCommonService extends IModuleApi {


    /**
     * Event-name and key constants; nothing in this interface reads them.
     */
    interface reportParams{
        String OSDK_CHANNEL = "osdk_channel";
        String OSDK_LOGIN_CODE = "osdk_login_code";
        String OSDK_REQUEST_TOKEN = "osdk_request_token";

        String OSDK_INIT_RESULT = "osdk_init_result";
        String OSDK_LOGIN_RESULT = "osdk_login_result";

    }

    String getAppId();

    String getHumeChannel();

    String getOpenExtraInfo();

    /**
     * hume 的 SDK 版本号
     */
    String getHumeSDKVersion();

    void addInitResultListener(InitCallback callback);

    /**
     * 是否在抖音内
     */
    boolean isDouyinActive();

    /**
     * 是否是运行在云端
     */
    boolean isCloudRuntime();

    boolean isOSDKLoginChannel();

    /**
     * for other module report event to report module
     */
    void reportEvent(String eventName, Map<String, String> extra);
}
