/*
 * Serializable event that pairs an AccountManageResult with an int event type. Both can be changed
 * through setters after construction.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import java.io.Serializable;

public class AccountManageEvent implements Serializable {

    private AccountManageResult result;
    private int eventType;

    public AccountManageResult getResult() {
        return result;
    }

    public void setResult(AccountManageResult result) {
        this.result = result;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public AccountManageEvent(AccountManageResult result, int eventType) {
        this.result = result;
        this.eventType = eventType;
    }

    /**
     * Status values. Nothing in this class links them to result or eventType.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    /**
     * Event type values. eventType is a plain int, so setEventType accepts any number, not only
     * these two.
     */
    public static final int OPEN_BIND_PHONE_TYPE = 0;
    public static final int CLOSE_BIND_MOBILE_TYPE = 3;

    @Override
    public String toString() {
        return "AccountManageEvent{" +
                "result=" + result +
                ", eventType=" + eventType +
                '}';
    }
}
