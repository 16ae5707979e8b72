/*
 * Public mutable fields. toString quotes did and prints code as a plain number.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * 初始化成功的结果：设备号与结果码。
 */
public class InitResult {
    public String did;
    public int code;

    @Override
    public String toString() {
        return "InitResult{did='" + did + "', code=" + code + '}';
    }
}
