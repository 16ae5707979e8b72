/*
 * Supplies app identity values (name, version, channel and app id) to code that reads them through
 * the AppContext interface, combining the Android package info for mContext with fields of the
 * SdkConfig given to the constructor. Each getter that reads package info, the channel or the app
 * id first calls PatchProxy.proxy, and when that returns a non-null result its value is returned
 * in place of the method's own body. Values this class does not fill in (the A/B fields, device id
 * and feedback key) come back as fixed null, 0 or empty values. The class keeps no cache of its
 * own, so each call reads the package info or config again.
 */
package com.bytedance.ttgame.main.internal.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.reader_apk.d;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.AppContext;

public class SdkAppContext implements AppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every AppInfoUtil and d.a lookup, and kept for the object's whole life.
     */
    private final Context mContext;
    /**
     * Must be non-null, because getAppName, getChannel, getTweakedChannel, getUpdateVersionCode
     * and getAid read its fields without a check.
     */
    private SdkConfig sdkConfig;

    public SdkAppContext(Context context, SdkConfig sdkConfig) {
        this.mContext = context;
        this.sdkConfig = sdkConfig;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getStringAppName() {
        // A non-null proxy result means the call was redirected, so its value is returned and the
        // lookup below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0a143a2d1788825bde25bb0a07e9fb6e");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Label taken from the installed package, unlike getAppName, which returns the configured
        // sdkConfig.appName.
        return AppInfoUtil.getAppName(mContext);
    }

    @Override
    public String getAppName() {
        return sdkConfig.appName;
    }

    @Override
    public String getAbClient() {
        // No A/B test data is supplied here: the other A/B getters also return null, and getAbFlag
        // returns 0.
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public String getAbVersion() {
        return null;
    }

    @Override
    public String getVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "95ec3a7742b73093c087771a320eb353");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return AppInfoUtil.getAppVersionName(mContext);
    }

    @Override
    public String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "dd7891a561847ff81994b6ce4a838886");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // The first non-empty value wins, in this order: the value from d.a, then
        // sdkConfig.channel_data, then sdkConfig.channel, then the literal "bsdk". For example,
        // d.a giving null with channel_data and channel both null yields "bsdk", while the same
        // case with channel "store" yields "store".
        String channel = d.a(mContext);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (!TextUtils.isEmpty(sdkConfig.channel_data)) {
            return sdkConfig.channel_data;
        }
        return StringUtil.isNullOrEmpty(sdkConfig.channel) ? "bsdk" : sdkConfig.channel;
    }

    @Override
    public String getTweakedChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "363694aa1341bbb809d2d105c6ec8ee7");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Same precedence as getChannel, so the tweaked and plain channels are equal unless one of
        // them is redirected.
        String channel = d.a(mContext);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (!TextUtils.isEmpty(sdkConfig.channel_data)) {
            return sdkConfig.channel_data;
        }
        return StringUtil.isNullOrEmpty(sdkConfig.channel) ? "bsdk" : sdkConfig.channel;

    }

    @Override
    public int getVersionCode() {
    
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "28cf515ba03e76f74cfbe524584c28cf");
        if (proxy != null) {
            return (int) proxy.result;
        }
        return AppInfoUtil.getAppVersionCode(mContext);
    }

    @Override
    public int getUpdateVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c7f31740abc00ab38c276fb6addcec97");
        if (proxy != null) {
            return (int) proxy.result;
        }
        // An updateVersionCode of 0 counts as unset. With 0 configured and a manifest code of 120
        // the result is 120, and with 125 configured it is 125.
        return sdkConfig.updateVersionCode == 0
                ? AppInfoUtil.getAppVersionCode(mContext)
                : sdkConfig.updateVersionCode;
    }

    @Override
    public int getManifestVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a5cc75375916df97ec2766831874ac04");
        if (proxy != null) {
            return (int) proxy.result;
        }
        return AppInfoUtil.getAppVersionCode(mContext);
    }

    @Override
    public String getManifestVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b240030dd2fd43a76216998ac506fdfa");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Same source as getVersion, so the two agree unless one of them is redirected.
        return AppInfoUtil.getAppVersionName(mContext);
    }

    @Override
    public String getDeviceId() {
        // Returns an empty string rather than null.
        return "";
    }

    @Override
    public int getAid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "50fd9c3469a2c18057b52772879b0357");
        if (proxy != null) {
            return (int) proxy.result;
        }
        // Converts sdkConfig.appId through NumberUtils.getInteger, passing 1807 as its second
        // argument.
        return NumberUtils.getInteger(sdkConfig.appId, 1807);
    }

    @Override
    public String getFeedbackAppKey() {
        return null;
    }
}
