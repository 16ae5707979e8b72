// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

public class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        /** url */
        public Builder a(String url) {
            return url(url);
        }

        /** post */
        public Builder a(RequestBody body) {
            builder.post(body.body());
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }

        /** build */
        public Request c() {
            return build();
        }
    }
}
