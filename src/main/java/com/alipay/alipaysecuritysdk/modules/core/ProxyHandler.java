/*
 * Dynamic-proxy handler for a service interface: every call on the proxy goes, with its method and
 * arguments, to a CallDispatcher, and the dispatcher's return value becomes the call's result.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The transport and service class are stored but not read by invoke; only the dispatcher takes
     * part in calls.
     */
    protected Transport target;
    protected CallDispatcher dispatcher;
    protected Class<?> serviceClass;

    public ProxyHandler(Transport transport, Class<?> serviceInterface, CallDispatcher callDispatcher) {
        this.target = transport;
        this.serviceClass = serviceInterface;
        this.dispatcher = callDispatcher;
    }

    @Override
    public final Object invoke(Object instance, Method callingMethod, Object[] callingArgs) throws RpcException {
        // A non-null PatchProxy result short-circuits dispatch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, callingMethod, callingArgs}, this, changeQuickRedirect, false, "0f7bc8d78bf9cd869c0955661bc4695d");
        if (result != null) {
            return result.result;
        }
        // The proxy instance itself is not forwarded.
        return this.dispatcher.dispatch(callingMethod, callingArgs);
    }

}
