// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.common.model;

/** An answer of the Douyin app: errorCode 0 is success. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
