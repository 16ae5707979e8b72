// Stand-in for the in-house utility library's DummyNetworkClient (not served): the client in force
// until the host sets one; it sends nothing and answers null.
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public class DummyNetworkClient extends NetworkClient {

    @Override
    public String get(String url, Map<String, String> headers, ReqContext reqContext) {
        return null;
    }

    @Override
    public String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
                       ReqContext reqContext) {
        return null;
    }

    @Override
    public String post(String url, byte[] data, Map<String, String> headers, ReqContext reqContext) {
        return null;
    }

    @Override
    public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, ReqContext reqContext) {
        return null;
    }
}
