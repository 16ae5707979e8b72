/*
 * Reads a whole file into memory as a byte array, returning null for a blank path, a missing file
 * or any read error.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] readFileBytes(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "1b48f9fed1f2b0b3f629863212cf437f");
        if (proxy != null) {
            return (byte[]) proxy.result;
        } else if (StringUtils2.isBlank(str)) {
            return null;
        } else {
            if (!new File(str).exists()) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(str)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Reads in 10240-byte chunks appended to a growing buffer; a 25600-byte file takes
                // reads of 10240, 10240 and 5120 bytes before read returns -1.
                byte[] bArr = new byte[10240];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        fileInputStream.close();
                        return byteArrayOutputStream.toByteArray();
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            } catch (Exception unused) {
                return null;
            }
        }
    }
}
