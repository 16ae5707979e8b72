package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Hex encoding and decoding. Every method first offers the call to the Robust patch proxy; a
 * non-null result is returned in place of running the body.
 */
public class HexUtils {
     public static ChangeQuickRedirect redirect;
    private static final char[] lowerDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] upperDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Maps one hex character, in either case, to 0..15. The index appears only in the error
     * message.
     */
    protected static int hexDigitValue(char ch, int index) throws DecodeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Character(ch), new Integer(index)}, null, redirect, true, "3344240122347906ac8069be3fc906f4");
        if (result != null) {
            return (Integer) result.result;
        }
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new DecodeException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    public static String encodeHexString(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "b59515fd12f888c8a8c9a73c96dbbafa");
        if (result != null) {
            return (String) result.result;
        }
        return new String(encodeLowerHex(data));
    }

    public static byte[] decodeHex(String data) throws DecodeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "f22f923fc8e75c55045c103fab201dcb");
        if (result != null) {
            return (byte[]) result.result;
        }
        return decodeHex(data.toCharArray());
    }

    public static byte[] decodeHex(char[] data) throws DecodeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "6f1b2791665a9aca5540b97b958ca390");
        if (result != null) {
            return (byte[]) result.result;
        }
        int length = data.length;
        int i = 0;
        // Two characters make one byte, so an odd count is rejected before allocating. Otherwise
        // the second read at j would run past the end.
        if ((length & 1) != 0) {
            throw new DecodeException("Odd number of characters.");
        }
        byte[] out = new byte[(length >> 1)];
        int j = 0;
        while (j < length) {
            // High nibble first: "a3" gives 0xA0 | 0x3 = 0xA3.
            int f = hexDigitValue(data[j], j) << 4;
            j++;
            f = f | hexDigitValue(data[j], j);
            j++;
            // The cast wraps values above 127 to negatives, so 0xA3 becomes -93.
            out[i] = (byte) (f & 255);
            i++;
        }
        return out;
    }

    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Byte(toLowerCase ? (byte) 1 : (byte) 0)}, null, redirect, true, "1229dab7a25a2624c3c1b7e5fcbd027b");
        if (result != null) {
            return (char[]) result.result;
        }
        return encodeHexWithDigits(data, toLowerCase ? lowerDigits : upperDigits);
    }

    protected static char[] encodeHexWithDigits(byte[] data, char[] digits) {
        int dataLength = data.length;
        // The output is always twice the input length, and an empty array gives an empty result.
        char[] out = new char[(dataLength << 1)];
        int j = 0;
        int i = 0;
        while (i < dataLength) {
            int i2 = j + 1;
            // Masking before the shift keeps negative bytes inside 0..15 as indexes, so byte -1
            // (0xFF) encodes as "ff".
            out[j] = digits[(data[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = digits[data[i] & 15];
            i++;
        }
        return out;
    }

    public static char[] encodeLowerHex(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "224dd341a07b16e89b9b88c61e5fdf6e");
        if (result != null) {
            return (char[]) result.result;
        }
        return encodeHex(data, true);
    }
}
