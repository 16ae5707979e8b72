/*
 * Sends the cert flows' server calls. Each public method builds a body on the caller's thread,
 * usually a copy of the caller's map, plus any file parts. It then passes a `Call` to `send`,
 * which runs `HttpRequest` through `BackgroundTask`, wraps the `NetResult` in an `ApiResponse`,
 * and posts the callback to the main thread. Relative paths go to the cert host via
 * `ApiEndpoints`, while URL-taking methods first pass through `absolute`. `useNewApi` chooses
 * between endpoint variants at the moment a call is made.
 */
package com.ss.android.bytedcert.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.constants.CertConstants;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.model.PhotoData;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.cert.manager.CertConfigHolder;
import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.utils.net.HttpRequest;
import com.ss.android.cert.manager.utils.net.NetResult;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The cert flows' server calls. Each runs HttpRequest on a background thread and answers the
 * callback on the main thread with an ApiResponse.
 */
public class CertNetwork {

    /**
     * Bound to the main looper, so every response callback runs on the main thread whatever thread
     * made the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private interface Call {
        NetResult run();
    }

    /**
     * Both the network call and the `ApiResponse` parsing happen off the main thread; only the
     * callback is posted back.
     */
    private static void send(final NetCallbacks.ResponseCallback callback, final Call call) {
        BackgroundTask.execute2(() -> {
            final ApiResponse response = new ApiResponse(call.run());
            mainHandler.post(() -> callback.onResponse(response));
        });
    }

    /**
     * CertParams.useNewApi, when params exist, overrides the global config switch.
     */
    private static boolean useNewApi() {
        CertParams certParams = BytedCertManager.getInstance().getCertParams();
        // With no `CertParams` set, the global config switch decides.
        return certParams != null ? certParams.useNewApi : CertConfigHolder.getInstance().isEnabled();
    }

    private static Map<String, String> copy(Map<String, String> params) {
        // Copying means the added keys never touch the caller's map, and later changes by the
        // caller do not reach the queued request. A null map becomes an empty body.
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public static void request(NetCallbacks.ResponseCallback callback, final String method, final String path, Map<String, String> params) {
        final Map<String, String> body = copy(params);
        // Only an exact "GET" issues a GET; any other text, such as "get", posts.
        send(callback, () -> "GET".equals(method) ? HttpRequest.get(path, true, null, body, null)
                : HttpRequest.post(path, true, null, body, null));
    }

    /**
     * sdk_init: the server picks the liveness type and its settings for these identity params.
     */
    public static void faceVerify(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        request(callback, "POST", ApiEndpoints.getSdkInitPath(useNewApi()), params);
    }

    public static void queryChannel(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        Map<String, String> body = copy(params);
        // `put` on the copy overwrites any `query_type` the caller passed.
        body.put("query_type", "channel");
        request(callback, "POST", ApiEndpoints.getQueryPath(), body);
    }

    public static void queryVerifyStatus(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        Map<String, String> body = copy(params);
        body.put("query_type", "verify_status");
        request(callback, "POST", ApiEndpoints.getQueryPath(), body);
    }

    public static void queryLiveness(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        request(callback, "POST", ApiEndpoints.getLiveDetectPath(useNewApi(), false), params);
    }

    public static void queryFaceCompare(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        request(callback, "POST", ApiEndpoints.getUcenterFaceComparePath(), params);
    }

    public static void submitFaceLiveResult(NetCallbacks.ResponseCallback callback, Map<String, String> params) {
        request(callback, "POST", ApiEndpoints.getSubmitPath(), params);
    }

    /**
     * Sends the cached front and back photos, as JPEG of the given quality, for OCR.
     */
    public static void requestOcr(NetCallbacks.ResponseCallback callback, final int quality, Map<String, String> params) {
        final Map<String, String> body = copy(params);
        final Map<String, Pair<String, byte[]>> files = new HashMap<>();
        // Only sides with a cached bitmap are sent. A side label L becomes field L_image with file
        // name L.jpg. Compression runs on the caller's thread before `send`.
        for (String side : new String[]{CertConstants.FRONT_LABEL, CertConstants.BACK_LABEL}) {
            PhotoData photo = CertConstants.imageCache.get(side);
            if (photo != null && photo.getBitmap() != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                photo.getBitmap().compress(Bitmap.CompressFormat.JPEG, quality, out);
                files.put(side + "_image", new Pair<>(side + ".jpg", out.toByteArray()));
            }
        }
        // The path is fixed when the request is made, not when it runs.
        final String path = ApiEndpoints.getOcrPath(useNewApi());
        send(callback, () -> HttpRequest.postFile(path, body, files));
    }

    public static void uploadVideo(NetCallbacks.ResponseCallback callback, Map<String, String> params, Map<String, Pair<String, byte[]>> files) {
        // Same as `uploadFiles`: posted to the save-cert-video path.
        uploadFiles(callback, params, files);
    }

    public static void uploadFiles(NetCallbacks.ResponseCallback callback, Map<String, String> params, final Map<String, Pair<String, byte[]>> files) {
        final Map<String, String> body = copy(params);
        send(callback, () -> HttpRequest.postFile(ApiEndpoints.getSaveCertVideoPath(), body, files));
    }

    /**
     * Uploads the file at filePath as "file" to url (a path on the cert host or a whole URL).
     */
    public static void upload(NetCallbacks.ResponseCallback callback, final String url, String scene, String ticket, String filePath, int type, Map<String, String> params) {
        final Map<String, String> body = copy(params);
        // `scene`, `ticket` and `type` override caller params of the same name; `type` is sent as
        // decimal text.
        body.put("scene", scene);
        body.put("ticket", ticket);
        body.put("type", String.valueOf(type));
        final Map<String, Pair<String, byte[]>> files = new HashMap<>();
        byte[] bytes = FileUtils.readBytes(filePath);
        // An unreadable file (`readBytes` returns null) still sends the request, just without a
        // "file" part.
        if (bytes != null) {
            files.put("file", new Pair<>(new File(filePath).getName(), bytes));
        }
        send(callback, () -> HttpRequest.postFileToUrl(absolute(url), body, files));
    }

    public static void postJsonRequest(NetCallbacks.ResponseCallback callback, final String url, String scene, JSONObject json) {
        // A non-null `json` is changed in place: `scene` is written into the caller's own object,
        // and an empty `scene` is not added.
        final JSONObject body = json == null ? new JSONObject() : json;
        try {
            if (!TextUtils.isEmpty(scene)) {
                body.put("scene", scene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        send(callback, () -> HttpRequest.postToUrl(absolute(url), headers, body.toString(), null));
    }

    /**
     * mode 1 sends the params as a JSON body; any other mode as a form.
     */
    public static void postRequest(NetCallbacks.ResponseCallback callback, String url, int mode, Map<String, String> params) {
        // For example, mode 1 with {a="1"} posts the JSON text `{"a":"1"}` through
        // `postJsonRequest`; every value stays a string.
        if (mode == 1) {
            postJsonRequest(callback, url, null, new JSONObject(copy(params)));
            return;
        }
        final Map<String, String> body = copy(params);
        send(callback, () -> HttpRequest.postToUrl(absolute(url), true, null, body, null));
    }

    public static void getRequest(NetCallbacks.ResponseCallback callback, final String url, Map<String, String> params) {
        final Map<String, String> body = copy(params);
        send(callback, () -> HttpRequest.getFromUrl(absolute(url), true, null, body, null));
    }

    public static void postForm(NetCallbacks.ResponseCallback callback, String path, Map<String, String> params) {
        request(callback, "POST", path, params);
    }

    public static void postVerify(NetCallbacks.ResponseCallback callback, String path, Map<String, String> params) {
        request(callback, "POST", path, params);
    }

    /**
     * fileParams maps a field to a file path; byteParams a field to the bytes themselves.
     */
    public static void uploadMultipart(NetCallbacks.ResponseCallback callback, final String path, Map<String, String> textParams,
                                       Map<String, String> fileParams, Map<String, byte[]> byteParams) {
        final Map<String, String> body = copy(textParams);
        final Map<String, Pair<String, byte[]>> files = new HashMap<>();
        if (fileParams != null) {
            for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                byte[] bytes = FileUtils.readBytes(entry.getValue());
                if (bytes != null) {
                    // File parts take their file name from the path. Byte parts use the field name
                    // as the file name, and they are added last, so they replace a file part under
                    // the same field.
                    files.put(entry.getKey(), new Pair<>(new File(entry.getValue()).getName(), bytes));
                }
            }
        }
        if (byteParams != null) {
            for (Map.Entry<String, byte[]> entry : byteParams.entrySet()) {
                files.put(entry.getKey(), new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        send(callback, () -> HttpRequest.postFile(path, body, files));
    }

    private static String absolute(String url) {
        // A URL starting with "http" (so https too) is used as is; anything else is appended to
        // the base URL. For example, "/x" becomes `getBaseUrl()` + "/x".
        return url != null && url.startsWith("http") ? url : ApiEndpoints.getBaseUrl() + url;
    }
}
