// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

/** The Gson converter: JSON response bodies into objects (a String type gets the text as it is), @Body objects into JSON. */
public final class a_2 extends Converter.Factory {
    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    public static a_2 a(Gson gson) {
        return new a_2(gson);
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<TypedInput, Object>) body -> {
            MediaType mediaType = body.mimeType() == null ? null : MediaType.parse(body.mimeType());
            try (Reader reader = new InputStreamReader(body.in(),
                    mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8))) {
                if (type == String.class) {
                    StringBuilder text = new StringBuilder();
                    char[] buffer = new char[4096];
                    for (int n; (n = reader.read(buffer)) > 0; ) {
                        text.append(buffer, 0, n);
                    }
                    return text.toString();
                }
                return gson.fromJson(reader, type);
            }
        };
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<Object, TypedOutput>) value -> new TypedByteArray("application/json; charset=UTF-8",
                gson.toJson(value, type).getBytes(StandardCharsets.UTF_8), null);
    }
}
