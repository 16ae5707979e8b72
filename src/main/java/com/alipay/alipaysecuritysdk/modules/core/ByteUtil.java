/*
 * Tells whether a byte array is absent or empty; null and zero-length arrays both count as empty.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class ByteUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(byte[] bArr) {
        return bArr == null || bArr.length == 0;
    }
}
