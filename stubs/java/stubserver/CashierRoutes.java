// Stand-in for the cashier SDK's settings server (not rebuilt): answers the settings fetch from the
// request. The pages of the host the request came to are trusted (cjpay_sec_domain), and
// settings_time moves on past the one the SDK sent.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashierRoutes {

    public static void register(StubServer s) {
        s.route("/service/settings/v3/", CashierRoutes::settings);
    }

    static StubServer.Response settings(StubServer.Request request) throws Exception {
        String host = request.headers.getOrDefault("host", "");
        int colon = host.indexOf(':');
        JSONObject settings = new JSONObject();
        settings.put("cjpay_sec_domain", new JSONArray().put(colon < 0 ? host : host.substring(0, colon)));
        long since;
        try {
            since = Long.parseLong(request.param("settings_time"));
        } catch (RuntimeException e) {
            since = 0;
        }
        JSONObject data = new JSONObject();
        data.put("settings", settings);
        data.put("settings_time", Math.max(since + 1, System.currentTimeMillis() / 1000));
        return StubServer.Response.json(new JSONObject().put("message", "success").put("data", data));
    }
}
