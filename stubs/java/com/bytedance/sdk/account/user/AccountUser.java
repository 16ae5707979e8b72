// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.user;

import com.ss.android.account.model2.PlatformAccountModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The passport user as a login answer describes it; b is the user id. */
public class AccountUser {
    public long b;
    public String mobileNickname;
    protected JSONObject extra = new JSONObject();
    private final Map<String, PlatformAccountModel> platforms = new LinkedHashMap<>();

    /** Reads the "data" object of a passport answer. */
    public void read(JSONObject data) {
        b = data.optLong("user_id");
        mobileNickname = data.optString("mobile", null);
        extra = data;
        JSONArray connects = data.optJSONArray("connects");
        for (int n = 0; connects != null && n < connects.length(); n++) {
            JSONObject c = connects.optJSONObject(n);
            PlatformAccountModel model = new PlatformAccountModel(c.optString("platform"));
            model.platformUid = c.optString("platform_uid");
            platforms.put(model.platformName, model);
        }
        if (mobileNickname != null && !platforms.containsKey("mobile")) {
            PlatformAccountModel model = new PlatformAccountModel("mobile");
            model.platformUid = mobileNickname;
            platforms.put("mobile", model);
        }
    }

    public long getUserId() {
        return b;
    }

    public Map<String, PlatformAccountModel> getPlatformAccounts() {
        return platforms;
    }

    public JSONObject getExtraInfo() {
        return extra;
    }
}
