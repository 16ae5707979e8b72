/*
 * Runs HTTP downloads over OkHttp and can pin a url's host to a caller-given IP. execute3 builds a
 * request from the url and a JSON object of headers, takes a client from getClientForIp, and keeps
 * the Call and Response in fields. The status, header, stream, release and cancel methods read
 * those fields. Before execute3 has run they give 0, an empty header, an IOException, or do
 * nothing. executeJsonRequest is a separate one-shot request that wraps the body text in a JSON
 * object.
 */
package hades.downloader;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.hades.downloader.impl.DownloadComponentManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpFetcher implements HttpFetcher {
    /**
     * Holds at most 8 pinned clients keyed by host_ip and evicts the least recently used one;
     * every access locks on the cache itself.
     */
    public static LruCache<String, OkHttpClient> clientCache = new LruCache<>(8);

    // Builds (and caches per host and ip) a client whose DNS resolves the url's host to the given ip
    public static OkHttpClient getClientForIp(String url, String ip) {
        // A null or empty ip, a url with no host, or any thrown error falls through to the shared
        // default download client.
        if (!TextUtils.isEmpty(ip)) {
            try {
                String host = Uri.parse(url).getHost();
                if (!TextUtils.isEmpty(host)) {
                    // For example, host cdn and ip x give the key cdn_x, so each host and IP pair
                    // has its own client.
                    String key = host + "_" + ip;
                    // The lock is dropped before building, so two threads missing the same key may
                    // each build a client; the later put replaces the earlier one.
                    synchronized (clientCache) {
                        OkHttpClient c = clientCache.get(key);
                        if (c != null) {
                            return c;
                        }
                    }
                    OkHttpClient client = DownloadComponentManager.getDownloadClient();
                    // newBuilder derives from the shared client, so settings other than DNS carry
                    // over.
                    OkHttpClient.Builder builder = client.newBuilder();
                    // Only the url's exact host is pinned; any other host name, such as a redirect
                    // target, still goes through system DNS. getByName on an IP literal parses it
                    // without a lookup.
                    builder.dns(hostname -> TextUtils.equals(host, hostname) ?
                            Collections.singletonList(InetAddress.getByName(ip)) :
                            Dns.SYSTEM.lookup(hostname));
                    client = builder.build();
                    synchronized (clientCache) {
                        clientCache.put(key, client);
                    }
                    return client;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return DownloadComponentManager.getDownloadClient();
    }

    public Call call;
    public Response response;

    @Override
    public void execute3(String url, JSONObject headers, String ipList) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        // Each value is read as a string with optString; addHeader appends, so repeated names are
        // not replaced.
        Iterator<String> keys = headers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = headers.optString(key);
            builder.addHeader(key, value);
        }
        Request request = builder.build();
        OkHttpClient client = getClientForIp(url, ipList);
        // call is stored before the blocking execute so that cancel from another thread can abort
        // the request in flight.
        call = client.newCall(request);
        response = call.execute();
    }

    @Override
    public int getStatusCode() {
        // The field is read into a local once, so the null check and the use see the same object
        // even if it changes concurrently.
        Response res = response;
        return res == null ? 0 : res.code();
    }

    @Override
    public String getHeader(String name) {
        Response res = response;
        return res == null ? "" : res.headers().get(name);
    }

    @Override
    public void release() {
        Response res = response;
        // Closing the body releases the connection back to OkHttp.
        if (res != null && res.body() != null) {
            res.body().close();
        }
    }

    @Override
    public void cancel() {
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public InputStream getStream() throws IOException {
        Response res = response;
        if (res == null) {
            throw new IOException("response is null");
        }
        // The body stream can be consumed only once, so callers should read it through a single
        // returned stream.
        return Objects.requireNonNull(res.body()).byteStream();
    }

    public static JSONObject executeJsonRequest(String url, JSONObject headers) throws IOException, JSONException {
        OkHttpClient client = DownloadComponentManager.getDownloadClient();
        Request.Builder builder = new Request.Builder().url(url);
        Iterator<String> keys = headers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = headers.optString(key);
            builder.addHeader(key, value);
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // The code field is fixed at 0 whatever the HTTP status, and the whole body is read into
        // memory as one string.
        Response response = call.execute();
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("response", response.body().string());
        return result;
    }
}
