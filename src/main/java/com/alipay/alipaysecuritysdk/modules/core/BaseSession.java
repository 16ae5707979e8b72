/*
 * Abstract holder for a Session that subclasses assign; the package-visible started flag is never
 * read here.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseSession {
    boolean started = false;
    protected Session session;

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseSession() {
    }

    public final Session getSession() {
        return this.session;
    }
}
