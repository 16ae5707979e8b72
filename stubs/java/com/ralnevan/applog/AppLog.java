// Stand-in for the renamed AppLog facade (com.ralnevan.applog, not served): the started AppLog instances and a plain network client.
package com.ralnevan.applog;

import com.bytedance.applog.IAppLogInstance;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AppLog {
    private static final NetClient NET_CLIENT = new NetClient();

    /** The AppLog started with this app id, or null. */
    public static IAppLogInstance getInstance(String appId) {
        return com.bytedance.applog.AppLog.getInstance(appId);
    }

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    public static class NetClient {
        private final OkHttpClient client = new OkHttpClient();

        /** POSTs the body with the headers; answers the response body. */
        public String a(String url, byte[] body, Map<String, String> headers) throws IOException {
            Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body, (MediaType) null));
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                return response.body() == null ? "" : response.body().string();
            }
        }
    }
}
