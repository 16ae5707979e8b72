/*
 * Wraps one AccountErrorHandleService. getNetworkError, getClientError and convertError each ask
 * PatchProxy.proxy first, passing the call's name and arguments. A non-null PatchProxyResult has
 * its result cast and returned in place of the wrapped answer; otherwise the call goes to the
 * wrapped service.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The proxy class for AccountErrorHandleService
 */
public class Proxy__AccountErrorHandleService implements IAccountErrorHandleService {
    /**
     * Static, so the value PatchProxy consults is shared by every proxy instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountErrorHandleService proxy = new AccountErrorHandleService();

    public IAccountErrorHandleService getProxy() {
        // Returns the wrapped instance itself; calls made on it do not go through PatchProxy.
        return proxy;
    }

    @Override
    public NetworkError getNetworkError() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getNetworkError");
        if (result != null) {
            return (NetworkError) result.result;
        }
        return proxy.getNetworkError();
    }

    @Override
    public ClientError getClientError() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getClientError");
        if (result != null) {
            return (ClientError) result.result;
        }
        return proxy.getClientError();
    }

    @Override
    public Success getSuccess() {
        // This call goes straight to the wrapped service without asking PatchProxy.
        return proxy.getSuccess();
    }

    @Override
    public GSDKError convertError(int code, String message) {
        // The arguments are boxed in the order code, then message.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, "convertError");
        if (result != null) {
            return (GSDKError) result.result;
        }
        return proxy.convertError(code, message);
    }
}
