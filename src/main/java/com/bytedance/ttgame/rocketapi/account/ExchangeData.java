/*
 * Public mutable credentials returned in an ExchangeTokenResponse's data field.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 用登录码换到的凭证。
 */
public class ExchangeData {
    public String sdkOpenId;
    public String accessToken;
    public String storeRegion;
}
