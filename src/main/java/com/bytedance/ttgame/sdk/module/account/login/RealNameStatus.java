package com.bytedance.ttgame.sdk.module.account.login;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the account passed real-name verification, and whether a guardian must verify too.
 */
public class RealNameStatus {
    @SerializedName("is_verified")
    public boolean isVerified;
    @SerializedName("need_parent_verify")
    public boolean needParentVerify;
}
