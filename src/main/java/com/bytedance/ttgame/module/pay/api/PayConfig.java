/*
 * Holds one mutable value, iapKey, through a plain getter and setter.
 */
package com.bytedance.ttgame.module.pay.api;

/**
 * The channel config's payment settings.
 */
public class PayConfig {
    private String iapKey;

    public String getIapKey() {
        return iapKey;
    }

    public void setIapKey(String iapKey) {
        this.iapKey = iapKey;
    }
}
