/*
 * Sends the SDK's GET, POST and multipart-upload requests and turns each reply or failure into a
 * NetResult. Relative-path entry points prepend ApiEndpoints.getBaseUrl() and delegate to the
 * matching absolute-URL method. Most of those build the parameter map via buildParams, which
 * merges the shared static commonParams and extraParams maps and may run CertManager's
 * interceptors. Each then asks getNetwork for the client, converts the reply via parseResponse and
 * reports timing via reportRequest. Parameter maps passed in by callers are written into, not
 * copied.
 */
package com.ss.android.cert.manager.utils.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.ss.android.cert.manager.ablity.HttpClient;
import com.ss.android.cert.manager.ablity.ParamsInterceptor;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.constants.CertConstants;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.utils.event.EventTracker;

/**
 * Every method first offers its call to PatchProxy, and a non-null result is returned in place of
 * the body. Requests go through the HttpClient from CertManager, and every outcome is wrapped in
 * a NetResult rather than thrown.
 */
public class HttpRequest {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class; it is public
     * and static so it can be assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Process-wide defaults filled by addCommonParam(s) and read by buildParams on every request;
     * nothing shown removes entries, so a key stays until replaced.
     */
    private static final Map<String, String> commonParams = new HashMap<>();

    /**
     * Second process-wide parameter set; unlike commonParams it can be emptied with
     * clearExtraParams, and on a key clash the commonParams value wins because it is merged first.
     */
    private static final Map<String, String> extraParams = new HashMap<>();

    /**
     * Writes environment headers into the given map (or a new one when null) and returns it; the
     * PPE environment gets x-use-ppe, every other environment gets x-use-boe, and both get
     * x-tt-env from ApiEndpoints.getEnvTag().
     */
    public static Map<String, String> addEnvHeaders(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "52ace0105e50ec631df64c8a933f7555");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        if (ApiEndpoints.getEnvironment() == ApiEndpoints.Environment.PPE) {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("x-use-ppe", "1");
            map.put("x-tt-env", ApiEndpoints.getEnvTag());
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("x-use-boe", "1");
            map.put("x-tt-env", ApiEndpoints.getEnvTag());
        }
        return map;
    }

    /**
     * May return null; each request method turns a null client into a NullPointerException that
     * its own catch block converts to an error NetResult.
     */
    private static HttpClient getNetwork() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "29d3dd1dc32a7c63948ed99f84ee3975");
        return proxy != null ? (HttpClient) proxy.result : CertManager.getInstance().getNetwork();
    }

    public static void addCommonParams(Map<String, String> map) {
        // A null map is ignored; entries with null or empty values are stored but buildParams
        // later skips them.
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "ed6e82d9d9dd13fc7901be7aa497ee49") == null && map != null) {
            commonParams.putAll(map);
        }
    }

    public static void addCommonParam(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, "9919367e97381dfdf56383a51ae181fa") == null) {
            commonParams.put(str, str2);
        }
    }

    public static void addExtraParam(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, "140d20e8cb1dec8b66d114a7f50c35ba") == null) {
            extraParams.put(str, str2);
        }
    }

    public static void clearExtraParams() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "cbfaeb683a55af702429b79c0430f5e0") == null) {
            extraParams.clear();
        }
    }

    /**
     * Merges the common and extra params into the given map without overriding existing keys,
     * optionally runs the registered interceptors and adds the SDK version.
     */
    private static Map<String, String> buildParams(Map<String, String> map, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a12afe5847e074d50689e96f29dd1dcf");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        // Precedence is caller map, then commonParams, then extraParams, since a key already
        // present is never overwritten; e.g. caller {a:1}, common {a:2, b:""}, extra {c:3} gives
        // {a:1, c:3} before sdk_version is added.
        if (map == null) {
            map = new HashMap<>();
        }
        Map<String, String> map2 = commonParams;
        if (map2.size() > 0) {
            for (Map.Entry<String, String> entry : map2.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !map.containsKey(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        Map<String, String> map3 = extraParams;
        if (map3.size() > 0) {
            for (Map.Entry<String, String> entry2 : map3.entrySet()) {
                if (!TextUtils.isEmpty(entry2.getKey()) && !map.containsKey(entry2.getKey()) && !TextUtils.isEmpty(entry2.getValue())) {
                    map.put(entry2.getKey(), entry2.getValue());
                }
            }
        }
        // Interceptors see the merged map and may return a different map instance, which replaces
        // the one being built.
        if (z) {
            map = applyInterceptors(map);
        }
        // Put after the interceptors, so any sdk_version from the caller or an interceptor is
        // overwritten.
        map.put("sdk_version", "4.3.5.1-bugfix");
        return map;
    }

    /**
     * Interceptors run in list order, each receiving the map returned by the previous one; a null
     * or empty list returns the input unchanged.
     */
    private static Map<String, String> applyInterceptors(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "bd071bd249fe3df9b45932f25509a4dc");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        List<ParamsInterceptor> allHeaderInterceptor = CertManager.getInstance().getHeaderInterceptors();
        if (allHeaderInterceptor != null && allHeaderInterceptor.size() > 0) {
            for (ParamsInterceptor interceptor : allHeaderInterceptor) {
                map = interceptor.intercept(map);
            }
        }
        return map;
    }

    /**
     * Renders the full stack trace of th into a string through an auto-flushing PrintWriter; any
     * exception while doing so yields an empty string.
     */
    private static String stackTraceToString(Throwable th) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, "b5ae702b383b69f3c57309c5930fe81a");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            th.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.flush();
            return stringWriter.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Upload to a path relative to the base URL with no extra headers.
     */
    public static NetResult postFile(String str, Map<String, String> map, Map<String, Pair<String, byte[]>> map2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, map2}, null, changeQuickRedirect, true, "9703695ea6732d079f70792736d807d2");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return postFileToUrl(ApiEndpoints.getBaseUrl() + str, null, map, map2);
    }

    /**
     * Same as the three-map variant but with a header map passed through to the client.
     */
    public static NetResult postFile(String str, Map<String, String> map, Map<String, String> map2, Map<String, Pair<String, byte[]>> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, map2, map3}, null, changeQuickRedirect, true, "9cc25cf1147bd6f6f80f22c2cb8b4591");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return postFileToUrl(ApiEndpoints.getBaseUrl() + str, map, map2, map3);
    }

    /**
     * Upload to an absolute URL with no extra headers.
     */
    public static NetResult postFileToUrl(String str, Map<String, String> map, Map<String, Pair<String, byte[]>> map2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, map2}, null, changeQuickRedirect, true, "00bf9e6b0844d3ed8d166b31da28190a");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return postFileToUrl(str, null, map, map2);
    }

    public static NetResult postFileToUrl(String str, Map<String, String> map, Map<String, String> map2, Map<String, Pair<String, byte[]>> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, map2, map3}, null, changeQuickRedirect, true, "100a8d5597233c97f8fb7c0e21bc908f");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        // The start time is taken before parameters are built, so the reported duration includes
        // parameter merging and interceptors.
        long currentTimeMillis = System.currentTimeMillis();
        NetResult netResult;
        try {
            // File uploads always run the interceptors.
            Map<String, String> params = buildParams(map2, true);
            HttpClient network = getNetwork();
            if (network != null) {
                Uri.Builder buildUpon = Uri.parse(str).buildUpon();
                // An explicit iterator is used so entries can be removed through it while the
                // entry set is being walked.
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> next = it.next();
                    buildUpon.appendQueryParameter(next.getKey(), next.getValue());
                    // These fields are sent only in the query string, not in the request body
                    for (String fieldName : CertConstants.SENSITIVE_FIELD_NAMES) {
                        if (fieldName.equalsIgnoreCase(next.getKey())) {
                            it.remove();
                        }
                    }
                }
                netResult = parseResponse(network.executePostFile(buildUpon.build().toString(), map, params, map3));
            } else {
                throw new NullPointerException("network is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            int errorCode = CertConstants2.toErrorCode(e);
            netResult = new NetResult(CertConstants2.CertErrorCode.UNKNOWN_ERROR);
            EventTracker.trackError(e, errorCode);
        }
        // Runs for both success and failure, so every request produces one timing event.
        reportRequest(netResult, currentTimeMillis, str);
        return netResult;
    }

    public static NetResult post(String str, boolean z, Map<String, String> map, Map<String, String> map2, Map<String, Object> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0), map, map2, map3}, null, changeQuickRedirect, true, "bb81c30126035c1a173904a91e9d9532");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return postToUrl(ApiEndpoints.getBaseUrl() + str, z, map, map2, map3);
    }

    /**
     * The parameter map is appended to the URL query and also handed to the client as params; z
     * decides whether interceptors run.
     */
    public static NetResult postToUrl(String str, boolean z, Map<String, String> map, Map<String, String> map2, Map<String, Object> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0), map, map2, map3}, null, changeQuickRedirect, true, "b2bc49dd3d2bce251829982682ee9b9b");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        NetResult netResult;
        try {
            Map<String, String> params = buildParams(map2, z);
            HttpClient network = getNetwork();
            if (network != null) {
                Uri.Builder buildUpon = Uri.parse(str).buildUpon();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                netResult = parseResponse(network.executePost(buildUpon.build().toString(), map, params, map3));
            } else {
                throw new NullPointerException("network is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            int errorCode = CertConstants2.toErrorCode(e);
            netResult = new NetResult(CertConstants2.CertErrorCode.UNKNOWN_ERROR);
            EventTracker.trackError(e, errorCode);
        }
        reportRequest(netResult, currentTimeMillis, str);
        return netResult;
    }

    public static NetResult post(String str, Map<String, String> map, String str2, Map<String, Object> map2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, str2, map2}, null, changeQuickRedirect, true, "e057909e34728f2ec070b7084be971a6");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return postToUrl(ApiEndpoints.getBaseUrl() + str, map, str2, map2);
    }

    /**
     * Sends str2 as the body as given: no common or extra params, no interceptors and no
     * sdk_version are added, and the URL is not rewritten.
     */
    public static NetResult postToUrl(String str, Map<String, String> map, String str2, Map<String, Object> map2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map, str2, map2}, null, changeQuickRedirect, true, "d15a3996b924d60feb7dc2c84f9113cd");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        NetResult netResult;
        try {
            HttpClient network = getNetwork();
            if (network != null) {
                netResult = parseResponse(network.executePost(str, map, str2, map2));
            } else {
                throw new NullPointerException("network is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            int errorCode = CertConstants2.toErrorCode(e);
            netResult = new NetResult(CertConstants2.CertErrorCode.UNKNOWN_ERROR);
            EventTracker.trackError(e, errorCode);
        }
        reportRequest(netResult, currentTimeMillis, str);
        return netResult;
    }

    public static NetResult get(String str, boolean z, Map<String, String> map, Map<String, String> map2, Map<String, Object> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0), map, map2, map3}, null, changeQuickRedirect, true, "869dcd4e7d5d2d9fd845926a4f16ce6f");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return getFromUrl(ApiEndpoints.getBaseUrl() + str, z, map, map2, map3);
    }

    /**
     * Unlike postToUrl, the merged params are not appended to the URL here; they are handed to the
     * client, which builds the query.
     */
    public static NetResult getFromUrl(String str, boolean z, Map<String, String> map, Map<String, String> map2, Map<String, Object> map3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0), map, map2, map3}, null, changeQuickRedirect, true, "b90bef8e69b58dc2c07160ae31886f46");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        NetResult netResult;
        try {
            Map<String, String> params = buildParams(map2, z);
            HttpClient network = getNetwork();
            if (network != null) {
                netResult = parseResponse(network.executeGet(str, map, params, map3));
            } else {
                throw new NullPointerException("network is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            int errorCode = CertConstants2.toErrorCode(e);
            netResult = new NetResult(CertConstants2.CertErrorCode.UNKNOWN_ERROR);
            EventTracker.trackError(e, errorCode);
        }
        reportRequest(netResult, currentTimeMillis, str);
        return netResult;
    }

    /**
     * Wraps the raw response text in a NetResponse; interpreting the text is left to that class
     * and NetResult.
     */
    public static NetResult parseResponse(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "cdcdf8c7f19a318e39cfdc67ed68e4b6");
        if (proxy != null) {
            return (NetResult) proxy.result;
        }
        return new NetResult(new NetResponse(str));
    }

    /**
     * Emits the auth_sdk_network_request event with the elapsed milliseconds cast to int; url_path
     * and log_id are added only when non-empty, and a JSON error is printed without stopping the
     * event.
     */
    private static void reportRequest(NetResult netResult, long j, String str) {
        if (PatchProxy.proxy(new Object[]{netResult, new Long(j), str}, null, changeQuickRedirect, true, "dd535adde4b31449748520e4074b8f9e") != null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str)) {
                jSONObject.put("url_path", getUrlPath(str));
            }
            if (!TextUtils.isEmpty(netResult.logId)) {
                jSONObject.put("log_id", netResult.logId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.trackEvent("auth_sdk_network_request", netResult,
                Integer.valueOf((int) (System.currentTimeMillis() - j)), jSONObject);
    }

    /**
     * Reduces a URL to its path only, dropping scheme, host and query; e.g. a URL with path /a/b
     * and query x=1 yields /a/b. A URL with no path gives an empty string, and an unparsable one
     * is returned unchanged.
     */
    private static String getUrlPath(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "1a9cbc65b1393e67331ecd64619ec026");
        if (proxy != null) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            URI uri = new URI(str);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(uri.getPath())) {
                sb.append(uri.getPath());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
