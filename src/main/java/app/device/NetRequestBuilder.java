package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-use request: call setupRequest or setupPostRequest, then execute once. A second execute
 * fails with "already connected".
 */
public class NetRequestBuilder {
    public static ChangeQuickRedirect redirect;
    private HttpURLConnection connection;

    private String method;

    private String baseUrl;

    private String url;

    private byte[] body;

    private Map<String, Object> queryParams;

    private Map<String, Object> bodyParams;

    private Map<String, String> headers;
    private NetResponse response;

    NetRequestBuilder() {
    }

    private byte[] readResponseBody(int rc) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(rc)}, this, redirect, false, "e7c7b5e7322e00adcb36d90ea95ff373");
        if (result != null) {
            return (byte[]) result.result;
        }
        if (this.connection == null) throw new Exception("no connection");
        InputStream is = null;
        // Only 200, 201 and 202 read the normal stream. Every other code, redirects included,
        // reads the error stream, which may be null and then gives an empty body.
        if (rc == 200 || rc == 201 || rc == 202) {
            is = this.connection.getInputStream();
        } else {
            is = this.connection.getErrorStream();
        }
        if (is == null) return new byte[0];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(is);

        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        // Buffers the whole body in memory with no size limit.
        try {
            while ((len = bufferedInputStream.read(buf)) > 0) {
                arrayOutputStream.write(buf, 0, len);
            }
        } finally {
            // The stream is closed even if a read throws.
            bufferedInputStream.close();
        }
        return arrayOutputStream.toByteArray();
    }


    private void dispatchRequest() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "f0793aea014deaa12457943b2de37bbc") != null) {
            return;
        }
            // Signing runs before openConnection2 copies this.headers onto the connection, so
            // headers the signing helpers add to that map are sent.
            if ( this.method.equals("GET")) {
                ChecksumHelper.signRequest(this.url, this.headers);
            } else if (this.method.equals("POST")){
                ChecksumHelper.signRequestWithBody(this.url, this.headers, this.body);
            } else {
                throw new RuntimeException("Unsupported http method");
            }

    }

    private void openConnection2() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "e1751e0ee392f09572f7a9827dea2009") != null) {
            return;
        }
        if (this.connection != null)  throw new Exception("already connected");

        URL u = new URL(this.url);
        this.connection = (HttpURLConnection)u.openConnection();
        this.connection.setRequestMethod(this.method);
        this.connection.setConnectTimeout(RequestExecutor.getConnectTimeout());
        this.connection.setReadTimeout(RequestExecutor.getReadTimeout());
        // Redirects are not followed, so 3xx responses reach readResponseBody and take the
        // error-stream branch.
        this.connection.setInstanceFollowRedirects(false);
        this.connection.setUseCaches(false);

        if (headers != null && headers.size() > 0) {
            for(Map.Entry<String, String> e: headers.entrySet()) {
                this.connection.setRequestProperty(e.getKey(), e.getValue());
            }
        }

        if (this.method.equals("POST")) {
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
        } else {
            return;
        }

        // A POST with a null body sends no content and no Content-Type.
        if (body == null) {
            return;
        }
        this.connection.setRequestProperty("Content-Type", "application/octet-stream");
        // Sets Content-Length to body.length and streams without buffering; exactly that many
        // bytes must be written.
        this.connection.setFixedLengthStreamingMode(body.length);

        OutputStream outputStream = this.connection.getOutputStream();
        outputStream.write(this.body);
        outputStream.flush();
        outputStream.close();
    }

    private void readResponse() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "6aca197b244de1d92d709fd9f133b583") != null) {
            return;
        }
        if (this.connection == null) {
            throw new Exception("no connection");
        }
        int rc = this.connection.getResponseCode();
        byte[] body = this.readResponseBody(rc);
        HashMap<String, String> headers = readHeaders();

        this.response = new NetResponse(rc, body, headers);
    }

    private void validateMethod() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "73e49450b2f3ec05d4fc749568cc4115") != null) {
            return;
        }
        String m = this.method;
        if (m == null) throw new Exception("No method");
        if (!m.equals("GET") && !m.equals("POST")) throw new Exception("Unknown http method");
    }

    private HashMap<String, String> readHeaders() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, "16b7559dc31f29ec71203f08906bf2e0");
        if (result != null) {
            return (HashMap) result.result;
        }
        if (this.connection == null) throw new Exception("no connection");
        HashMap<String, String> map = new HashMap<String, String>();
        // For HttpURLConnection the status line can appear under a null key. getHeaderField
        // returns only the last value of a repeated header, so earlier values are dropped.
        Map<String, List<String>> headerFields = this.connection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            String key = entry.getKey();
            String value = this.connection.getHeaderField(key);
            map.put(key, value);
        }
        return map;
    }

    public NetResponse getResponse() {
        return this.response;
    }

    void setupRequest(String method, String url, Map<String, Object> queryParams, Map<String, Object> bodyParams, Map<String, Object> headers) throws Exception {
        if (PatchProxy.proxy(new Object[]{method, url, queryParams, bodyParams, headers}, this, redirect, false, "c299f7d033a0ffe52da19a31aa2f1639") != null) {
            return;
        }
        this.baseUrl = url;
        this.method = method;
        this.queryParams = queryParams;
        this.bodyParams = bodyParams;
        this.headers = ParamEncoder.toHeaderMap(headers);

        // Fields are assigned before validation, so a rejected method still leaves them set. url
        // and body are built only after the method passes.
        validateMethod();
        this.url = ParamEncoder.buildUrl(this.baseUrl, queryParams);
        this.body = ParamEncoder.encodeBody(bodyParams);
    }

    /**
     * Skips validateMethod, sends body exactly as given, and leaves bodyParams unset.
     */
    void setupPostRequest(String url, byte[] body, Map<String, Object> queryParams, Map<String, Object> headers) throws UnsupportedEncodingException {
        if (PatchProxy.proxy(new Object[]{url, body, queryParams, headers}, this, redirect, false, "6b04d6342c7f9c3972422106be7c3a96") != null) {
            return;
        }
        this.baseUrl = url;
        this.method = "POST";
        this.queryParams = queryParams;
        this.body = body;
        this.headers = ParamEncoder.toHeaderMap(headers);

        this.url = ParamEncoder.buildUrl(this.baseUrl, queryParams);
    }

    public void execute() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "d8f4961905c6d8386533c9648b693e6f") != null) {
            return;
        }
        dispatchRequest();
        openConnection2();

        // For a POST with a body, getOutputStream has already connected, so this call then does
        // nothing.
        this.connection.connect();

        readResponse();
    }
}
