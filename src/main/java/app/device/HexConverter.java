package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HexConverter {
     public static ChangeQuickRedirect redirect;
    public static String toHexString(byte[] byteArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{byteArray}, null, redirect, true, "4bffbaca115a1bb8d79163190dcd3e40");
        if (result != null) {
            return (String) result.result;
        }
        // Null input yields null, not an empty string.
        if (byteArray == null)
            return null;
        char[] ret = "0123456789abcdef".toCharArray();
        char[] ret_ = new char[byteArray.length * 2];

        for (int i = 0; i < byteArray.length; i++) {
            // The mask strips sign extension so b stays in 0..255 and both lookups stay within 16
            // entries.
            int b = byteArray[i] & 0xFF;
            ret_[i * 2] = ret[b >>> 4];
            ret_[i * 2 + 1] = ret[b & 0x0F];
        }
        return new String(ret_);
    }

    public static byte[] fromHexString(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, redirect, true, "dc8464892dfe111300d9ca7445451d5f");
        if (result != null) {
            return (byte[]) result.result;
        }
        // The input length must be even, or charAt(i + 1) throws. Non-hex characters are not
        // rejected; Character.digit returns -1 for them.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
