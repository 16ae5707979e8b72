/*
 * Pairs a code with a message. The single constructor sets both, but the fields stay public and
 * writable.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class QRCodeLoginResult {
    public int code;
    public String message;

    public QRCodeLoginResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
