// Part of the network-layer stand-in: the setting that points the SDK's servers somewhere else.
// When the system property "gsdk.host" holds a base URL (the start command and the tests set it
// to the local server stand-in), every request goes there instead, path and query kept: the SDK's
// hosts (*.gamesdk.example, *.appsdk.example, identity verification's *.service.example, the OSDK
// host's *.example ...) and the outside services' (Douyin's open platform, AppLog's collectors),
// so a run never leaves this machine; HttpURLConnection's requests too once install() has run.
package com.bytedance.ttnet;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HostOverride implements Interceptor {
    public static final String PROPERTY = "gsdk.host";

    /** An OkHttp client that honours the setting. */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(new HostOverride()).build();
    }

    /**
     * Has java.net's URL connections (HttpURLConnection) honour the setting too. The JVM takes one
     * such handler factory, so calls after the first change nothing.
     */
    public static synchronized void install() {
        try {
            URL http = new URL("http://localhost/");
            URL https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) || "https".equals(protocol)
                    ? new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            String override = resolve(System.getProperty(PROPERTY));
                            if (override == null) {
                                // the JDK's own handler, taken from a URL made before the factory
                                return new URL(url.getProtocol().equals("http") ? http : https, url.toString()).openConnection();
                            }
                            URL target = new URL(override);
                            return new URL(target.getProtocol().equals("http") ? http : https,
                                    new URL(target.getProtocol(), target.getHost(), target.getPort(), url.getFile()).toString())
                                    .openConnection();
                        }
                    } : null);
        } catch (Error | IOException alreadySet) {
            // another factory is already in place
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String override = resolve(System.getProperty(PROPERTY));
        HttpUrl url = chain.request().url();
        HttpUrl target = override == null ? null : HttpUrl.parse(override);
        if (target == null || url.host().equals(target.host())) {
            return chain.proceed(chain.request());
        }
        HttpUrl moved = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(moved).build());
    }

    /** "local" stands for the server stand-in of this process, started on first use. */
    public static String resolve(String setting) {
        return "local".equals(setting) ? stubserver.StubServer.get().baseUrl() : setting;
    }
}
