/*
 * Static helpers for three separate jobs: 3DES encryption of a UTF-8 string into uppercase hex
 * under a hex-coded key, SHA-256 of a string, and random strings of lowercase letters and digits.
 * Each static method first passes its arguments to PatchProxy and returns the patched result when
 * one comes back; otherwise it runs its own body. Encryption relies on HexCodec both to decode the
 * key and to encode the ciphertext.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 *
 */
public class CryptoUtils {
    /**
     * Hot-patch redirect handed to every PatchProxy.proxy call in this class; while it yields no
     * result, the methods run their own code.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 3DES(DESede)加密，结果为十六进制字符串，失败时返回null
     *
     * @param key  十六进制key值
     * @param data 数据
     * @return 字符串
     */
    public static String desEncrypt(String key, String data) {
        String result = null;
        // A non-null result means a patch has taken over this call, so its value is returned and
        // the body below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, data}, (Object)null, patchRedirect, true, "02f331552552b76440d22f7c8544d02d");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        try {
            // The key arrives as hex, so 48 hex digits decode to the 24 bytes a three-key DESede
            // key uses.
            SecretKeySpec keySpec = new SecretKeySpec(HexCodec.hexToBytes(key), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; with PKCS7 padding, the output length is the input
            // rounded up to a multiple of 8 bytes.
            cipher.init(1, keySpec);
            byte[] encryData = cipher.doFinal(data.getBytes("UTF-8"));
            // Example: "abc" is 3 UTF-8 bytes, padded to one 8-byte block, giving 16 uppercase hex
            // characters.
            result = HexCodec.bytesToHex(encryData);
        } catch (Exception e) {
        }
        // Any failure, such as a bad key, a missing cipher or a null argument, is swallowed and
        // leaves the result null, so callers must check for null.
        return result;
    }

    /********************************************************************* 摘要函数 ****************************************************************/

    /**
     * 摘要哈希
     * 输入字符串
     *
     * @return byte array
     */
    public static byte[] sha256(String str) {
        MessageDigest digest = null;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, (Object) null, patchRedirect, true, "4eafa79f7859c4f709411863215fa033");
        if (patchProxyResult != null) {
            return (byte[]) patchProxyResult.result;
        }

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        digest.reset();
        // The string is encoded with the platform default charset, and the result is always 32
        // bytes long.
        return digest.digest(str.getBytes());
    }

    /********************************************** 随机数生成 ****************************************************/

    /**
     * 生成数字和字符的混合随机数
     *
     * @param length
     * @return String
     */
    public static String randomAlphaNumeric(int length) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(length)}, (Object)null, patchRedirect, true, "4c3f3ac1fe9f3290e7b6245fbf828f66");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        Random random = new Random();
        StringBuffer buffer = new StringBuffer();

        String alphabet;
        // The loop has no body: each pass appends one of the 36 characters picked at random, until
        // the buffer reaches length; a length of zero or less gives an empty string.
        for(alphabet = "abcdefghijklmnopqrstuvwxyz0123456789"; buffer.length() < length; buffer.append(alphabet.charAt(random.nextInt(alphabet.length())))) {
            ;
        }

        return buffer.toString();
    }

    public CryptoUtils() {
    }
}
