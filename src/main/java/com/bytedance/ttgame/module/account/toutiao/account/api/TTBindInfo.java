/*
 * Public-field holder for a bound account's user type, user id, plain and encrypted nickname, and
 * two avatar strings.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTBindInfo {
    public int user_type;
    public String encryptedNickname;
    public String nickname;
    public String avatar_url;
    public String eternalAvatar;
    public long userId;

    /**
     * Fields print in a different order than they are declared, and userId is quoted even though
     * it is a long.
     */
    @Override
    public String toString() {
        return "TTBindInfo{" +
                "user_type=" + user_type +
                ", userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", eternalAvatar='" + eternalAvatar + '\'' +
                ", encryptedNickname='" + encryptedNickname + '\'' +
                '}';
    }
}
