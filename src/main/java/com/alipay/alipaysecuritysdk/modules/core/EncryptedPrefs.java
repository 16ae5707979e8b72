/*
 * Stores single string values encrypted in the SDK's SharedPreferences files. writeEncrypted
 * encrypts the value with CryptoUtil's key and saves it under the given entry of the file named by
 * the first string; readEncrypted loads that entry and decrypts it with the same key. Both methods
 * are static synchronized, so they share the class lock and a read cannot run in the middle of a
 * write.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized String readEncrypted(Context context, String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2}, null, changeQuickRedirect, true, "8a02f834a339660516f26ab0fc2f972f");
        if (proxy != null) {
            return (String) proxy.result;
        } else if (context == null || StringUtils2.isBlank(str) || StringUtils2.isBlank(str2)) {
            return null;
        } else {
            try {
                String string2 = PrefsStore.getString2(context, str, str2, "");
                // An absent entry reads as the empty default and is reported as null, so null
                // covers both missing and unreadable values.
                if (StringUtils2.isBlank(string2)) {
                    return null;
                }
                return CryptoUtil.decrypt(CryptoUtil.getKey(), string2);
            } catch (Throwable th) {
                SdkLogger.logThrowable("SEC_SDK-tool", th);
                return null;
            }
        }
    }

    public static synchronized void writeEncrypted(Context context, String str, String str2, String str3) {
        // Invalid names or a null context make the write a silent no-op; the value itself is not
        // checked before encryption.
        if (PatchProxy.proxy(new Object[]{context, str, str2, str3}, null, changeQuickRedirect, true, "b19aad81602ec2e62a934f5194d0646d") == null && !StringUtils2.isBlank(str) && !StringUtils2.isBlank(str2) && context != null) {
            try {
                String encrypted = CryptoUtil.encrypt(CryptoUtil.getKey(), str3);
                HashMap hashMap = new HashMap(1);
                hashMap.put(str2, encrypted);
                PrefsStore.putAll(context, str, hashMap);
            } catch (Throwable th) {
                SdkLogger.logThrowable("SEC_SDK-tool", th);
            }
        }
    }
}
