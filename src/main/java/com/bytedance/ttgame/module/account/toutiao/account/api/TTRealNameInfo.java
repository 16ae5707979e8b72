/*
 * Holds real name and identity number data together with a result code and message.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTRealNameInfo {
    public String realName;
    public String identityNumber;

    public int code;
    public String message;
}
