/*
 * Base64-decodes a byte array and AES-decrypts it, using the password's bytes as the key. It
 * returns the text before the first '$'. Every failure gives an empty string: a bad Base64 input,
 * an empty or null password, or a cipher error.
 */
package com.bytedance.framwork.core.task.util;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static String decrypt(byte[] encrypted, String password) {
        byte[] decrypted;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{encrypted, password}, null, changeQuickRedirect, true, "dae94add1f92c2102214b4dc1eb23062");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            decrypted = Base64.decode(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        String originalString = "";
        try {
            // AES accepts only 16, 24 or 32 key bytes. With any other length, init throws and the
            // method returns an empty string.
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // With NoPadding the input must be a whole number of 16-byte blocks, otherwise doFinal
            // throws. For example, decrypted text "abc$" followed by padding bytes yields "abc".
            byte[] original = cipher.doFinal(decrypted);
            originalString = new String(original);
            // plaintext is terminated by '$'
            int endIndex = originalString.indexOf('$');
            originalString = (endIndex != -1) ? originalString.substring(0, endIndex) : originalString;
        } catch (Exception ex) {

        }
        return originalString;
    }
}
