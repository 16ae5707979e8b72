// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.MediaType;

/**
 * Turns a service interface declared with the http annotations into a dynamic proxy whose
 * methods build requests against the endpoint and send them through the interceptors and the
 * Client.
 */
public final class Retrofit {
    final String endpoint;
    final List<Interceptor> interceptors;
    final Executor httpExecutor;
    final Client client;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;

    private Retrofit(Builder builder) {
        endpoint = builder.endpoint;
        interceptors = new ArrayList<>(builder.interceptors);
        httpExecutor = builder.httpExecutor;
        client = builder.clientProvider.get();
        converterFactories = new ArrayList<>(builder.converterFactories);
        callAdapterFactories = new ArrayList<>(builder.callAdapterFactories);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // A new ServiceMethod is built from the method's annotations on every call through the
        // proxy; Retrofit itself parses each service method once and keeps the result in a cache.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args)
                        : new ServiceMethod(this, method).invoke(args == null ? new Object[0] : args));
    }

    /** The first adapter a factory offers for returnType, in the order they were added. */
    CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("no call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    Converter<Object, TypedOutput> requestConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, TypedOutput> converter = factory.requestBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<Object, TypedOutput>) converter;
            }
        }
        throw new IllegalArgumentException("no converter for a body of " + type);
    }

    /** A raw body for TypedInput, its text for String, else what the first converter that takes type makes. */
    Object convertBody(Type type, Annotation[] annotations, TypedInput body) throws IOException {
        if (type == TypedInput.class) {
            return body;
        }
        if (type == String.class) {
            MediaType mediaType = body.mimeType() == null ? null : MediaType.parse(body.mimeType());
            try (InputStream in = body.in()) {
                byte[] bytes = in.readAllBytes();
                return new String(bytes, mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8));
            }
        }
        for (Converter.Factory factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter.convert(body);
            }
        }
        throw new IllegalArgumentException("no converter for a response of " + type);
    }

    public static final class Builder {
        private String endpoint;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private Executor httpExecutor = runnable -> new Thread(runnable, "ss-retrofit").start();
        private Client.Provider clientProvider;

        /** The base URL that relative paths resolve against. */
        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /** Interceptors run in the order added, before the global ones of RetrofitUtils. */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        /** Where enqueued calls run. */
        public Builder httpExecutor(Executor executor) {
            httpExecutor = executor;
            return this;
        }

        public Builder client(Client.Provider provider) {
            clientProvider = provider;
            return this;
        }

        public Retrofit build() {
            if (clientProvider == null) {
                throw new IllegalStateException("a client provider is required");
            }
            return new Retrofit(this);
        }
    }
}
