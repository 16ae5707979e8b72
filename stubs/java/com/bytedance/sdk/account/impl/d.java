// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.api.call.i;
import com.bytedance.sdk.account.mobile.thread.call.aa;
import com.bytedance.sdk.account.mobile.thread.call.c;
import com.bytedance.sdk.account.mobile.thread.call.v;
import com.bytedance.sdk.account.mobile.thread.call.w;
import com.ss.android.account.CnAccountUser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The mobile API: SMS codes, mobile login and change, password. */
public class d implements com.bytedance.sdk.account.api.i {
    private static final d INSTANCE = new d();

    public static com.bytedance.sdk.account.api.i a() {
        return INSTANCE;
    }

    @Override
    public void a(String mobile, int scene, int retry, String ticket, int unbindExist, int autoRead,
                  String captcha, String sharkTicket, Map<String, ?> extra, v callback) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("mobile", mobile);
        params.put("type", scene);
        params.put("ticket", ticket);
        o.a().call("POST", "/passport/mobile/send_code/", params, data -> {
            f<com.bytedance.sdk.account.mobile.query.w> response = new f<>();
            response.aX = new com.bytedance.sdk.account.mobile.query.w();
            response.aX.i = data.optString("sms_token", null);
            return response;
        }, response -> {
            if (response.g == -1005) {
                callback.a(response, response.g);
            } else {
                callback.e(response);
            }
        });
    }

    @Override
    public void a(String code, int scene, boolean needTicket, aa callback) {
        a(code, scene, needTicket, 0, null, callback);
    }

    @Override
    public void a(String code, int scene, boolean needTicket, int retry, String captcha, aa callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("type", scene);
        o.a().call("POST", "/passport/mobile/validate_code/", params, data -> {
            i response = new i();
            response.ticket = data.optString("ticket", null);
            return response;
        }, response -> {
            if (response.d) {
                callback.a(response);
            } else {
                callback.a(response, response.g);
            }
        });
    }

    @Override
    public void a(String mobile, String code, String captcha, c callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        user("/passport/mobile/sms_login/", params, callback);
    }

    @Override
    public void a(String mobile, String code, String captcha, String smsToken, c callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("sms_token", smsToken);
        user("/passport/mobile/change/", params, callback);
    }

    private void user(String path, Map<String, Object> params, c callback) {
        o.a().call("POST", path, params, data -> {
            f<com.bytedance.sdk.account.mobile.query.c> response = new f<>();
            response.aX = new com.bytedance.sdk.account.mobile.query.c();
            if (data.has("user_id")) {
                CnAccountUser user = new CnAccountUser();
                user.read(data);
                response.aX.user = user;
            }
            return response;
        }, response -> {
            if (response.g == -1005) {
                callback.a(response, response.g);
            } else {
                callback.e(response);
            }
        });
    }

    @Override
    public void a(String password, String captcha, w callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        o.a().call("POST", "/passport/password/set/", params, data -> {
            f<com.bytedance.sdk.account.mobile.thread.aa.a_2> response = new f<>();
            response.aX = new com.bytedance.sdk.account.mobile.thread.aa.a_2();
            return response;
        }, callback::a);
    }
}
