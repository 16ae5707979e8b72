/*
 * Holds the fully qualified class names of bridge modules and builds instances of them by
 * reflection. It returns null whenever a name is empty or the class can't be loaded, constructed
 * or cast.
 */
package com.bytedance.ttgame.unity;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;

import java.lang.reflect.Constructor;

public class BridgeModuleUtils {
    /**
     * These names are public and not final, so code elsewhere can swap a module class before
     * getBridgeInstance is called with it.
     */
    public static String LOGIN_MODULE = "com.bytedance.ttgame.module.account.bridge.LoginModule";
    public static String PAY_MODULE = "com.bytedance.ttgame.module.account.bridge.PayModule";
    public static String ANTI_ADDICTION_MODULE  = "com.bytedance.ttgame.module.compliance.bridge.antiaddiction.AntiAddictionModule";
    public static String PROTOCOL_MODULE = "com.bytedance.ttgame.module.compliance.bridge.protocol.ProtocolModule";
    public static String REALNAME_MODULE = "com.bytedance.ttgame.module.compliance.bridge.realname.RealNameModule";
    public static String PRIVACY_MODULE = "com.bytedance.ttgame.module.compliance.bridge.privacy.PrivacyModule";
    public static String UPLOAD_USER_INFO_MODULE = "com.bytedance.ttgame.module.account.bridge.UploadUserInfoModule";
    public static String CUSTOM_LOGIN_MODULE = "com.bytedance.ttgame.module.account.custom.bridge.LoginModule";
    public static String AGE_GATE_MODULE = "com.bytedance.ttgame.module.compliance.bridge.agegate.AgeGateModule";
    public static String COOKIE_MODULE = "com.bytedance.ttgame.module.compliance.bridge.cookie.CookieModule";
    public static String SHARE_MODULE = "com.bytedance.ttgame.module.share.bridge.ShareModule";
    public static String PUSH_MODULE = "com.bytedance.ttgame.module.push.bridge.PushModule";
    public static String OSDK_MODULE = "com.bytedance.ttgame.module.osdk.bridge.OsdkBridgeModule";

    public static IBridgeModule getBridgeInstance(String className, IApplicationProvider iApplicationProvider){
        // TextUtils.isEmpty covers both null and the empty string, so either returns null without
        // any reflection.
        if(TextUtils.isEmpty(className)){
            return null;
        }
        try {
            Class t = Class.forName(className);
            // getConstructor finds only a public constructor taking exactly (String,
            // IApplicationProvider); any other signature throws NoSuchMethodException, which is
            // caught below.
            Constructor c = t.getConstructor(String.class, IApplicationProvider.class);
            // Every module built here gets the tunnel name "tunnel_unity"; a class that does not
            // implement IBridgeModule fails this cast with ClassCastException.
            IBridgeModule ins = (IBridgeModule) c.newInstance("tunnel_unity", iApplicationProvider);
            return ins;
        } catch (Exception e) {
             e.printStackTrace();
             SdkLog.e("getBridgeInstance",e.getMessage());
            return null;
        }
    }
}
