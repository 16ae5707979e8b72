// The account part's paths of the server stand-in: the account (BSDK) server's logins and user,
// the game (GSDK) server's channel login, links, login-code exchange and logout, the passport's
// SMS and platform (auth code) logins, phone and password calls, the remote-device tickets (cloud
// game), the SMS check of the captcha SDK, and the QR-code login. Every id and token is derived
// from what was sent (device id, phone, platform and auth code, user id); what a call stored (a
// bound phone, a sent code, a token) is what later calls answer. An SMS code is the last four
// digits of the phone it is sent to. Only a test's own call issues a login code (issueLoginCode).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountRoutes {
    /** Account users by user id: user_id, user_type, nickname, mobile (masked), phone, tt_user_id ... */
    static final Map<Long, JSONObject> USERS = new ConcurrentHashMap<>();
    /** Which user an account token or game access token belongs to. */
    static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    /** The passport user logged in on a device (device id to passport uid). */
    static final Map<String, Long> SESSIONS = new ConcurrentHashMap<>();
    /** Passport users by uid: phone, has_password; and the account user each belongs to. */
    static final Map<Long, JSONObject> PASSPORT = new ConcurrentHashMap<>();
    /** The phones an SMS code was sent to. */
    static final Map<String, Boolean> SENT = new ConcurrentHashMap<>();
    /** The login codes issued and not yet exchanged, to the sdk_open_id each was issued for. */
    static final Map<String, String> LOGIN_CODES = new ConcurrentHashMap<>();
    static final AtomicInteger ISSUED = new AtomicInteger();
    /** The account user type of a passport platform's users. */
    static final Map<String, Integer> PLATFORM_TYPES = Map.of("toutiao_v2", 3, "aweme_v2", 4, "taptap", 16);

    public static void register(StubServer s) {
        s.route("/sdk/account/visitor_login", r -> {
            long userId = StartRoutes.id("visitor/" + device(r));
            JSONObject user = USERS.computeIfAbsent(userId, id -> newUser(id, 1, "游客" + (id % 100000)));
            return ok(login(user));
        });
        s.route("/sdk/account/login", r -> {
            Long uid = SESSIONS.get(device(r));
            if (uid == null) {
                return error(1001, "not logged in to the passport");
            }
            JSONObject passport = PASSPORT.get(uid);
            long userId = passport.optLong("account_user_id", StartRoutes.id("passport/" + uid));
            passport.put("account_user_id", userId);
            JSONObject user = USERS.computeIfAbsent(userId, id -> newUser(id, PLATFORM_TYPES.getOrDefault(passport.optString("platform"), 2), name(passport)));
            user.put("tt_user_id", uid).put("mobile", masked(passport.optString("phone"))).put("phone", passport.optString("phone"))
                    .put("has_pwd", passport.optBoolean("has_password"));
            return ok(login(user));
        });
        s.route("/sdk/account/user_info", r -> {
            JSONObject user = byToken(r.param("token"));
            return user == null ? error(1101, "invalid token") : ok(user.put("login_time", System.currentTimeMillis()));
        });
        s.route("/sdk/account/password_status", r -> {
            JSONObject passport = PASSPORT.get(StartRoutes.id("mobile/" + r.param("mobile")));
            return ok(new JSONObject().put("has_password", passport != null && passport.optBoolean("has_password")));
        });
        s.route("/sdk/account/logout_device", r -> logout(r.param("token")));
        s.route("/sdk/account/logout", r -> logout(r.param("token")));
        s.route("/sdk/account/release_guest", r -> {
            JSONObject user = byToken(r.param("token"));
            if (user == null || user.optInt("user_type") != 1) {
                return error(1103, "not a guest account");
            }
            USERS.remove(user.optLong("user_id"));
            TOKENS.values().removeIf(id -> id == user.optLong("user_id"));
            return ok(new JSONObject().put("is_visitor", true));
        });
        s.route("/sdk/account/bind", r -> {
            JSONObject user = byToken(r.param("token"));
            String phone = r.param("mobile");
            if (user == null) {
                return error(1101, "invalid token");
            }
            if (!codeRight(phone, r.param("code"))) {
                return error(1202, "wrong verification code");
            }
            long uid = StartRoutes.id("mobile/" + phone);
            JSONObject passport = PASSPORT.computeIfAbsent(uid, id -> record("phone", phone));
            passport.put("account_user_id", user.optLong("user_id"));
            user.put("user_type", 2).put("is_bound", true).put("tt_user_id", uid).put("mobile", masked(phone)).put("phone", phone)
                    .put("nickname", masked(phone)).put("encrypted_nickname", masked(phone));
            return ok(user);
        });
        s.route("/sdk/account/realname/status", r -> byToken(r.param("token")) == null ? error(1101, "invalid token")
                : ok(new JSONObject().put("is_verified", byToken(r.param("token")).optBoolean("is_verified")).put("need_parent_verify", false)));
        s.route("/sdk/account/realname/info", r -> byToken(r.param("token")) == null ? error(1101, "invalid token")
                : error(1104, "the account has no real-name record"));

        s.route("/gsdk/account/login", r -> {
            JSONObject data = new JSONObject(r.param("data") == null ? "{}" : r.param("data"));
            Long userId = TOKENS.get(data.optString("token"));
            if (userId == null || !userId.toString().equals(data.optString("user_id"))) {
                return error(1101, "the channel login is not valid");
            }
            JSONObject user = USERS.get(userId);
            String accessToken = "at" + StartRoutes.id("access/" + userId + "/" + data.optString("token"));
            TOKENS.put(accessToken, userId);
            boolean first = user.optString("sdk_open_id").isEmpty();
            user.put("sdk_open_id", String.valueOf(StartRoutes.id("open/" + userId)));
            return ok(new JSONObject().put("sdk_open_id", user.optString("sdk_open_id")).put("access_token", accessToken)
                    .put("store_region", "cn").put("create_time", String.valueOf(user.optLong("create_time")))
                    .put("is_verified", user.optBoolean("is_verified")).put("age_type", 0).put("delete_account_status", 0)
                    .put("channel_uid", String.valueOf(userId)).put("is_register", first));
        });
        s.route("/gsdk/account/logout", r -> logout(r.param("token")));
        s.route("/gsdk/account/exchange_token", r -> {
            String openId = r.param("code") == null ? null : LOGIN_CODES.remove(r.param("code"));
            JSONObject user = USERS.values().stream().filter(u -> u.optString("sdk_open_id").equals(openId)).findFirst().orElse(null);
            if (user == null) {
                return error(1105, "unknown login code");
            }
            String accessToken = "at" + StartRoutes.id("exchange/" + r.param("code"));
            TOKENS.put(accessToken, user.optLong("user_id"));
            return ok(new JSONObject().put("sdkOpenId", openId).put("accessToken", accessToken).put("storeRegion", "cn"));
        });
        s.route("/gsdk/account/all_os_users", r -> {
            JSONObject user = byToken(r.param("access_token"));
            JSONArray accounts = new JSONArray();
            if (user != null) {
                accounts.put(new JSONObject().put("os", "Android").put("sdk_open_id", user.optString("sdk_open_id")).put("is_current_login", true));
            }
            return ok(new JSONObject().put("list", accounts));
        });
        s.route("/gsdk/account/link/*", r -> {
            JSONObject user = byToken(r.param("access_token"));
            if (user == null) {
                return error(1101, "invalid token");
            }
            JSONArray links = user.optJSONArray("links") == null ? new JSONArray() : user.optJSONArray("links");
            int platform = Integer.parseInt(r.param("platform_code") == null ? "0" : r.param("platform_code"));
            if (r.path.endsWith("/authorize")) {
                // a Douyin auth code (platform 4) or the ticket of a checked phone
                String code = r.param("authorize_code") == null ? "" : r.param("authorize_code");
                String phone = (String) s.state.get("ticket:" + code);
                String nickname = platform == 4 ? platformNickname("aweme_v2", code) : phone == null ? null : masked(phone);
                if (nickname == null) {
                    return error(1106, "the authorization is not valid");
                }
                links.put(new JSONObject().put("platform_code", platform).put("nickname", nickname));
            } else if (r.path.endsWith("/release")) {
                JSONArray kept = new JSONArray();
                for (int i = 0; i < links.length(); i++) {
                    if (links.getJSONObject(i).optInt("platform_code") != platform) {
                        kept.put(links.getJSONObject(i));
                    }
                }
                links = kept;
            }
            user.put("links", links);
            return ok(new JSONObject().put("link_info", links));
        });
        s.route("/notify/sms/app/send_code", r -> {
            // No SMS is delivered. The phone is only recorded in SENT, and codeRight requires that
            // record before it accepts the phone's last four digits as the code.
            SENT.put(r.param("mobile"), true);
            return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success"));
        });
        s.route("/notify/sms/check_code", r -> {
            if (!codeRight(r.param("mobile"), r.param("code"))) {
                return StubServer.Response.json(new JSONObject().put("code", 1202).put("message", "wrong verification code"));
            }
            String ticket = "tk" + StartRoutes.id("ticket/" + r.param("mobile"));
            s.state.put("ticket:" + ticket, r.param("mobile"));
            return StubServer.Response.json(new JSONObject().put("code", 0).put("data", new JSONObject().put("ticket", ticket)));
        });

        s.route("/passport/mobile/send_code/", r -> {
            String phone = phone(r);
            if (phone == null || !phone.matches("1\\d{10}")) {
                return passportError(1001, "invalid phone number");
            }
            SENT.put(phone, true);
            String smsToken = "st" + StartRoutes.id("sms/" + phone);
            // a code for a new phone, sent with the ticket of the old phone's check: its token may change it
            Object oldPhone = r.param("ticket") == null ? null : s.state.get("ticket:" + r.param("ticket"));
            if (oldPhone != null) {
                s.state.put("change:" + smsToken, oldPhone);
            }
            return passport(new JSONObject().put("sms_token", smsToken));
        });
        s.route("/passport/mobile/sms_login/", r -> {
            String phone = r.param("mobile");
            if (!codeRight(phone, r.param("code"))) {
                return passportError(1202, "wrong verification code");
            }
            long uid = StartRoutes.id("mobile/" + phone);
            JSONObject passport = PASSPORT.computeIfAbsent(uid, id -> record("phone", phone));
            SESSIONS.put(device(r), uid);
            return passport(passportUser(uid, passport));
        });
        s.route("/passport/auth/login/", r -> {
            // the platform's user that the auth code stands for
            String platform = r.param("platform") == null ? "" : r.param("platform");
            String nickname = platformNickname(platform, r.param("code"));
            if (nickname == null) {
                return passportError(1110, "the auth code is empty");
            }
            long uid = StartRoutes.id("auth/" + platform + "/" + r.param("code"));
            JSONObject passport = PASSPORT.computeIfAbsent(uid, id -> record("platform", platform)).put("nickname", nickname);
            SESSIONS.put(device(r), uid);
            return passport(passportUser(uid, passport));
        });
        s.route("/passport/mobile/validate_code/", r -> {
            JSONObject passport = session(r);
            if (passport == null || !codeRight(passport.optString("phone"), r.param("code"))) {
                return passportError(1202, "wrong verification code");
            }
            String ticket = "tk" + StartRoutes.id("ticket/" + passport.optString("phone"));
            s.state.put("ticket:" + ticket, passport.optString("phone"));
            return passport(new JSONObject().put("ticket", ticket));
        });
        s.route("/passport/mobile/change/", r -> {
            Long uid = SESSIONS.get(device(r));
            String phone = phone(r);
            if (uid == null || !PASSPORT.get(uid).optString("phone").equals(s.state.get("change:" + r.param("sms_token")))) {
                return passportError(1107, "the old phone is not verified");
            }
            if (!codeRight(phone, r.param("code"))) {
                return passportError(1202, "wrong verification code");
            }
            JSONObject passport = PASSPORT.get(uid).put("phone", phone);
            JSONObject user = USERS.get(passport.optLong("account_user_id"));
            if (user != null) {
                user.put("mobile", masked(phone)).put("phone", phone).put("nickname", masked(phone))
                        .put("encrypted_nickname", masked(phone));
            }
            return passport(passportUser(uid, passport));
        });
        s.route("/passport/remote_device/*", r -> {
            // a ticket with which another device (the target, else the one named) logs in as this device's user
            Long uid = SESSIONS.get(device(r));
            if (uid == null) {
                return passportError(1001, "not logged in to the passport");
            }
            String target = r.param("target_device_id") != null ? r.param("target_device_id") : device(r);
            return passport(new JSONObject().put("verify_ticket", "vt" + StartRoutes.id("verify/" + uid + "/" + target)));
        });
        s.route("/passport/password/set/", r -> {
            JSONObject passport = session(r);
            if (passport == null || r.param("password") == null || r.param("password").length() < 8) {
                return passportError(1108, "the password cannot be set");
            }
            // Only the has_password flag is kept. The password itself is not stored, and no route
            // here checks one at login.
            passport.put("has_password", true);
            return passport(new JSONObject());
        });
        s.route("/passport/*", r -> {
            JSONObject passport = session(r);
            if (r.path.startsWith("/passport/qrconnect/check")) {
                String csrf = "cs" + StartRoutes.id("csrf/" + r.param("token"));
                return passport(new JSONObject().put("redirect_url", "https://passport.gamesdk.example/qrconnect?csrf_token=" + csrf + "&csrf_ts=1"));
            }
            if (r.path.startsWith("/passport/qrconnect/authorize")) {
                boolean valid = ("cs" + StartRoutes.id("csrf/" + r.param("token"))).equals(r.param("csrf_token"));
                return valid ? passport(new JSONObject().put("status", Integer.parseInt(r.param("status")))) : passportError(1109, "invalid qr code");
            }
            if (passport == null) {
                return passportError(1001, "not logged in to the passport");
            }
            return passport(passportUser(SESSIONS.get(device(r)), passport));
        });
    }

    /** A new code with which the user of that sdk_open_id logs in once (setLoginCode). */
    public static String issueLoginCode(String sdkOpenId) {
        String code = "lc" + StartRoutes.id("login_code/" + sdkOpenId + "/" + ISSUED.incrementAndGet());
        LOGIN_CODES.put(code, sdkOpenId);
        return code;
    }

    /** The name of the platform's user that an auth code stands for; null for no code. */
    static String platformNickname(String platform, String code) {
        return code == null || code.isEmpty() ? null : platform + "_" + StartRoutes.id("auth/" + platform + "/" + code) % 100000;
    }

    /** A passport user's name: the masked phone, else the platform's name of the user. */
    static String name(JSONObject passport) {
        return passport.has("phone") ? masked(passport.optString("phone")) : passport.optString("nickname");
    }

    static JSONObject record(String key, String value) {
        try {
            return new JSONObject().put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject newUser(long userId, int userType, String nickname) {
        try {
            return new JSONObject().put("user_id", userId).put("user_type", userType).put("nickname", nickname)
                    .put("encrypted_nickname", nickname).put("create_time", System.currentTimeMillis() / 1000).put("is_bound", userType == 2);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new token for the user, bound to it; the user as a login answers it. */
    static JSONObject login(JSONObject user) throws Exception {
        long userId = user.optLong("user_id");
        int n = user.optInt("logins") + 1;
        String token = "tk" + StartRoutes.id("token/" + userId + "/" + n);
        TOKENS.put(token, userId);
        return user.put("logins", n).put("token", token).put("login_time", System.currentTimeMillis());
    }

    static JSONObject byToken(String token) {
        Long userId = token == null ? null : TOKENS.get(token);
        return userId == null ? null : USERS.get(userId);
    }

    static StubServer.Response logout(String token) throws Exception {
        if (token == null || TOKENS.remove(token) == null) {
            return error(1101, "invalid token");
        }
        return ok(new JSONObject());
    }

    static String device(StubServer.Request r) {
        return r.param("device_id") == null ? "" : r.param("device_id");
    }

    static JSONObject session(StubServer.Request r) {
        Long uid = SESSIONS.get(device(r));
        return uid == null ? null : PASSPORT.get(uid);
    }

    /** The phone of the request (as typed: spaces left out), or the logged-in passport user's when it sends none. */
    static String phone(StubServer.Request r) {
        String phone = r.param("mobile");
        if (phone == null || phone.isEmpty()) {
            JSONObject passport = session(r);
            return passport == null ? null : passport.optString("phone");
        }
        return phone.replaceAll("\\s", "");
    }

    static boolean codeRight(String phone, String code) {
        return phone != null && phone.length() >= 4 && SENT.containsKey(phone) && phone.substring(phone.length() - 4).equals(code);
    }

    static String masked(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static JSONObject passportUser(long uid, JSONObject passport) throws Exception {
        JSONObject user = new JSONObject().put("user_id", uid).put("screen_name", name(passport))
                .put("has_password", passport.optBoolean("has_password") ? "1" : "0")
                .put("connects", new JSONArray().put(new JSONObject().put("platform", passport.optString("platform", "mobile")).put("platform_uid", name(passport))));
        // a platform's user has no phone
        return passport.has("phone") ? user.put("mobile", masked(passport.optString("phone"))) : user;
    }

    static StubServer.Response ok(JSONObject data) throws Exception {
        return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success").put("data", data));
    }

    static StubServer.Response error(int code, String message) throws Exception {
        return StubServer.Response.json(new JSONObject().put("code", code).put("message", message));
    }

    static StubServer.Response passport(JSONObject data) throws Exception {
        return StubServer.Response.json(new JSONObject().put("message", "success").put("data", data));
    }

    static StubServer.Response passportError(int code, String description) throws Exception {
        return StubServer.Response.json(new JSONObject().put("message", "error")
                .put("data", new JSONObject().put("error_code", code).put("description", description)));
    }
}
