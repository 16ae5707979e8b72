/*
 * Plain holder for a named byte array; only name has a setter here, so subclasses must fill data.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;

public class Payload {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected String name;
    protected byte[] data;

    public Payload() {
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
