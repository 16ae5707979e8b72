package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the SDK's servers which carrier (mobile country and network code) the device is on, so
 * they can answer for its region.
 */
public class RegionHeaderInterceptor implements Interceptor {

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        String operator = TTNetUtil.getNetworkOperator();
        if (operator.isEmpty()) {
            return chain.proceed(request);
        }
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header("x-tt-carrier-region", operator));
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
