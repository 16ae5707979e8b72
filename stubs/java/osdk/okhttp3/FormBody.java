// Stand-in for the shaded OkHttp (osdk.okhttp3), in its readable and its obfuscated member names; the work is handed on to OkHttp.
package osdk.okhttp3;

public final class FormBody extends RequestBody {
    private final okhttp3.FormBody body;

    FormBody(okhttp3.FormBody body) {
        this.body = body;
    }

    @Override
    okhttp3.RequestBody body() {
        return body;
    }

    /** size */
    public int a() {
        return body.size();
    }

    /** name */
    public String b(int index) {
        return body.name(index);
    }

    /** value */
    public String d(int index) {
        return body.value(index);
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        /** add */
        public Builder a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public FormBody a() {
            return new FormBody(builder.build());
        }
    }
}
