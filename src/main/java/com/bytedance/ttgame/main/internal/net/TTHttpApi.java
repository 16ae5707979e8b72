/*
 * Declares the network calls a module exposes: posts with a parameter map and either headers or a
 * typed body, a post returning raw bytes, and a get with headers, query map and body. Each takes
 * the IRetrofit to send through and declares throws Exception, so callers must handle failures.
 */
package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.util.Map;

@InternalApi
public interface TTHttpApi extends IModuleApi {
    String doPost(IRetrofit retrofit, String url, Map<String, String> requestParams, Map<String, String> headerMap) throws Exception;

    String doPost(IRetrofit retrofit, String url, Map<String, String> requestParams, TTHttpBody httpBody) throws Exception;

    String doPost(IRetrofit retrofit, String url, Map<String, String> requestParams, TTHttpBody httpBody, boolean needCommonParam) throws Exception;

    byte[] postDataStream(IRetrofit retrofit, String url, Map<String, String> requestParams, TTHttpBody httpBody, boolean needCommonParam) throws Exception;

    String get(IRetrofit retrofit, boolean needRequestId, String url, Map<String, String> headerMap, Map<String, String> queryMap, Object body) throws Exception;

    /**
     * Body holder whose constructor keeps the given array reference without copying it.
     */
    public static class TTHttpBody{
        public String type;
        public byte[] data;
        public TTHttpBody(String type,byte[] data){
            this.type = type ;
            this.data = data;
        }

    }
}
