// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.ss.android.account;

import com.bytedance.sdk.account.user.AccountUser;

import org.json.JSONObject;

/** The passport user with the profile fields of the CN build. */
public class CnAccountUser extends AccountUser {
    private String nickname;
    private String avatarUrl;

    @Override
    public void read(JSONObject data) {
        super.read(data);
        nickname = data.optString("screen_name", null);
        avatarUrl = data.optString("avatar_url", null);
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
