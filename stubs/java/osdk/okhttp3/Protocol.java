// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

public enum Protocol {
    HTTP_1_1(okhttp3.Protocol.HTTP_1_1);

    final okhttp3.Protocol protocol;

    Protocol(okhttp3.Protocol protocol) {
        this.protocol = protocol;
    }
}
