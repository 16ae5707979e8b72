/*
 * Reply to setLoginCode. isSuccess reports true only when code is exactly 0.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 用登录码换凭证的服务端应答。
 */
public class ExchangeTokenResponse {
    public int code;
    public String message;
    public ExchangeData data;

    public boolean isSuccess() {
        return code == 0;
    }
}
