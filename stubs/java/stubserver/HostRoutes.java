// The server stand-in's paths for the OSDK host: the init switch, the doulink consent callback,
// the Douyin role report and the debug reports (AppLog's paths are the start's, StartRoutes; the
// settings path is the cashier's, CashierRoutes, which answers every caller).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostRoutes {

    public static void register(StubServer s) {
        // The host's init switch: init is on for a request that names its app id; the data link
        // is on for the data-link package type (module 1 asked for, or osdk_type says so).
        s.route("/osdk/gamecp/account/v1/get_sdk_init_params/", request -> {
            String appId = request.param("app_id");
            boolean known = appId != null && !appId.isEmpty();
            String modules = String.valueOf(request.param("modules"));
            boolean dataLink = "Omnichannel_DataLink".equals(request.param("osdk_type"))
                    || modules.matches("\\[(.*,)?1(,.*)?]");
            JSONObject data = new JSONObject();
            data.put("osdk_status", known ? 1 : 0);
            data.put("datalink_status", dataLink ? 1 : 0);
            data.put("only_data_check_status_open", "true".equals(request.param("is_data_check")));
            data.put("osdk_status_off_reason", known ? "" : "app_id missing");
            JSONObject answer = new JSONObject();
            answer.put("status_code", 0);
            answer.put("data", data);
            return StubServer.Response.json(answer);
        });
        // The player's answer on the doulink consent screen: kept under
        // "doulink:<doulink_app_id>" as "agree" or "disagree"; a request without the app id or the
        // consent's extra_json is refused.
        s.route("/gsdk/account/doulink/game_auth_callback", request -> {
            String appId = request.param("doulink_app_id");
            String extra = request.param("extra_json");
            JSONObject answer = new JSONObject();
            if (appId == null || appId.isEmpty() || extra == null || extra.isEmpty()) {
                answer.put("code", 10001);
                answer.put("message", "doulink_app_id and extra_json are required");
                return StubServer.Response.json(answer);
            }
            String consent = "1".equals(request.param("is_agree")) ? "agree" : "disagree";
            s.state.put("doulink:" + appId, consent);
            answer.put("code", 0);
            answer.put("message", "success");
            answer.put("data", new JSONObject().put("consent", consent));
            return StubServer.Response.json(answer);
        });
        // A game role bound to its player (by the SDK server, or by the Douyin open platform with
        // the player's token): kept under "roles:<game_user_id>".
        s.route("/gsdk/aweme/role/bind", request -> {
            JSONObject role = new JSONObject(request.bodyText());
            JSONObject answer = new JSONObject();
            if (role.optString("game_user_id").isEmpty() || role.optString("role_id").isEmpty()) {
                answer.put("code", 10002);
                answer.put("message", "game_user_id and role_id are required");
                return StubServer.Response.json(answer);
            }
            roles(s, role.getString("game_user_id")).add(role.toString());
            answer.put("code", 0);
            answer.put("message", "success");
            answer.put("data", new JSONObject().put("role_id", role.getString("role_id")));
            return StubServer.Response.json(answer);
        });
        s.route("/api/douyin/v1/game/role/bind/", request -> {
            JSONObject role = new JSONObject(request.bodyText());
            JSONObject answer = new JSONObject();
            String token = request.headers.get("access-token");
            answer.put("log_id", Integer.toHexString((token + role).hashCode()));
            if (token == null || token.isEmpty() || String.valueOf(request.param("open_id")).isEmpty()) {
                answer.put("err_no", 2190008);
                answer.put("err_msg", "access token and open id are required");
                return StubServer.Response.json(answer);
            }
            roles(s, role.optString("game_user_id")).add(role.toString());
            answer.put("err_no", 0);
            answer.put("err_msg", "");
            return StubServer.Response.json(answer);
        });
        // The debug screens' reports: kept under "debug_reports".
        s.route("/cloud_utools/invoke/*", request -> {
            list(s, "debug_reports").add(request.path + " " + request.bodyText());
            return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "received"));
        });
    }

    private static List<Object> roles(StubServer s, String gameUserId) {
        return list(s, "roles:" + gameUserId);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubServer s, String key) {
        return (List<Object>) s.state.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }
}
