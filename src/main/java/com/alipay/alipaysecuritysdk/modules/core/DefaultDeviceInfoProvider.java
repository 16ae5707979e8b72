/*
 * Default device-info source installed by SdkComponents: it builds a small map of platform, build
 * and SDK identifiers, and answers token lookups with empty results. The first two methods offer
 * their call to PatchProxy first and return its result when one is given, running their own body
 * only otherwise.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;
import android.os.Build;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class DefaultDeviceInfoProvider implements DeviceInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.alipaysecuritysdk.modules.core.DeviceInfoProvider
    public final Map<String, String> getSimpleDeviceInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8e16a5a347c6f6563cae6b0c6a7cce0c");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        // A new map is built on each call; the SDK label and version entries are constants, and
        // the platform values come from android.os.Build.
        HashMap hashMap = new HashMap();
        hashMap.put("AE1", "android");
        hashMap.put("AE10", Build.MODEL);
        hashMap.put("AE12", Build.VERSION.RELEASE);
        hashMap.put("AA3", "APPSecuritySDK-DeepSec");
        hashMap.put("AA4", "P7.0.1.20220813");
        // App version and package name need a Context, so with a null context the map simply lacks
        // the AA2 and AA1 entries.
        if (context != null) {
            hashMap.put("AA2", AppInfo2.getAppVersion(context));
            hashMap.put("AA1", context.getPackageName());
        }
        hashMap.put("AE13", Build.VERSION.SDK);
        return hashMap;
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.DeviceInfoProvider
    public final TokenResult getTokenResultFromCache(String str) throws APSecException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "c3501bb5f854f62c51de8bbf8e0b1f09");
        if (proxy != null) {
            return (TokenResult) proxy.result;
        }
        // The key argument is ignored; callers get a new, empty TokenResult on each call.
        return new TokenResult();
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.DeviceInfoProvider
    public final String getLocalToken(String str) {
        // No local token is kept here; every key yields the empty string.
        return "";
    }
}
