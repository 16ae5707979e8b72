// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/** One method of a service interface: reads its annotations and turns its arguments into a Call. */
final class ServiceMethod {
    private final Retrofit retrofit;
    private final Method method;
    private String httpMethod;
    private String relativeUrl = "";
    private boolean formEncoded;
    private boolean multipart;
    private final List<Header> headers = new ArrayList<>();
    private final CallAdapter<?> adapter;
    private final Type responseType;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                httpMethod = "GET";
                relativeUrl = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                httpMethod = "POST";
                relativeUrl = ((POST) annotation).value();
            } else if (annotation instanceof FormUrlEncoded) {
                formEncoded = true;
            } else if (annotation instanceof Multipart) {
                multipart = true;
            } else if (annotation instanceof Headers) {
                for (String line : ((Headers) annotation).value()) {
                    int colon = line.indexOf(':');
                    headers.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException(method + " has no @GET or @POST");
        }
        Type returnType = method.getGenericReturnType();
        if (CallAdapter.Factory.getRawType(returnType) == Call.class) {
            adapter = null;
            responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        } else {
            adapter = retrofit.callAdapter(returnType, method.getAnnotations());
            responseType = adapter.responseType();
        }
    }

    Object invoke(Object[] args) throws IOException {
        Call<?> call = new SsHttpCall<>(retrofit, toRequest(args), responseType, method.getAnnotations());
        return adapter == null ? call : adapter.adapt(call);
    }

    @SuppressWarnings("unchecked")
    private Request toRequest(Object[] args) throws IOException {
        String path = relativeUrl;
        String url = null;
        List<Header> requestHeaders = new ArrayList<>(headers);
        List<String[]> query = new ArrayList<>();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int partCount = 0;
        TypedOutput body = null;
        boolean addCommonParam = true;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) arg;
                } else if (annotation instanceof Path) {
                    path = path.replace("{" + ((Path) annotation).value() + "}", String.valueOf(arg));
                } else if (annotation instanceof Query) {
                    if (arg != null) {
                        query.add(new String[]{((Query) annotation).value(), String.valueOf(arg)});
                    }
                } else if (annotation instanceof QueryMap) {
                    forEach(arg, (name, value) -> query.add(new String[]{name, String.valueOf(value)}));
                } else if (annotation instanceof Field) {
                    if (arg != null) {
                        form.add(((Field) annotation).value(), String.valueOf(arg));
                    }
                } else if (annotation instanceof FieldMap) {
                    forEach(arg, (name, value) -> form.add(name, String.valueOf(value)));
                } else if (annotation instanceof PartMap) {
                    for (Map.Entry<String, TypedOutput> part : ((Map<String, TypedOutput>) arg).entrySet()) {
                        parts.addPart(disposition(part.getKey(), part.getValue().fileName()),
                                SsRetrofitClient.toRequestBody(part.getValue()));
                        partCount++;
                    }
                } else if (annotation instanceof com.bytedance.retrofit2.http.Header) {
                    if (arg != null) {
                        requestHeaders.add(new Header(((com.bytedance.retrofit2.http.Header) annotation).value(), String.valueOf(arg)));
                    }
                } else if (annotation instanceof HeaderList) {
                    if (arg != null) {
                        requestHeaders.addAll((List<Header>) arg);
                    }
                } else if (annotation instanceof Body) {
                    body = arg instanceof TypedOutput ? (TypedOutput) arg
                            : retrofit.requestConverter(types[i], annotations[i]).convert(arg);
                } else if (annotation instanceof AddCommonParam) {
                    addCommonParam = (Boolean) arg;
                }
                // @ExtraInfo is accepted and not sent: OkHttp takes no per-request extras.
            }
        }
        if (formEncoded) {
            body = typed(form.build());
        } else if (multipart && partCount > 0) {
            body = typed(parts.build());
        }
        HttpUrl.Builder target = resolve(url != null ? url : path).newBuilder();
        for (String[] pair : query) {
            target.addQueryParameter(pair[0], pair[1]);
        }
        return new Request(httpMethod, target.build().toString(), requestHeaders, body, addCommonParam);
    }

    /** An absolute URL as it is; a relative one against the endpoint, read as a folder. */
    private HttpUrl resolve(String target) {
        HttpUrl url = HttpUrl.parse(target);
        if (url == null && retrofit.endpoint != null) {
            HttpUrl base = HttpUrl.parse(retrofit.endpoint.endsWith("/") ? retrofit.endpoint : retrofit.endpoint + "/");
            url = base == null ? null : base.resolve(target);
        }
        if (url == null) {
            throw new IllegalArgumentException("can't make a URL of " + retrofit.endpoint + " and " + target);
        }
        return url;
    }

    /** Entries whose value is null are left out. */
    private static void forEach(Object map, BiConsumer<String, Object> action) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
                if (entry.getValue() != null) {
                    action.accept(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
    }

    /** The file name goes in as the part gives it, between quotes, so a part may add attributes there. */
    private static okhttp3.Headers disposition(String name, String fileName) {
        String value = "form-data; name=\"" + name + "\"" + (fileName == null ? "" : "; filename=\"" + fileName + "\"");
        return new okhttp3.Headers.Builder().addUnsafeNonAscii("Content-Disposition", value).build();
    }

    /** An OkHttp body (form or multipart) as the TypedOutput that interceptors and the Client see. */
    private static TypedOutput typed(RequestBody body) {
        return new TypedOutput() {
            @Override
            public String fileName() {
                return null;
            }

            @Override
            public String mimeType() {
                return String.valueOf(body.contentType());
            }

            @Override
            public long length() {
                try {
                    return body.contentLength();
                } catch (IOException e) {
                    return -1;
                }
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                BufferedSink sink = Okio.buffer(Okio.sink(out));
                body.writeTo(sink);
                sink.flush();
            }

            @Override
            public String md5Stub() {
                return null;
            }
        };
    }
}
