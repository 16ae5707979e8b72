// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.retrofit;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/** Sends each request with OkHttp and tells NetworkParams' monitor hook how it went. */
public class SsRetrofitClient implements Client {
    private static final OkHttpClient OK_HTTP = com.bytedance.ttnet.HostOverride.client();

    @Override
    public SsResponse<TypedInput> execute(Request request) throws IOException {
        String method = request.getMethod();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = request.getBody() != null ? toRequestBody(request.getBody())
                : "GET".equals(method) ? null : RequestBody.create(new byte[0], (MediaType) null);
        builder.method(method, body);
        NetworkParams.MonitorProcessHook monitor = NetworkParams.getMonitorProcessHook();
        long sendTime = System.currentTimeMillis();
        try (Response response = OK_HTTP.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            MediaType type = responseBody.contentType();
            TypedInput raw = new TypedByteArray(type == null ? null : type.toString(), responseBody.bytes(), null);
            if (monitor != null) {
                long duration = System.currentTimeMillis() - sendTime;
                if (response.isSuccessful()) {
                    monitor.monitorApiOk(duration, sendTime, request.getUrl(), response.code());
                } else {
                    monitor.monitorApiError(duration, sendTime, request.getUrl(), response.code(), null);
                }
            }
            return new SsResponse<>(response.code(), headers, raw, null);
        } catch (IOException e) {
            if (monitor != null) {
                monitor.monitorApiError(System.currentTimeMillis() - sendTime, sendTime, request.getUrl(), -1, e);
            }
            throw e;
        }
    }

    /** A TypedOutput as the body OkHttp sends. */
    public static RequestBody toRequestBody(TypedOutput output) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return output.mimeType() == null ? null : MediaType.parse(output.mimeType());
            }

            @Override
            public long contentLength() {
                return output.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                output.writeTo(sink.outputStream());
            }
        };
    }
}
