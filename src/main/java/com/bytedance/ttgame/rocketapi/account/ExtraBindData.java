/*
 * Public mutable fields for one linked account. ExtraData and GameUserInfo both hold lists of
 * these.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 账号绑定的一个三方账号。
 */
public class ExtraBindData {
    public int user_type;
    public String userId;
    public String nickname;
    public String avatar_url;
    public String eternalAvatar;
    public String encryptedNickname;
}
