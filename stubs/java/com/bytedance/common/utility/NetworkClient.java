// Stand-in for the in-house utility library's NetworkClient (not served): the process-wide HTTP
// client that the host sets; until it does, the DummyNetworkClient answers.
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class NetworkClient {

    private static volatile NetworkClient sDefault = new DummyNetworkClient();

    public static NetworkClient getDefault() {
        return sDefault;
    }

    public static void setDefault(NetworkClient client) {
        if (client != null) {
            sDefault = client;
        }
    }

    /** Per-request options. */
    public static class ReqContext {
        public boolean addCommonParams;
    }

    public abstract String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
                                ReqContext reqContext) throws Exception;

    public abstract String post(String url, byte[] data, Map<String, String> headers, ReqContext reqContext)
            throws Exception;

    public abstract byte[] postDataStream(String url, byte[] data, Map<String, String> headers,
                                          ReqContext reqContext) throws Exception;
}
