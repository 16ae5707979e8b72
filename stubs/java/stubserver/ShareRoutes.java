// Stand-in for the SDK's share server: Douyin share ids and the videos published under them, and
// the background Douyin share (the player's Douyin authorization, publishing a video in the
// player's name). A share id is derived from the request and kept with what was sent; the video
// info of a share id is what was published under it (none until a video is). An authorization is
// derived from the Douyin app's code and kept for the player it was made for.
package stubserver;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareRoutes {

    private static final AtomicInteger counter = new AtomicInteger();

    /** The answer when the player has no Douyin authorization. */
    static final int NOT_DOUYIN_LOGIN = 11004;

    public static void register(StubServer s) {
        // share id -> the request that made it, with "video" once one is published under it
        Map<String, JSONObject> shareIds = new ConcurrentHashMap<>();
        s.route("/gsdk/share/douyin_video", request -> {
            JSONObject body = new JSONObject(request.bodyText());
            String clientKey = body.optString("client_key");
            if (clientKey.isEmpty() || body.optInt("app_id") == 0) {
                return answer(28001005, "invalid client_key or app_id", null);
            }
            String shareId = digest(body.optInt("app_id") + "|" + clientKey + "|" + body.optString("default_hashtag") + "|" + counter.incrementAndGet());
            shareIds.put(shareId, body);
            return answer(0, "success", new JSONObject().put("share_id", shareId).put("client_key", clientKey));
        });
        s.route("/gsdk/share/douyin_video/search", request -> {
            JSONObject body = new JSONObject(request.bodyText());
            JSONObject shared = shareIds.get(body.optString("share_id"));
            if (shared == null) {
                return answer(28001007, "share_id not found", null);
            }
            if (!shared.optString("client_key").equals(body.optString("client_key"))) {
                return answer(28001005, "client_key does not match the share_id", null);
            }
            JSONObject video = shared.optJSONObject("video");
            JSONObject data = new JSONObject().put("share_id", body.optString("share_id")).put("video_id", "");
            if (video != null) {
                data.put("video_id", video.optString("video_id"))
                        .put("item_id", video.optString("item_id"))
                        .put("from_user_id", video.optString("from_user_id"))
                        .put("video_title", video.optString("video_title"))
                        .put("iframe_code", "<iframe src=\"https://open.douyin.com/player/video?vid=" + video.optString("video_id") + "\"></iframe>")
                        .put("has_default_hashtag", !shared.optString("default_hashtag").isEmpty()
                                && video.optString("video_title").contains("#" + shared.optString("default_hashtag")));
            }
            return answer(0, "success", data);
        });
        Map<String, JSONObject> authByPlayer = new ConcurrentHashMap<>();
        Map<String, String> tokenByOpenId = new ConcurrentHashMap<>();
        s.route("/gsdk/share/douyin/auth", request -> {
            JSONObject body = new JSONObject(request.bodyText());
            String player = body.optString("sdk_open_id");
            String code = body.optString("auth_code");
            JSONObject auth = authByPlayer.get(player);
            if (!code.isEmpty()) {
                String openId = digest("open|" + body.optString("client_key") + "|" + code);
                auth = new JSONObject().put("dy_open_id", openId).put("dy_access_token", digest("token|" + openId + "|" + code));
                tokenByOpenId.put(openId, auth.getString("dy_access_token"));
                if (!player.isEmpty()) {
                    authByPlayer.put(player, auth);
                }
            }
            return auth == null ? answer(NOT_DOUYIN_LOGIN, "the player has not authorized douyin", null) : answer(0, "success", auth);
        });
        s.route("/gsdk/share/douyin/video", request -> {
            String openId = request.query.getOrDefault("open_id", "");
            if (!request.query.getOrDefault("access_token", "").equals(tokenByOpenId.get(openId))) {
                return answer(28003004, "access_token invalid", null);
            }
            if (request.body.length == 0) {
                return answer(28003005, "empty video", null);
            }
            String title = request.query.getOrDefault("title", "");
            String videoId = digest(openId + "|" + title + "|" + new BigInteger(1, MessageDigest.getInstance("MD5").digest(request.body)));
            JSONObject shared = shareIds.get(request.query.getOrDefault("share_id", ""));
            if (shared != null) {
                shared.put("video", new JSONObject().put("video_id", videoId).put("item_id", "item_" + videoId)
                        .put("from_user_id", openId).put("video_title", title));
            }
            return answer(0, "success", new JSONObject().put("item_id", "item_" + videoId));
        });
    }


    private static StubServer.Response answer(int code, String message, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message)
                .put("log_id", digest(String.valueOf(System.nanoTime())));
        if (data != null) {
            json.put("data", data);
        }
        return StubServer.Response.json(json);
    }

    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%040x", new BigInteger(1, hash)).substring(0, 16);
    }
}
