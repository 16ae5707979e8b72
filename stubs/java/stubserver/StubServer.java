// Stand-in for the SDK's servers (device registration, settings, account, order, share, cloud
// config, real-name ...), which are not rebuilt: one local HTTP server on a free loopback port.
// Each part's paths live in a class of this package (see ROUTES) with a static
// register(StubServer); every answer is computed from the request and what earlier requests stored.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** The route classes, one a part; a class that is not there is skipped. */
    static final String[] ROUTES = {
            "stubserver.StartRoutes", "stubserver.AccountRoutes", "stubserver.PayRoutes",
            "stubserver.CashierRoutes", "stubserver.ShareRoutes", "stubserver.PushRoutes",
            "stubserver.ComplianceRoutes", "stubserver.VerificationRoutes", "stubserver.HostRoutes",
            "stubserver.ServicesRoutes", "stubserver.PlumbingRoutes",
    };

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A query or form parameter. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }
    }

    public static class Response {
        public int code = 200;
        public String contentType = "application/json; charset=utf-8";
        public byte[] body;

        public static Response json(Object json) {
            Response response = new Response();
            response.body = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
            return response;
        }

        public static Response status(int code) {
            Response response = json("{}");
            response.code = code;
            return response;
        }
    }

    private static StubServer instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** What the requests stored, for later answers. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** One line per request answered: method, path, status. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    public volatile Listener listener;

    public interface Listener {
        void onRequest(String line);
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        for (String name : ROUTES) {
            try {
                Class.forName(name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException ignored) {
                // that part has no paths
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** The one server of this process, started on first use. */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** A path, or a path prefix ending in '*'. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler == null && path.endsWith("/")) {
            handler = routes.get(path.substring(0, path.length() - 1));
        }
        if (handler == null) {
            handler = routes.get(path + "/");
        }
        if (handler == null) {
            String best = null;
            for (String key : routes.keySet()) {
                if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                        && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            handler = best == null ? null : routes.get(best);
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.bodyText(), request.form);
        }
        Response response;
        Handler handler = find(request.path);
        try {
            response = handler == null ? Response.status(404) : handler.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.status(500);
        }
        String line = request.method + " " + request.path + " -> " + response.code;
        log.add(line);
        Listener l = listener;
        if (l != null) {
            l.onRequest(line);
        }
        exchange.getResponseHeaders().add("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
