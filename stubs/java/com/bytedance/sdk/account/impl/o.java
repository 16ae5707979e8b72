// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.impl;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.sdk.account.api.call.a_2;
import com.bytedance.sdk.account.api.call.b;
import com.bytedance.sdk.account.api.response.r;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.ss.android.account.CnAccountUser;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The passport's requests. They go to the game's account host (the SDK's account URL), with the
 * network layer's common params, off the main thread; answers come back on the main thread. A
 * passport answer is {"message":"success","data":{...}} or {"message":"error","data":{"error_code",
 * "description"}}; a request that gets no answer fails with -1005.
 */
public class o {
    private static final o INSTANCE = new o();
    private static final OkHttpClient HTTP = com.bytedance.ttnet.HostOverride.client();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "passport");
        t.setDaemon(true);
        return t;
    });

    /** Builds the answer object from the answer's data. */
    public interface Reader<T extends b> {
        T read(JSONObject data) throws Exception;
    }

    public static o a() {
        return INSTANCE;
    }

    /** A GET of the path. */
    public void b(String path, Map<String, String> params, a_2<b> callback) {
        call("GET", path, params, o::user, callback);
    }

    /** A POST of the path. */
    public void d(String path, Map<String, String> params, a_2<b> callback) {
        call("POST", path, params, o::user, callback);
    }

    /** The generic answer: the data, and the user when the data describes one. */
    static r user(JSONObject data) {
        r response = new r();
        response.bl = data;
        if (data.has("user_id")) {
            CnAccountUser user = new CnAccountUser();
            user.read(data);
            response.aY = user;
        }
        return response;
    }

    public <T extends b> void call(String method, String path, Map<String, ?> params, Reader<T> reader, a_2<? super T> callback) {
        EXECUTOR.execute(() -> {
            T response = send(method, path, params, reader);
            new Handler(Looper.getMainLooper()).post(() -> callback.a(response));
        });
    }

    private <T extends b> T send(String method, String path, Map<String, ?> params, Reader<T> reader) {
        try {
            String base = ModuleManager.getService(IRetrofitService.class).getAccountBsdkUrl();
            String url = HttpUrl.get(base).resolve(path.startsWith("/") ? path.substring(1) : path).toString();
            NetworkParams.ApiProcessHook hook = NetworkParams.getApiProcessHook();
            if (hook != null) {
                url = hook.addCommonParams(url);
            }
            Request.Builder request = new Request.Builder();
            if ("GET".equals(method)) {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
                request.url(query.build());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
                request.url(url).post(form.build());
            }
            try (Response answer = HTTP.newCall(request.build()).execute()) {
                JSONObject json = new JSONObject(answer.body().string());
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                T response = reader.read(data);
                response.d = "success".equals(json.optString("message"));
                response.g = response.d ? 0 : data.optInt("error_code", answer.code());
                response.i = data.optString("description", response.d ? "" : json.optString("message"));
                response.j = response.i;
                response.b = answer.header("x-tt-logid");
                return response;
            }
        } catch (Exception e) {
            try {
                T response = reader.read(new JSONObject());
                response.g = -1005;
                response.j = String.valueOf(e);
                return response;
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
