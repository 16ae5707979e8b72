package com.bytedance.ttgame.channel.account.pojo;

/**
 * What a channel login sends to the game account server: the channel, the channel's login data
 * (JSON text) and the account it logged in.
 */
public class VerifyLoginParams {
    private final String channelId;
    private final String data;
    private final int userType;
    private final long userId;
    private boolean quote;

    public VerifyLoginParams(String channelId, String data, int userType, long userId) {
        this.channelId = channelId;
        this.data = data;
        this.userType = userType;
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getData() {
        return data;
    }

    public int getUserType() {
        return userType;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isQuote() {
        return quote;
    }

    public void setQuote(boolean quote) {
        this.quote = quote;
    }
}
