package com.bytedance.ttgame.channel.account;

/**
 * Server codes of a channel login that the user must acknowledge in a dialog (the account is
 * banned or being deleted) rather than in a toast.
 */
public class ChannelLoginErrorCode {
    static final int ACCOUNT_BANNED = 1011;
    static final int ACCOUNT_DELETING = 1012;

    public static boolean isFailNeedDialog(int serverCode) {
        return serverCode == ACCOUNT_BANNED || serverCode == ACCOUNT_DELETING;
    }
}
