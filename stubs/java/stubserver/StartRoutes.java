// The start's paths of the server stand-in: the analytics library's device registration and its
// settings and log uploads. Ids are derived from what the device sends (its openudid), so the
// same device always gets the same ids.
package stubserver;

import org.json.JSONObject;

public class StartRoutes {

    public static void register(StubServer s) {
        s.route("/service/2/device_register/", request -> {
            JSONObject header = new JSONObject(request.bodyText()).optJSONObject("header");
            String openUdid = header == null ? "" : header.optString("openudid", "");
            if (openUdid.isEmpty()) {
                return StubServer.Response.status(400);
            }
            String did = String.valueOf(id(openUdid));
            String iid = String.valueOf(id(openUdid + "/install"));
            s.state.put("device_id:" + openUdid, did);
            return StubServer.Response.json(new JSONObject()
                    .put("device_id", Long.parseLong(did)).put("device_id_str", did)
                    .put("install_id", Long.parseLong(iid)).put("install_id_str", iid)
                    .put("new_user", s.state.putIfAbsent("registered:" + openUdid, true) == null ? 1 : 0));
        });
        s.route("/gsdk/settings", request -> {
            // The settings of the app and device that asked (defaults until a test stores others).
            JSONObject settings = new JSONObject().put("gsdk_middleware", new JSONObject()
                    .put("close_sub_process_flow", true).put("alog_crash_all", true).put("glog_cloud_collect", false));
            Object stored = s.state.get("settings:" + request.param("app_id"));
            return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success")
                    .put("data", new JSONObject().put("device_id", request.param("device_id"))
                            .put("settings", stored != null ? stored : settings)));
        });
        s.route("/service/2/log_settings/", request -> StubServer.Response.json(new JSONObject()
                .put("magic_tag", "ss_app_log").put("message", "success").put("config", new JSONObject())));
        s.route("/service/2/app_log/", request -> StubServer.Response.json(new JSONObject()
                .put("magic_tag", "ss_app_log").put("message", "success")
                .put("server_time", System.currentTimeMillis() / 1000)));
    }

    /** A positive 16-digit id from the text. */
    static long id(String text) {
        long hash = 1125899906842597L;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + text.charAt(i);
        }
        return 1_000_000_000_000_000L + Math.floorMod(hash, 9_000_000_000_000_000L);
    }
}
