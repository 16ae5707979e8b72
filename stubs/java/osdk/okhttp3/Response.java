// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

import java.io.Closeable;

public class Response implements Closeable {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    /** code */
    public int c() {
        return code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** isSuccessful */
    public boolean d() {
        return isSuccessful();
    }

    public String header(String name) {
        return response.header(name);
    }

    /** headers */
    public Headers g() {
        return new Headers(response.headers());
    }

    public ResponseBody body() {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : new ResponseBody(body);
    }

    /** body */
    public ResponseBody h() {
        return body();
    }

    @Override
    public void close() {
        response.close();
    }
}
