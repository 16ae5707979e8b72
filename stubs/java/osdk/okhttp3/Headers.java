// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

public final class Headers {
    private final okhttp3.Headers headers;

    Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    /** get */
    public String a(String name) {
        return headers.get(name);
    }
}
