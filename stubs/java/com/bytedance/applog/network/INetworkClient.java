// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog.network;

import java.util.Map;

/** Carries AppLog's requests; answers the response body. */
public interface INetworkClient {
    String get(String url, Map<String, String> headers) throws Exception;

    String post(String url, byte[] body, Map<String, String> headers) throws Exception;
}
