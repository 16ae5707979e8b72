/*
 * Describes the AwemeDelegateApi service to the framework. It gives the API's class name and its
 * implementation's class name, marks the service as not lifecycle-bound, and builds a new
 * ToGAwemeDelegateApi whenever an instance is requested.
 */
package com.bytedance.ttgame.tob.optional.aweme.delegate.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.delegate.impl.ToGAwemeDelegateApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AwemeDelegateApi__ServiceConfig implements IServiceConfig {

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public String getApiName() {
		// The class name is returned as a string literal, so it must match the interface's fully
		// qualified name exactly.
		return "com.bytedance.ttgame.tob.optional.aweme.delegate.api.AwemeDelegateApi";
	}

	@Override
	public boolean isLifecycle() {
		return false;
	}

	@Override
	public String getImplName() {
		return "com.bytedance.ttgame.tob.optional.aweme.delegate.impl.ToGAwemeDelegateApi";
	}

	@Override
	public Object newInstance() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b39f0af3c2f33c4e2fa189a21d43c069");
		if (patchProxyResult != null) {
			return (Object) patchProxyResult.result;
		}
		// newInstance delegates to newApiInstance, so the untyped and typed entry points share one
		// construction path.
		return newApiInstance();
	}
	
	public AwemeDelegateApi newApiInstance() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b39f0af3c2f33c4e2fa189a21d43c069");
		if (patchProxyResult != null) {
			return (AwemeDelegateApi) patchProxyResult.result;
		}
		// Each call creates a fresh instance; nothing is cached here.
		return new ToGAwemeDelegateApi();
	}
	
}
