package com.bytedance.ttgame.main.event;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import org.json.JSONObject;

/**
 * 提供SDK埋点接口服务
 */
@InternalApi
public interface IEventService extends IModuleApi {

    void onEvent(String event, JSONObject params);

    /**
     * realTime sends the event at once instead of with the next batch.
     */
    void onEvent(boolean realTime, String event, JSONObject params);
}
