// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OkHttpClient {
    final okhttp3.OkHttpClient client;

    /** A client that honours the gsdk.host setting (see com.bytedance.ttnet.HostOverride). */
    public OkHttpClient() {
        // OkHttp's no-argument constructor gives a client with default settings. This one wraps
        // whatever HostOverride.client() returns, so its timeouts and other settings are that
        // client's.
        this(com.bytedance.ttnet.HostOverride.client());
    }

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    /** newBuilder */
    public Builder B() {
        return new Builder(client.newBuilder());
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    /** newCall */
    public Call a(Request request) {
        return newCall(request);
    }

    public static class Builder {
        final okhttp3.OkHttpClient.Builder builder;

        public Builder() {
            this(new okhttp3.OkHttpClient.Builder());
        }

        Builder(okhttp3.OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** connectTimeout */
        public Builder b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public Builder c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public Builder d(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** followRedirects */
        public Builder b(boolean follow) {
            builder.followRedirects(follow);
            return this;
        }

        /** followSslRedirects */
        public Builder c(boolean follow) {
            builder.followSslRedirects(follow);
            return this;
        }

        public Builder protocols(List<Protocol> protocols) {
            List<okhttp3.Protocol> list = new ArrayList<>();
            for (Protocol protocol : protocols) {
                list.add(protocol.protocol);
            }
            builder.protocols(list);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(builder.build());
        }

        /** build */
        public OkHttpClient c() {
            return build();
        }
    }
}
