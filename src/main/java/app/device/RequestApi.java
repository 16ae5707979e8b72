package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class RequestApi {
     public static ChangeQuickRedirect redirect;
    /**
     * Returns 0 at once and delivers the result later through GameBridge, keyed by requestId. When
     * ss-http is enabled, the delegate's return value is passed through instead.
     */
    public static Object getAsync(long requestId, String url, Map<String, Object> headers, Map<String, Object> extraData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(requestId), url, headers, extraData}, null, redirect, true, "52fc6c0c177f2a0998a01b3906d889e2");
        if (result != null) {
            return result.result;
        }
            if (ConfigHolder.getInstance().isSsHttpEnabled()) {
                return SsHttpClient.postRequest(requestId, url, headers, extraData);
            }

        RequestExecutor.executeAsync("GET", url, headers, null, null, extraData, new ResultCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, redirect, false, "8e2e8bc4d859c8744f376fa81680e56c") != null) {
                    return;
                }
                // Failures carry only the exception text. Responses carry the status code as text
                // plus the raw body, so every status, including 4xx and 5xx, goes through
                // onResponse.
                GameBridge.sendLongAndString(requestId, e.toString());
            }

            @Override
            public void onResponse(NetResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, redirect, false, "e6c42de2cb1f1fcf713c3fb27ca8abe1") != null) {
                    return;
                }
              GameBridge.sendBytes(requestId, String.valueOf(response.getStatusCode()), response.getBody());
            }
        });
        return 0;
    }

    /**
     * Same contract as getAsync: returns 0, with the reply sent through GameBridge under
     * requestId.
     */
    public static Object postAsync(long requestId, String url, byte[] bodyParams, Map<String, Object> header, Map<String, Object> extraData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(requestId), url, bodyParams, header, extraData}, null, redirect, true, "ffd87eb9f88b79d81cdbd2b13cbf7afa");
        if (result != null) {
            return result.result;
        }
            if (ConfigHolder.getInstance().isSsHttpEnabled()) {
                return SsHttpClient.postRequestWithBody(requestId, url, bodyParams, header, extraData);
            }

        RequestExecutor.executeAsync("POST", url, header, bodyParams, null, extraData, new ResultCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, redirect, false, "c0f55530b6bc051fc42cb9738c7a5a75") != null) {
                    return;
                }
                GameBridge.sendLongAndString(requestId, e.toString());
            }

            @Override
            public void onResponse(NetResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, redirect, false, "83e4148eec82dd2cb84ffae5cfcff224") != null) {
                    return;
                }
              GameBridge.sendBytes(requestId, String.valueOf(response.getStatusCode()), response.getBody());
            }
        });
        return 0;
    }

    /**
     * Blocks the calling thread. Synchronous calls pass -1L as the request id to the ss-http
     * client.
     */
    public static Object get(String url, Map<String, Object> bodyParams, Map<String, Object> extraData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, bodyParams, extraData}, null, redirect, true, "04797f83fcdaf1c30b017a99a5d9a064");
        if (result != null) {
            return result.result;
        }
            if (ConfigHolder.getInstance().isSsHttpEnabled()) {
                return SsHttpClient.postRequest(-1L, url, bodyParams, extraData);
            }
        try {
            // The return type varies: the response body on success, but the String "Exception
            // occurred" on any failure.
            return RequestExecutor.execute("GET", url, bodyParams, null, null, extraData).getBody();
        } catch (Exception e) {
            return "Exception occurred";
        }
    }

    public static Object post(String url, byte[] bodyParams, Map<String, Object> header, Map<String, Object> extraData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, bodyParams, header, extraData}, null, redirect, true, "9adc98cb7d2edcc10f00f265982816bf");
        if (result != null) {
            return result.result;
        }
            if (ConfigHolder.getInstance().isSsHttpEnabled()) {
                return SsHttpClient.postRequestWithBody(-1L, url, bodyParams, header, extraData);
            }
        try {
            // The failure value is the same String as in get, so callers cannot tell an error from
            // a body by the call alone.
            return RequestExecutor.execute("POST", url, header, bodyParams, null, extraData).getBody();
        } catch (Exception e) {
            return "Exception occurred";
        }
    }
}
