package com.bytedance.ttgame.module.database.api;

import com.google.gson.annotations.SerializedName;

/**
 * One platform account bound to the user (user_info.connect_infos_new holds a list of them).
 */
public class ConnectInfoDataNew {
    public String puid;

    public int user_type;

    public String avatar_url;

    public String nickname;

    @SerializedName("eternal_avatar")
    public String eternalAvatar;

    @SerializedName("encrypted_nickname")
    public String encryptedNickname;
}
