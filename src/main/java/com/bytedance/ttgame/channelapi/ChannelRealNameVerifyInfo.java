package com.bytedance.ttgame.channelapi;

/**
 * The channel's answer about the account's real-name verification.
 */
public class ChannelRealNameVerifyInfo {
    public int code;
    public String message;
    public int extraErrorCode;
    public String extraErrorMessage;
    public boolean isVerify;
    public boolean needParentVerify;
    public String realName;
    public String identityNumber;
    public String additionalInfo;
    /** Sent on to the SDK server's real-name notice when not empty. */
    public String uploadInfo;
    public int age;
    public String anti_messgae;
}
