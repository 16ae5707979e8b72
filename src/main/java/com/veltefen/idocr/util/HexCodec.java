/*
 * Converts among text, bytes, hex and Base64, and pads strings with a repeating fab pattern.
 * repeatFabLower and repeatFabUpper tile "fab" or "FAB" to an exact length, and padTo20 uses the
 * uppercase one to bring strings to 20 characters. The hex routines differ in letter case and
 * charset: toHexUtf8 writes uppercase digits that fromHexString reads, while hexToBytes accepts
 * either case and bytesToHex writes uppercase. readAllBytes drains a stream, and streamToBase64
 * encodes the result. Each public method first passes its arguments to PatchProxy and returns the
 * patched result when one is given.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 十六进制和Base64相关工具类
 *
 */
public final class HexCodec {
    /**
     * Hot-patch redirect used by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns exactly count characters of the repeating "fab" pattern; for example, 7 gives
     * "fabfabf". Zero or a negative count gives "", because the group loop does not run and a
     * negative remainder matches neither case.
     */
    public static String repeatFabLower(int count) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, (Object)null, patchRedirect, true, "91d7a8483d3633a74440e6f4533bb5c1");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        int fullGroups = count / 3;
        int remainder = count % 3;
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < fullGroups; ++i) {
            builder.append("fab");
        }

        if (remainder == 1) {
            builder.append("f");
        } else if (remainder == 2) {
            builder.append("fa");
        } else {
            builder.append("");
        }

        return builder.toString();
    }

    /**
     * Uppercase twin of repeatFabLower; for example, 5 gives "FABFA".
     */
    public static String repeatFabUpper(int count) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, (Object)null, patchRedirect, true, "5ffd0933a2fc7988b754be732bdb1087");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        int fullGroups = count / 3;
        int remainder = count % 3;
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < fullGroups; ++i) {
            builder.append("FAB");
        }

        if (remainder == 1) {
            builder.append("F");
        } else if (remainder == 2) {
            builder.append("FA");
        } else {
            builder.append("");
        }

        return builder.toString();
    }

    public static String toHexUtf8(String text) {
        try {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, (Object)null, patchRedirect, true, "b19be10a97eb476c0c81d483c3881854");
            if (patchProxyResult != null) {
                return (String)patchProxyResult.result;
            }

            // Each UTF-8 byte becomes two uppercase hex digits, high nibble first; for example,
            // "é" is bytes C3 A9 and gives "C3A9".
            char[] hexChars = "0123456789ABCDEF".toCharArray();
            StringBuilder builder = new StringBuilder("");
            byte[] bytes = text.getBytes("UTF-8");

            for(int i = 0; i < bytes.length; ++i) {
                builder.append(hexChars[(bytes[i] & 240) >> 4]);
                builder.append(hexChars[bytes[i] & 15]);
            }

            return builder.toString();
        } catch (Throwable e) {
            // Rethrows the charset exception from getBytes without a checked declaration.
            throw sneakyThrow(e);
        }
    }

    public static String fromHexString(String hex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{hex}, (Object)null, patchRedirect, true, "3f9ba5ad85e88a21391b65e6eb276cc9");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];

        // Reads pairs of uppercase hex digits; an odd trailing character is ignored. For example,
        // "4142" gives bytes 0x41 0x42, which decode as "AB" with the default charset.
        for(int i = 0; i < bytes.length; ++i) {
            int offset = i * 2;
            bytes[i] = (byte)(("0123456789ABCDEF".indexOf(hexChars[offset]) * 16 + "0123456789ABCDEF".indexOf(hexChars[offset + 1])) & 255);
        }

        // Bytes are decoded with the platform default charset, not the UTF-8 that toHexUtf8
        // encodes with.
        return new String(bytes);
    }

    public static String padTo20(String text) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, (Object)null, patchRedirect, true, "3880bf6da272773eacf37b1d1e5c0573");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            // Strings longer than 20 keep their last 20 characters; null or empty input returns
            // "".
            if (text.length() > 20) {
                return text.substring(text.length() - 20);
            } else {
                builder.append(text);
                // Shorter strings are padded to exactly 20; for example, "ABC" gets 17 pad
                // characters, "FABFABFABFABFABFA".
                builder.append(repeatFabUpper(20 - text.length()));
                return builder.toString();
            }
        } else {
            return "";
        }
    }

    /**
     * Expects an even number of hex digits and accepts upper or lower case through
     * Character.digit; "0aFF" gives the bytes 0x0A and 0xFF.
     */
    public static byte[] hexToBytes(String hex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{hex}, (Object)null, patchRedirect, true, "f5b5e9ca788d3b4d69aa8f1ff222bafb");
        if (patchProxyResult != null) {
            return (byte[])patchProxyResult.result;
        }

        int length = hex.length();
        byte[] bytes = new byte[length / 2];

        for(int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }

        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bytes}, (Object)null, patchRedirect, true, "d0d82cf1716b299f9ba6b6b4febc33a9");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        String hex = "";

        try {
            for(int i = 0; i < bytes.length; ++i) {
                String byteHex = Integer.toHexString(bytes[i] & 255);
                if (byteHex.length() == 1) {
                    // Single-digit values are zero-padded so that each byte takes exactly two
                    // characters and the output can be split back into pairs.
                    byteHex = "0" + byteHex;
                }

                hex = hex + byteHex.toUpperCase();
            }
        } catch (Exception e) {
        }

        // Returns an empty string for an empty array or when an exception occurs.
        return hex;
    }

    public static final byte[] readAllBytes(InputStream input) {
        try {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{input}, (Object)null, patchRedirect, true, "71bd8a113b4685ce4c817f00e6f46452");
            if (patchProxyResult != null) {
                return (byte[])patchProxyResult.result;
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Copies in chunks of 100 bytes until read returns -1 or 0. The stream is not closed
            // here, so the caller still owns it.
            byte[] buffer = new byte[100];

            while(true) {
                int read = input.read(buffer, 0, 100);
                if (read <= 0) {
                    return output.toByteArray();
                }

                output.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String streamToBase64(InputStream input) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{input}, (Object)null, patchRedirect, true, "466b0d0c7f7acdf73701033c55d4e5f4");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
        return new String(Base64.encode(readAllBytes(input), 2));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in DeviceInfo2; the return type lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
