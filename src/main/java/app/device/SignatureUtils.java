/*
 * Reads the first signing certificate of an installed package and describes it. The description is
 * either a map of X.509 fields with a SHA-1 hash and a GameBridge-derived hash, or an MD5 hex of
 * the raw signature. Both public lookups depend on init having stored the application context, and
 * before that getCertificateInfo returns an empty map. getSignatures uses SigningInfo on API 28
 * and later and PackageInfo.signatures before that. Most lookup and parsing failures give an empty
 * map, empty string or null rather than an exception.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public class SignatureUtils {
    public static ChangeQuickRedirect redirect;

    /**
     * Application context stored by init; null until init runs.
     */
    private static Context appContext;

    public static HashMap<String, String> getCertificateInfo(String packName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packName}, null, redirect, true, "d02e9d02b71098f68604ac970f1ccec2");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        Context context = appContext;
        if (context != null) {
            Signature[] signatures = getSignatures(context, packName);
            if (signatures != null && signatures.length > 0) {
                // Only the first signer is described, even if the package has several.
                return parseCertificate(signatures[0].toByteArray());
            }
            return new HashMap<>();
        }
        return new HashMap<>();
    }

    private static HashMap<String, String> parseCertificate(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, redirect, true, "3bcf5f239a4ec4f03be2f489bf6c0bca");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            CertificateFactory instance = CertificateFactory.getInstance("X.509");
            // Parses the signature bytes as an X.509 certificate; a CertificateException yields a
            // fresh empty map instead of a partly filled one.
            X509Certificate cert = (X509Certificate) instance.generateCertificate(new ByteArrayInputStream(bytes));
            hashMap.put("algorithm", cert.getSigAlgName());
            hashMap.put("issuer", cert.getIssuerDN().toString());
            hashMap.put("subject", cert.getSubjectDN().toString());
            // Validity bounds are stored as epoch milliseconds.
            hashMap.put("not_before", String.valueOf(cert.getNotBefore().getTime()));
            hashMap.put("not_after", String.valueOf(cert.getNotAfter().getTime()));
            hashMap.put("version", String.valueOf(cert.getVersion()));
            // Serial number in lowercase hex with no leading zeros, e.g. 255 becomes "ff".
            hashMap.put("serial", cert.getSerialNumber().toString(16));
            hashMap.put("sha1_hash", sha1Hex(bytes));
            // processBytes returns "" when the library call fails, so this entry is always
            // present.
            hashMap.put("xx_hash", GameBridge.processBytes(bytes));
            return hashMap;
        } catch (CertificateException unused) {
            return new HashMap<>();
        }
    }

    public static void init(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "f7196c9677e7b0c3e579fcd79b48de80");
        if (proxy != null) {
            return;
        }
        // Keeps the application context rather than the one passed in, so a short-lived component
        // is not retained.
        appContext = context.getApplicationContext();
    }

    private static Signature[] getSignatures(Context context, String packName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packName}, null, redirect, true, "92e3cd8d48b30a38d969c5dbdd92abf6");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        // A null or empty name returns null before any package manager call.
        if (packName == null || packName.length() == 0) {
            return null;
        }
        // API 28 introduced SigningInfo; earlier releases expose only PackageInfo.signatures.
        if (Build.VERSION.SDK_INT >= 28) {
            return getApkSigners(context, packName);
        }
        return getPackageSignatures(context, packName);
    }

    public static String getSignatureHash(String packName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packName}, null, redirect, true, "63df3bd24d0e4070de379aaf89af530e");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Returns "" for an empty name or when no signer is found. Otherwise the first signer's
        // bytes go to DigestUtils.md5Hex.
        if (packName.isEmpty()) {
            return "";
        }
        Signature[] signatures = getSignatures(appContext, packName);
        return (signatures == null || signatures.length <= 0) ? "" : DigestUtils.md5Hex(signatures[0].toByteArray());
    }

    private static String sha1Hex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "33f319852a66f0a254eaf9ba8c87d1f9");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(data);
            // A SHA-1 digest is 20 bytes, so the result is 40 lowercase hex characters, or "" on
            // error.
            return HexUtils2.toHex(instance.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static Signature[] getApkSigners(Context context, String packName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packName}, null, redirect, true, "581cc703424d6fbcc3bb45d4599c9f02");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            // An unknown package throws NameNotFoundException, which is caught and reported as
            // null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, 134217792);
            if (packageInfo != null) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    // Returns the signers of the current APK contents, not the signing history.
                    return signingInfo.getApkContentsSigners();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Signature[] getPackageSignatures(Context context, String packName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packName}, null, redirect, true, "93eb19fcaaeecd7757836dca00408f2d");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, 64);
            if (packageInfo != null) {
                return packageInfo.signatures;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
