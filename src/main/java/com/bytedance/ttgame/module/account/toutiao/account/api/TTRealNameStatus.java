/*
 * Holds verification and parent-verification flags together with a result code and message.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTRealNameStatus {

    public boolean isVerify;
    public boolean needParentVerify;

    public int code;
    public String message;
}
