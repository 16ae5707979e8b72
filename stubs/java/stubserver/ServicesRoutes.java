// The SDK servers' paths of the services part (cloud login config, game info, notices, the SDK's
// web pages): answers are computed from the request.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ServicesRoutes {

    public static void register(StubServer s) {
        StubServer.Handler cloud = request -> cloudConfig(s, request);
        s.route("/gsdk/account/request_cloud", cloud);
        s.route("/gsdk/privatization/account/request_cloud", cloud);
        s.route("/gsdk/game/info", request -> ok(new JSONObject()
                .put("app_id", request.param("app_id"))
                .put("channel_id", request.param("channel_id"))
                .put("game_url", s.baseUrl() + "/gsdk/web/game/" + request.param("app_id"))));
        s.route("/gsdk/notice/announcements", request -> notices(request));
        s.route("/gsdk/device/is_emulator", request -> ok(new JSONObject().put("is_emulator", isEmulator(request))));
        s.route("/gsdk/web/*", request -> {
            StubServer.Response response = new StubServer.Response();
            response.contentType = "text/html; charset=utf-8";
            response.body = ("<html><head><title>" + request.path + "</title></head><body><h1>" + request.path
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            return response;
        });
    }

    /**
     * The login configuration of the channel asked for; its pages are served here too. The SMS
     * service's channel id is a number derived from the channel; a pay's emulator check is not waived.
     */
    static StubServer.Response cloudConfig(StubServer s, StubServer.Request request) throws Exception {
        String channel = request.param("channel_id");
        if (channel == null || channel.isEmpty()) {
            return StubServer.Response.json(new JSONObject().put("code", 40001).put("message", "channel_id is missing"));
        }
        String pages = s.baseUrl() + "/gsdk/web/" + channel;
        return ok(new JSONObject()
                .put("logo_url", pages + "/logo.png")
                .put("protocol_url", pages + "/user_agreement")
                .put("policy_url", pages + "/privacy_policy")
                .put("protocol_url_version", "1.0.0")
                .put("policy_url_version", "1.0.0")
                .put("protocol_check", false)
                .put("identity_type", 1)
                .put("identity_verify_type", 0)
                .put("identity_is_can_skip", true)
                .put("display_visitor", true)
                .put("display_visitor_conf", true)
                .put("pass_emulator", true)
                .put("pass_emulator_payment", false)
                .put("is_can_unbind", true)
                .put("login_list", new JSONArray().put(1).put(2))
                .put("little_helper", "false")
                .put("SMS_channel_id", String.valueOf(1 + Math.floorMod(channel.hashCode(), 9999)))
                .put("sms_template_id", "40437"));
    }

    /** One announcement for the region and language asked for, its id derived from both. */
    static StubServer.Response notices(StubServer.Request request) throws Exception {
        String region = request.param("region");
        String language = request.param("language");
        JSONArray notices = new JSONArray();
        if (region != null && language != null) {
            notices.put(new JSONObject()
                    .put("id", Math.abs((request.param("app_id") + region + language).hashCode()))
                    .put("region", region)
                    .put("language", language)
                    .put("title", "Announcement " + region + "/" + language));
        }
        return ok(new JSONObject().put("notices", notices));
    }

    /** An emulator image names itself in the device model or brand of the common params. */
    static boolean isEmulator(StubServer.Request request) {
        String device = (request.param("device_type") + " " + request.param("device_brand")).toLowerCase();
        return device.contains("emulator") || device.contains("generic") || device.contains("sdk_gphone") || device.contains("vbox");
    }

    static StubServer.Response ok(JSONObject data) throws Exception {
        return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success").put("data", data));
    }
}
