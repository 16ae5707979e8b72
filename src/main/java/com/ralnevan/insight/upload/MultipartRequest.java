/*
 * Collects a multipart form request in an in-memory buffer, through a gzip or a plain stream
 * chosen at construction, and on execute posts the buffered bytes with its headers via the global
 * request client, returning the response body as text. Content must be written before execute,
 * since the buffer is read only then.
 */
package com.ralnevan.insight.upload;

import com.ralnevan.insight.utils.IoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Multipart request implementation for http request
 */
public class MultipartRequest extends UploadRequest {

    public static ChangeQuickRedirect redirect;
    private final String url;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
    /**
     * Private copy of the caller's headers, so the Content-Type and Content-Encoding added below
     * never alter the caller's map.
     */
    private final Map<String, String> headers = new HashMap<>();

    public MultipartRequest(String url, String method, Map<String, String> headers, boolean useGzip)
            throws IOException {
        super(url, method, headers, useGzip);
        this.url = url;
        if (headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }

        // Put after the copy, so it replaces any Content-Type the caller passed.
        this.headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (useGzip) {
            gzipStream = new GzipRequestStream(buffer);
            this.headers.put("Content-Encoding", "gzip");
        } else {
            plainStream = new PlainRequestStream(buffer);
        }
    }

    @Override
    public String execute() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false,
                "d89e44d9de34c942c6ed39011042bcb3");
        if (result != null) {
            return (String) result.result;
        }
        super.execute();
        String rt;


        try {
            byte[] bytes =
                    com.ralnevan.insight.InsightGlobals.getRequestClient().post(this.url, this.buffer.toByteArray(), this.headers).getBody();
            // Decoded with the platform default charset.
            rt = new String(bytes);
        } catch (Throwable e) {
            IoUtils.closeQuietly(this.buffer);
            return "error";
        }
        IoUtils.closeQuietly(this.buffer);
        return rt;
    }
}
