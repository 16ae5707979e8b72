// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.openticket.openmodel;

/** An access ticket of a Douyin account. */
public class AccessTicketData {
    public String clientKey;
    public String openId;
    public String ticket;
    public long expireTime;
    public long updateTimeStamp;
}
