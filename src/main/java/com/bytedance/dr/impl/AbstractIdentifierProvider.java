/*
 * Fetches a device identifier from a bound system service, leaving subclasses to supply the bind
 * Intent and the converter that turns the bound service into a string. isSupported asks
 * availabilityCheck whether a service answers serviceAction. getIdentifier passes the Intent and
 * converter to a ServiceBinder and wraps any non-empty answer in an IdentifierResult. Each method
 * first offers its call to PatchProxy and returns the patched result whenever one comes back.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.bdtracker.CachedValue;
import com.bytedance.bdtracker.ServiceBinder;
import com.bytedance.bdtracker.ServiceUtils;
import com.bytedance.dr.IdentifierService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class AbstractIdentifierProvider<SERVICE> implements IdentifierService {

    public static ChangeQuickRedirect quickRedirect;
    public final String serviceAction;
    /**
     * compute expects the Context as objects[0], which is the argument isSupported passes to get.
     */
    public final CachedValue<Boolean> availabilityCheck = new CachedValue<Boolean>() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public Boolean compute(Object[] objects) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects}, this, quickRedirect, false, "24af5078360aa270607be7c55e89a8ec");
            if (proxy != null) {
                return (Boolean) proxy.result;
            }
            return ServiceUtils.isServiceAvailable(((Context) objects[0]), serviceAction);
        }
    };

    public AbstractIdentifierProvider(String serviceAction) {
        this.serviceAction = serviceAction;
    }

    @Override
    public boolean isSupported(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, "cb5fef06c421fb65b24a77bac4f2c414");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // A null context short-circuits to false, so the availability check never receives null.
        return context != null && availabilityCheck.get(context);
    }

    @Override
    public IdentifierService.IdentifierResult getIdentifier(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, "b37f6a5c17cb6f115fef23d786017670");
        if (proxy != null) {
            return (IdentifierService.IdentifierResult) proxy.result;
        }
        Intent intent = buildBindIntent(context);
        ServiceBinder.Converter<SERVICE, String> transformer = getResultConverter();
        String oaid = new ServiceBinder<SERVICE, String>(context, intent, transformer).query();
        // A null or empty string gives null, so callers never get a result that holds an empty
        // identifier.
        if (TextUtils.isEmpty(oaid)) {
            return null;
        } else {
            IdentifierService.IdentifierResult res = new IdentifierService.IdentifierResult();
            res.identifier = oaid;
            return res;
        }
    }

    /**
     * The Intent built here must reach the same service whose interface getResultConverter knows
     * how to read.
     */
    public abstract Intent buildBindIntent(Context context);

    public abstract ServiceBinder.Converter<SERVICE, String> getResultConverter();

}
