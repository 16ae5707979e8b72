// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.retrofit;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

/**
 * Adds the common query params to a request that asks for them (@AddCommonParam true, the
 * default), through the ApiProcessHook the app gave TTNetInit.tryInitTTNet.
 */
public class SsInterceptor implements Interceptor {
    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        NetworkParams.ApiProcessHook hook = NetworkParams.getApiProcessHook();
        if (request.isAddCommonParam() && hook != null) {
            request = request.newBuilder().url(hook.addCommonParams(request.getUrl())).build();
        }
        return chain.proceed(request);
    }
}
