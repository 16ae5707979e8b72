/*
 * Wraps the native methods of the ttgame_tps_client library in static Java methods, and each
 * wrapper lets a non-null Robust patch result stand in for its native call. Init hands a key and
 * one of the TPSSDK_CRYPTO_* type codes to native code, and Encrypt and Decrypt forward byte
 * arrays to their natives. GetLastError, Close and Version forward unchanged. Init, GetLastError
 * and Close synchronize on the class; Encrypt, Decrypt and Version do not.
 */
package com.bytedance.ttgame.tps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TpsSdkClientEx {
    /**
     * Key-type codes for Init's keyType. Init passes the value to native code unchanged, so the
     * Java side checks neither the code nor the key length.
     */
    public static final int TPSSDK_CRYPTO_AES_CBC_128 = 2;
    public static final int TPSSDK_CRYPTO_AES_CBC_192 = 3;
    public static final int TPSSDK_CRYPTO_AES_CBC_256 = 4;
    public static final int TPSSDK_CRYPTO_RC4 = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final native int TpsSdkInit(byte[] key, int keyType);

    private static final native int TpsSdkGetLastError();

    private static final native void TpsSdkClose();

    private static final native byte[] TpsSdkEncrypt(byte[] packet);

    private static final native byte[] TpsSdkDecrypt(byte[] data);

    private static final native String TpsSdkVersion();

    public TpsSdkClientEx() {
    }

    /**
     * Returns the native int result as is; a patch result must be an Integer, since it is cast and
     * unboxed.
     */
    public static synchronized int Init(byte[] kinit, int keyType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{kinit, keyType}, null, changeQuickRedirect, true,
                "da2f62babed5eae71136cd93b5d36a3c");
        if (result != null) {
            return (Integer) result.result;
        }
        return TpsSdkInit(kinit, keyType);
    }

    public static synchronized int GetLastError() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "7a4a842682643d79eb0d0cd7be4ecab4");
        if (result != null) {
            return (Integer) result.result;
        }
        return TpsSdkGetLastError();
    }

    public static synchronized void Close() {
        // Any non-null patch result skips TpsSdkClose entirely; the patch value itself is ignored.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "095ea5292700f5fa6cdfb5c1822f84ca") != null) {
            return;
        }
        TpsSdkClose();
    }

    /**
     * Not synchronized, so it can run at the same time as Init or Close on another thread.
     */
    public static byte[] Encrypt(byte[] packet) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packet}, null, changeQuickRedirect, true,
                "f37c0c527b0ccdb5eadf7afb774e19cf");
        if (result != null) {
            return (byte[]) result.result;
        }
        byte[] data = TpsSdkEncrypt(packet);
        return data;
    }

    public static byte[] Decrypt(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true,
                "8c6865485763e056d8c472ab9bf3d43a");
        if (result != null) {
            return (byte[]) result.result;
        }
        byte[] packet = TpsSdkDecrypt(data);
        return packet;
    }

    public static String Version() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "6328a60ab4f2569dd790a590301f25f9");
        if (result != null) {
            return (String) result.result;
        }
        return TpsSdkVersion();
    }

    static {
        // Runs once when the class is initialized, before any wrapper can reach a native method.
        // If loading fails, the UnsatisfiedLinkError propagates, and later uses of the class throw
        // NoClassDefFoundError.
        System.loadLibrary("ttgame_tps_client");
    }
}
