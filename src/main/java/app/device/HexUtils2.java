/*
 * Hex-encodes bytes with lowercase digits and computes the MD5 of a string's UTF-8 bytes as hex.
 * The single-argument toHex checks for null and delegates to the ranged version, which does the
 * conversion. md5Hex turns empty input and any exception into null rather than throwing.
 */
package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.util.Objects;

public class HexUtils2 {
    public static ChangeQuickRedirect redirect;

    /**
     * Lookup table indexed by a 4-bit nibble, 0 to 15.
     */
    static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, redirect, true, "ce66023b6712c5571fee71088d5dd50c");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            if (str == null || str.length() == 0) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes("UTF-8"));
            return toHex(instance.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "0a80a380b7162e8670c0d91e5b645bd3");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Objects.requireNonNull(data, "bytes is null");
        return toHex(data, 0, data.length);
    }

    public static String toHex(byte[] data, int offset, int length) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Integer(offset), new Integer(length)}, null, redirect, true, "be7ffb39529198468ed3274018b15555");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Objects.requireNonNull(data, "bytes is null");
        // Rejects a range that starts before 0 or ends past the array, e.g. offset 4 with length 8
        // on a 10-byte array.
        if (offset < 0 || offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] out = new char[length * 2];
        int k = 0;
        int i = 0;
        while (i < length) {
            // Masking with 255 maps the signed byte into 0..255, e.g. (byte) -1 becomes 255 and
            // encodes as "ff", so the table index is never negative.
            int b = data[i + offset] & 255;
            int k2 = k + 1;
            char[] digits = HEX_DIGITS;
            // High nibble first, then low: 0x3c gives '3' followed by 'c'.
            out[k] = digits[b >> 4];
            k = k2 + 1;
            out[k2] = digits[b & 15];
            i++;
        }
        return new String(out, 0, out.length);
    }
}
