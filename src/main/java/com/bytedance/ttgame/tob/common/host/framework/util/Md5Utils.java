/*
 * Computes MD5 digests of strings or byte arrays as 32-character lowercase hex strings. The String
 * overload encodes with the platform default charset and delegates to the byte overload. Both
 * print any exception and return null.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import java.security.MessageDigest;

/**
 * Md5Utils can get the MD5 string
 */
public class Md5Utils {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its hex character.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'} ;

    /**
     * Get md5 string
     *
     */
    public static String md5(String str){
        String md5 = null;
        try {
            // A null str throws NullPointerException here, which is caught, so the result is null.
            md5 = md5(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String md5(byte[] b){
        String md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            byte[] bytes = md.digest();
            // The 16 digest bytes give two hex characters each, for 32 in total.
            char[] value = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                byte val = bytes[i];
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For example, 0xA3 (-93) yields 'a' and then '3'.
                value[j++] = HEX_DIGITS[(val >>> 4) & 0xf];
                value[j++] = HEX_DIGITS[val & 0xf];
            }
            md5 = new String(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
}
