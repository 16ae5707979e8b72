/*
 * Holds one HTTP response (url, status, reason phrase, headers and body) plus an optional extra
 * object that can be attached later. The full constructor rejects a null url, reason or headers
 * and any status below 200, and keeps a read-only copy of the headers. The body-only constructor
 * leaves url, reason and headers null and status 0. Both header lookups match names ignoring case,
 * and isSuccessful accepts only 2xx codes.
 */
package com.ss.android.cert.manager.utils.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 原始 url
     */
    private String url;

    /**
     * HTTP 状态码
     */
    private int status;

    /**
     * HTTP 状态说明
     */
    private String reason;

    /**
     * HTTP 的 Headers
     */
    private List<KeyValuePair> headers;

    /**
     * 请求返回的内容
     */
    private String body;

    /**
     * 附加信息对象
     */
    private Object extraInfo;

    /**
     * Only statuses below 200 are rejected (e.g. 101), so 3xx to 5xx responses are still built
     * here and isSuccessful separates them; body may be null.
     */
    public NetResponse(String url, int status, String reason, List<KeyValuePair> headers, String body) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        if (status < 200) {
            throw new IllegalArgumentException("Invalid status code: " + status);
        }
        if (reason == null) {
            throw new IllegalArgumentException("reason == null");
        }
        if (headers == null) {
            throw new IllegalArgumentException("headers == null");
        }
        this.url = url;
        this.status = status;
        this.reason = reason;
        // Copying before wrapping means later edits to the caller's list do not show up here, and
        // callers of getHeaders cannot modify the stored list.
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
    }

    /**
     * Leaves status at 0, so isSuccessful returns false, and leaves headers null, so both header
     * lookups return null.
     */
    public NetResponse(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<KeyValuePair> getHeaders() {
        return headers;
    }

    public KeyValuePair getHeader(String name) {
        // When the patch proxy returns a result, that result is returned instead of running the
        // lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, "3f09eca2616177dd1dcaddb9f48292f7");
        if (result != null) {
            return (KeyValuePair) result.result;
        }
        // Returns the first match in list order, e.g. asking for "content-type" finds a
        // "Content-Type" pair; a null name, null headers or no match all give null.
        if (name != null && headers != null) {
            for (KeyValuePair pair : headers) {
                if (name.equalsIgnoreCase(pair.getKey())) {
                    return pair;
                }
            }
        }
        return null;
    }

    /**
     * Collects every case-insensitive match in list order, but returns null rather than an empty
     * list when nothing matches, so callers must null-check.
     */
    @SuppressWarnings("unchecked")
    public List<KeyValuePair> getHeadersByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, "67bb53df51e4f17d62a83b86a16ab4d4");
        if (result != null) {
            return (List<KeyValuePair>) result.result;
        }
        List<KeyValuePair> pairList = null;
        if (name != null && headers != null) {
            for (KeyValuePair pair : headers) {
                if (name.equalsIgnoreCase(pair.getKey())) {
                    if (pairList == null) {
                        pairList = new ArrayList<>();
                    }
                    pairList.add(pair);
                }
            }
        }
        return pairList;
    }

    public String getBody() {
        return body;
    }

    /**
     * Status 0 from the body-only constructor and any 1xx, 3xx, 4xx or 5xx code give false.
     */
    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    /**
     * extraInfo is the only field that can change after construction.
     */
    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b180390383b2cfa2edafbe6c1f80c7a5");
        if (result != null) {
            return (String) result.result;
        }
        return "BCResponse{" +
                "url=" + url +
                ", status=" + status +
                ", reason=" + reason +
                ", headers='" + headers + '\'' +
                ", body=" + body +
                ", extraInfo='" + extraInfo + '}';
    }

}
