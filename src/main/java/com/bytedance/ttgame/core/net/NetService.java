/*
 * Gives the analytics library an HTTP client built on HostOverride's OkHttp client, adds the
 * analytics common parameters to URLs or maps, reports the VPN and proxy state and connection
 * quality, and holds a client UUID. Each client call runs synchronously and turns a non-2xx status
 * into an IOException. It returns the body bytes, which the string methods decode as UTF-8. The
 * UUID starts out random for each instance and changes only through setClientUUID or
 * createNewUUID.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Pair;

import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter;
import com.bytedance.ttgame.main.internal.net.INetworkClient;
import com.bytedance.ttnet.HostOverride;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's plain HTTP side: a client for the analytics library's own requests, the common
 * parameters every SDK request carries, and what the device's network looks like.
 */
public class NetService implements INetService {

    /**
     * Volatile, so an id set on one thread is visible to getClientUUID on another.
     */
    private volatile String clientUUID = UUID.randomUUID().toString();

    @Override
    public INetworkClient newTTLogNetworkClient(Context context) {
        final OkHttpClient client = HostOverride.client();
        return new INetworkClient() {
            private byte[] call(Request.Builder builder, Map<String, String> headers) throws IOException {
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
                // try-with-resources closes the response, and with it the body, on both the error
                // path and the success path.
                try (Response response = client.newCall(builder.build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // A missing body yields an empty array, so the string methods return an empty
                    // string.
                    return response.body() == null ? new byte[0] : response.body().bytes();
                }
            }

            @Override
            public String get(String url, Map<String, String> headers) throws Exception {
                return new String(call(new Request.Builder().url(url), headers), "UTF-8");
            }

            @Override
            public String post(String url, List<Pair<String, String>> params, Map<String, String> headers) throws Exception {
                FormBody.Builder form = new FormBody.Builder();
                // A null params list posts an empty form.
                for (int i = 0; params != null && i < params.size(); i++) {
                    form.add(params.get(i).first, params.get(i).second);
                }
                return new String(call(new Request.Builder().url(url).post(form.build()), headers), "UTF-8");
            }

            @Override
            public String post(String url, byte[] data, Map<String, String> headers) throws Exception {
                // A null media type means the body itself sets no Content-Type.
                return new String(call(new Request.Builder().url(url).post(RequestBody.create(data, null)), headers), "UTF-8");
            }

            @Override
            public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, boolean addCommonParams) throws Exception {
                // This is the only client method that can add the common parameters, and it does
                // so only when asked.
                String target = addCommonParams ? AppLog.addCommonParams(url, false) : url;
                return call(new Request.Builder().url(target).post(RequestBody.create(data, null)), headers);
            }
        };
    }

    @Override
    public String addCommonParams(String url, boolean isMutable, Map<String, String> params) {
        String withCommon = AppLog.addCommonParams(url, false);
        // The extra params are appended after the common ones. A key that is already in the query
        // appears twice instead of being replaced: for example, url?a=1 plus {a:2} ends with a=1
        // and a=2.
        if (params == null || params.isEmpty() || withCommon == null) {
            return withCommon;
        }
        android.net.Uri.Builder builder = android.net.Uri.parse(withCommon).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** The common params (with the device ids from level 2 up) beside the given ones. */
    @Override
    public Map<String, String> addCommonParamsWithlevel(String url, boolean isMutable, int level, Map<String, String> params) {
        // The caller's map is written to only when isMutable is true; otherwise a new map gets a
        // copy. A null params always gives a new map that holds just the common params.
        Map<String, String> result = params != null && isMutable ? params : new HashMap<>();
        if (params != null && result != params) {
            result.putAll(params);
        }
        // The flag is true only for levels at or above NET_LEVEL2, so level 1 passes false.
        NetUtil.putCommonParams(result, level >= NET_LEVEL2);
        return result;
    }

    @Override
    public boolean isVpnOn(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // A missing context, connectivity service or active network gives false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    @Override
    public boolean isUsingProxy(Context context) {
        // An unset or empty http.proxyHost system property counts as no proxy.
        String host = System.getProperty("http.proxyHost");
        return host != null && !host.isEmpty();
    }

    @Override
    public int getNetEffectiveConnectionType() {
        return CronetDependAdapter.INSTANCE.getNetEffectiveConnectionType();
    }

    @Override
    public void setClientUUID(String id) {
        clientUUID = id;
    }

    @Override
    public String getClientUUID() {
        return clientUUID;
    }

    @Override
    public String createNewUUID() {
        // Replaces the stored id and returns the same new value.
        clientUUID = UUID.randomUUID().toString();
        return clientUUID;
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each step yields null when the one before it did, so a missing service or the lack of an
        // active network gives null instead of an exception.
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }
}
