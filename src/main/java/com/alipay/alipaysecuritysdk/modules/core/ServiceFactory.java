/*
 * Abstract factory contract: subclasses return an implementation of the requested service type,
 * set up from a ServiceConfig.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ServiceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServiceFactory() {
    }

    public abstract <T> T createService(Class<T> serviceClass, ServiceConfig config);
}
