package com.bytedance.ttgame.tob.common.host.base.api.applog;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

import java.util.Map;

/**
 * The SDK's AppLog: the device's ids, its header and its common params.
 */
public interface IAppLogService extends IService {
    String getDid();

    String getIid();

    void flush();

    void setHeaderInfo(Map<String, String> header);

    String addCommonParams(String url, boolean isApi);
}
