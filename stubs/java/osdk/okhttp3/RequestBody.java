// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

public abstract class RequestBody {
    abstract okhttp3.RequestBody body();
}
