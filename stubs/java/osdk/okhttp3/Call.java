// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

import java.io.IOException;

public class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    /** execute */
    public Response b() throws IOException {
        return execute();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void cancel() {
        call.cancel();
    }
}
