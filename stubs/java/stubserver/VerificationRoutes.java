// Stand-in for the identity verification servers (auth decision, liveness init and compare, OCR,
// video and result upload): every answer is computed from the request and from what earlier
// requests of the same ticket stored. The server status sits in status_code (0 = success).
package stubserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerificationRoutes {

    public static void register(StubServer s) {
        s.route("/ucenter_auth/get_auth_decision", r -> decision(s, r));
        s.route("/ucenter_auth/get_grayscale_strategy", r -> ok(new JSONObject()
                .put("strategy", isEmpty(r.param("enter_from")) ? 0 : 1)
                .put("enter_from", r.param("enter_from"))));
        s.route("/ucenter_auth/sdk_init", VerificationRoutes::sdkInit);
        s.route("/user_info/common/v1/sdk_init", VerificationRoutes::sdkInit);
        s.route("/ucenter_auth/query", r -> query(s, r));
        s.route("/ucenter_auth/live_detect", r -> ok(new JSONObject().put("liveness_type", r.param("liveness_type")).put("retry", true)));
        s.route("/user_info/common/v1/live_detect", r -> ok(new JSONObject().put("liveness_type", r.param("liveness_type")).put("retry", true)));
        for (String path : new String[]{"/ucenter_auth/face_compare", "/user_info/authentication/v1/face_compare",
                "/user_info/verification/v1/face_compare"}) {
            s.route(path, r -> faceCompare(s, r));
        }
        s.route("/ucenter_auth/submit", VerificationRoutes::submit);
        s.route("/ucenter_auth/ocr", VerificationRoutes::ocr);
        s.route("/user_info/common/v2/ocr", VerificationRoutes::ocr);
        s.route("/ucenter_auth/save_cert_video", r -> saveVideo(s, r));
        s.route("/user_info/common/v1/video_live_detect/validate", r -> s.state.containsKey("cert_video:" + r.param("ticket"))
                ? ok(new JSONObject().put("video_id", s.state.get("cert_video:" + r.param("ticket"))))
                : fail(2003, "未找到认证视频"));
        s.route("/ucenter_auth/live_detect/upload", VerificationRoutes::upload);
        s.route("/user_info/common/v1/live_detect/upload", VerificationRoutes::upload);
        s.route("/bytedcert/h5/*", r -> {
            StubServer.Response page = new StubServer.Response();
            page.contentType = "text/html; charset=utf-8";
            page.body = ("<html><body><h1>实名认证</h1><p>ticket " + r.param("ticket") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            return page;
        });
    }

    /**
     * A ticket names the flow: the one the caller already holds, or one derived from its scene and
     * app id. The H5 entry page of the flow lives on this server.
     */
    private static StubServer.Response decision(StubServer s, StubServer.Request r) throws Exception {
        String ticket = isEmpty(r.param("ticket")) ? "ticket_" + digest(r.param("scene") + "|" + r.param("cert_app_id")) : r.param("ticket");
        boolean nfc = "true".equals(r.param("device_support_nfc"));
        JSONObject data = new JSONObject()
                .put("ticket", ticket)
                .put("entry_page_address", s.baseUrl() + "/bytedcert/h5/index?ticket=" + ticket + "&flow=" + (nfc ? "nfc" : "face"))
                .put("use_system_v2", false)
                .put("backend_auth_version", "1")
                .put("show_protect_face_logo", true)
                .put("video_record_policy", 0)
                .put("base64_compare_enabled", "1".equals(r.param("mode")))
                .put("key_compare_enabled", !"1".equals(r.param("mode")))
                .put("backend_decision", new JSONObject().put("live_detect_optimize", "none"))
                .put("decision_result", new JSONObject().put("ticket", ticket).put("verify_type", nfc ? "nfc" : "face").toString());
        return ok(data);
    }

    /**
     * The liveness type the client asked for, else the first it supports.
     */
    private static StubServer.Response sdkInit(StubServer.Request r) throws Exception {
        String type = r.param("liveness_type");
        if (isEmpty(type)) {
            String supported = r.param("support_liveness_types");
            type = isEmpty(supported) ? "motion" : supported.split(",")[0];
        }
        return ok(new JSONObject()
                .put("liveness_type", type)
                .put("count_down_time", 10)
                .put("show_voice_dialog", false)
                .put("show_voice_switch", true)
                .put("voice_open", true)
                .put("identity_code", r.param("identity_code"))
                .put("config", new JSONObject()));
    }

    /**
     * The verify channel is aliCloud only when the client offers it, with its meta info.
     */
    private static StubServer.Response query(StubServer s, StubServer.Request r) throws Exception {
        if ("channel".equals(r.param("query_type"))) {
            String channels = r.param("support_channels");
            boolean ali = channels != null && channels.contains("aliCloud") && !isEmpty(r.param("meta_info"));
            return ok(new JSONObject().put("verify_channel", ali ? "aliCloud" : "byte").put("video_record_policy", 0)
                    .put("cert_token", ali ? "cert_" + digest(r.param("meta_info")) : ""));
        }
        Object verified = s.state.get("face_verified:" + r.param("ticket"));
        return verified == null ? fail(2001, "人脸认证未完成") : ok(new JSONObject().put("verify_status", "pass"));
    }

    /**
     * A comparison needs the liveness data the client produced.
     */
    private static StubServer.Response faceCompare(StubServer s, StubServer.Request r) throws Exception {
        if (isEmpty(r.param("sdk_data"))) {
            return fail(2002, "缺少活体数据，无法比对");
        }
        s.state.put("face_verified:" + r.param("ticket"), true);
        return ok(new JSONObject().put("compare_result", "pass").put("cert_code", 0).put("cert_sub_code", 0));
    }

    private static StubServer.Response submit(StubServer.Request r) throws Exception {
        if ("1000".equals(r.param("sdk_code"))) {
            return ok(new JSONObject().put("cert_code", 0).put("cert_sub_code", 0));
        }
        return fail(2004, "人脸认证未通过: " + r.param("sdk_sub_code"));
    }

    /**
     * The card is taken to fill the front photo, so its corners are the photo's own.
     */
    private static StubServer.Response ocr(StubServer.Request r) throws Exception {
        byte[] front = parts(r).get("front_image");
        BufferedImage image = front == null ? null : ImageIO.read(new ByteArrayInputStream(front));
        if (image == null) {
            return fail(3001, "未识别到证件人像面");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        JSONArray corners = new JSONArray();
        for (int v : new int[]{0, 0, w, 0, 0, h, w, h}) {
            corners.put(String.valueOf(v));
        }
        return ok(new JSONObject()
                .put("front_image_card_corners", corners)
                .put("image_width", w)
                .put("image_height", h)
                .put("identity_code", r.param("identity_code") == null ? "" : r.param("identity_code"))
                .put("identity_name", r.param("identity_name") == null ? "" : r.param("identity_name")));
    }

    private static StubServer.Response saveVideo(StubServer s, StubServer.Request r) throws Exception {
        byte[] video = parts(r).get("video_data");
        if (video == null || video.length == 0) {
            return fail(2005, "视频为空");
        }
        String id = "video_" + digest(new String(video, StandardCharsets.ISO_8859_1));
        s.state.put("cert_video:" + r.param("ticket"), id);
        return ok(new JSONObject().put("video_id", id).put("size", video.length));
    }

    private static StubServer.Response upload(StubServer.Request r) throws Exception {
        JSONObject sizes = new JSONObject();
        for (Map.Entry<String, byte[]> part : parts(r).entrySet()) {
            sizes.put(part.getKey(), part.getValue().length);
        }
        return ok(new JSONObject().put("received", sizes));
    }

    /**
     * The parts of a multipart/form-data body, by field name.
     */
    static Map<String, byte[]> parts(StubServer.Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(field, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static StubServer.Response ok(JSONObject data) throws Exception {
        return StubServer.Response.json(new JSONObject().put("status_code", 0).put("description", "success")
                .put("log_id", "log_" + System.nanoTime()).put("data", data));
    }

    private static StubServer.Response fail(int code, String description) throws Exception {
        return StubServer.Response.json(new JSONObject().put("status_code", code).put("description", description)
                .put("log_id", "log_" + System.nanoTime()));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(String.format("%02x", hash[i]));
        }
        return sb.toString();
    }
}
