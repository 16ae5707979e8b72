/*
 * Carries a user's name, avatar URL and a free-form JSON object. The SerializedName annotations
 * map the fields to the snake_case keys name, avatar_url and extra when Gson reads or writes it.
 * Serializable marks it for Java serialization.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ShareUserInfo implements Serializable {
    public static ChangeQuickRedirect quickRedirect;
    @SerializedName("name")
    private String name;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Holds any further fields as raw JSON; the getter hands back this same object, so changes
     * made through it show up here.
     */
    @SerializedName("extra")
    private JsonObject extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public JsonObject getExtra() {
        return extra;
    }

    public void setExtra(JsonObject extra) {
        this.extra = extra;
    }
}
