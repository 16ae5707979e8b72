package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.common.applog.TeaAgent;

/**
 * A request made while the device registration is still under way waits for it a short while
 * (TeaAgent's limit), so that it carries the device id; then it goes anyway.
 */
public class DeviceRegisterRequestTimeoutInterceptor implements Interceptor {

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        if (TeaAgent.getServerDeviceId().isEmpty()) {
            TeaAgent.tryWaitDeviceInit();
        }
        return chain.proceed(chain.request());
    }
}
