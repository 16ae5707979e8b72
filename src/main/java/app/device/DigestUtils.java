/*
 * Computes MD5 and SHA-1 digests of byte arrays and strings, as raw bytes or as hex text through
 * HexConverter. Each hex method wraps a byte method, and each byte method gets a new MessageDigest
 * from getDigest by algorithm name and digests the whole input in one call. Before running its own
 * body, each method passes its arguments to PatchProxy.proxy with the shared patchRedirect field
 * and returns the proxy's result whenever that result is non-null. No state is kept between calls.
 */
package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /**
     * Shared by every method as the redirect passed to PatchProxy.proxy; the methods are static,
     * so they pass null as the target instance.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static MessageDigest md5Digest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "1b7d1725e3c0368ac1b18dc99dca67df");
        if (result != null) {
            return (MessageDigest) result.result;
        }
        return getDigest("MD5");
    }

    /**
     * Wraps the checked NoSuchAlgorithmException in an unchecked IllegalArgumentException so
     * callers need no throws clause; "MD5" and "SHA-1" must be supported by every Java platform.
     */
    public static MessageDigest getDigest(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, "d1b048ae3fe73ec9a096c43807679418");
        if (result != null) {
            return (MessageDigest) result.result;
        }
        try {
            return MessageDigest.getInstance(str);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] md5Bytes(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, null, patchRedirect, true, "2313a6eb2bac76ccb2c5457a72892ed9");
        if (result != null) {
            return (byte[]) result.result;
        }
        // getDigest returns a new instance on each call, so no digest state is shared between
        // calls or threads; the result is 16 bytes.
        return md5Digest().digest(bArr);
    }

    public static String md5Hex(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, null, patchRedirect, true, "63c3e61d1ff4f55d607a258bcb371ab7");
        if (result != null) {
            return (String) result.result;
        }
        // Hex text of the 16 MD5 bytes.
        return HexConverter.toHexString(md5Bytes(bArr));
    }

    //----------sha1---------------------------
    public static MessageDigest sha1Digest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "144ce31fd338616e091d3e82685a00a6");
        if (result != null) {
            return (MessageDigest) result.result;
        }
        return getDigest("SHA-1");
    }

    // Despite the name, this returns the MD5 digest of the encoded string.
    public static byte[] sha1OfString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, "4ad61a30a7594574a243bd5beb6761c4");
        if (result != null) {
            return (byte[]) result.result;
        }
        return md5Bytes(Utf8Encoder.toUtf8Bytes(str));
    }

    public static String sha1HexOfString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, "1ddb1bcb3301fd6530d078a5fd3c14f7");
        if (result != null) {
            return (String) result.result;
        }
        // Hex-encodes whatever sha1OfString returns, so it uses the same algorithm as that method.
        return HexConverter.toHexString(sha1OfString(str));
    }

    public static String sha1Hex(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, null, patchRedirect, true, "6a4e3546207399d9640b0b441ca29e45");
        if (result != null) {
            return (String) result.result;
        }
        return HexConverter.toHexString(sha1Bytes(bArr));
    }

    public static byte[] sha1Bytes(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, null, patchRedirect, true, "02873ba5cae02108361a5e6a5a3b7a82");
        if (result != null) {
            return (byte[]) result.result;
        }
        // The result is 20 bytes.
        return sha1Digest().digest(bArr);
    }
}
