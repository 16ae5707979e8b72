/*
 * One linked third-party account record that Gson maps from snake_case JSON keys; the scope key
 * lands in scopeList as a single string.
 */
package com.bytedance.ttgame.module.account.link;

import com.google.gson.annotations.SerializedName;

public class LinkInfo {

    @SerializedName("open_id")
    public String openId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("scope")
    public String scopeList;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("platform_code")
    public int platformCode;

}
