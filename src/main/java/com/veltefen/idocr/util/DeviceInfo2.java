/*
 * Gathers device identifiers and turns them into ID strings. getDeviceFingerprint joins the
 * telephony device ID, Android ID, Build serial and a UUID built from Build field lengths, hashes
 * them with SHA-1 and then MD5 down to 16 hex characters, and falls back to a hashed random UUID.
 * createRandomId takes a key from generateUniqueKey, which hashes a timestamp and a random UUID
 * through SM3Digest, and pads it with HexCodec. Other methods read the serial number, the
 * telephony ID or a card-reader serial from the native jni object. The ones that need a Context
 * read the static SdkConfig2.context, which must be set before they are called.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lf.emv.jni;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo2 {
    /**
     * Hot-patch redirect passed to every PatchProxy.proxy call below; a non-null proxy result
     * replaces the method's own work.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String getSerialNumber() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "13ba39e225b216118cbc91d8ce5d5e9d");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        // Delegates to readSerialNumber, which tries several sources in turn.
        return readSerialNumber();
    }

    /**
     * Returns the characters before the first '\0', dropping everything after it even if non-null
     * characters follow; an array with no '\0' is copied whole.
     */
    public static char[] trimNullChars(char[] chars) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{chars}, (Object)null, patchRedirect, true, "b5084a3da141af79a69dbb0b191b6acf");
        if (patchProxyResult != null) {
            return (char[])patchProxyResult.result;
        }

        int length;
        for(length = 0; length < chars.length && chars[length] != 0; ++length) {
            ;
        }

        // Copies into a new array of the exact length, so new String(trimmed) carries no trailing
        // null characters.
        char[] trimmed = new char[length];
        System.arraycopy(chars, 0, trimmed, 0, length);
        return trimmed;
    }

    public static String getTelephonyId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "f37ac7b9b8b747e6bf25bd48dd2e4c81");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        // Delegates to readTelephonyId, which returns null when no Context has been set.
        return readTelephonyId();
    }

    /**
     * 生成随机ID，不足17位时以fab补齐
     *
     * @return String
     */
    public static String createRandomId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "b9d0cab6121b88cb84d92782daf99566");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        StringBuilder builder = new StringBuilder();
        String key = generateUniqueKey();
        String uid = key;
        // If the hashed key is empty, a dashless random UUID of 32 characters is used instead.
        if (TextUtils.isEmpty(key)) {
            uid = UUID.randomUUID().toString().replace("-", "");
        }

        // Example: a 14-character uid gives padLength 3, which appends "fab". The usual
        // 17-character key gives 0 and no padding. The 32-character fallback gives -15, which
        // repeatFabLower turns into an empty string, so the result stays 32 characters.
        int padLength = 17 - uid.length();
        builder.append(uid);
        builder.append(HexCodec.repeatFabLower(padLength));
        return builder.toString();
    }

    public static String generateUniqueKey() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "8f08d789df801df40ee5327017d1af5b");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        String timestamp = "" + System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The timestamp and UUID make each input different, so repeated calls give different keys;
        // the bytes use the default charset.
        String digest = SM3Digest.hash((timestamp + uuid).trim().getBytes());
        // Keeps the characters at index 8 through 24, which is 17 characters, lowercased; this
        // matches the 17 that createRandomId pads toward.
        return digest.substring(8, 25).toLowerCase();
    }

    public static String readSerialNumber() {
        String serial = "";
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "8ab0092d1a67a462e937e3ee01eb0284");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        try {
            // The first source is Build.SERIAL, used unless it is empty or "unknown"; any value
            // that is returned is lowercased.
            String buildSerial = Build.SERIAL;
            if (!buildSerial.equals("") && !buildSerial.equals("unknown")) {
                return buildSerial.toLowerCase();
            }
        } catch (Exception e) {
        }

        try {
            // Next, it reads the "ro.serialno" system property through reflection, because
            // SystemProperties is not a public API; the same empty or "unknown" rule applies.
            Class c = Class.forName("android.os.SystemProperties");
            String property = (String)c.getMethod("get", String.class).invoke(c, "ro.serialno");
            if (!property.equals("") && !property.equals("unknown")) {
                return property.toLowerCase();
            }

            if (Build.VERSION.SDK_INT >= 26) {
                Build.getSerial();
            }
        } catch (Exception e) {
        }

        try {
            Class c = Class.forName("android.os.SystemProperties");
            // The last source is the "ro.sunmi.serial" property.
            String property = (String)c.getMethod("get", String.class).invoke(c, "ro.sunmi.serial");
            if (!property.equals("") && !property.equals("unknown")) {
                return property.toLowerCase();
            }

            // If that property is also empty or "unknown", API 26 and above take
            // Build.getSerial(); older devices keep the property value itself.
            serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : property;
        } catch (Exception e) {
        }

        // If every step threw, serial is still the empty string it started as, so the method never
        // returns null from its own code.
        return serial.toLowerCase();
    }

    public static String readTelephonyId() {
        String telephonyId = null;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "89437ae9de67d42c4c72a8caa0059078");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        // Depends on the static Context in SdkConfig2; without one there is no system service to
        // ask, so the method returns null.
        Context ctx = SdkConfig2.context;
        if (ctx == null) {
            return null;
        } else {
            // "phone" is Context.TELEPHONY_SERVICE.
            TelephonyManager manager = (TelephonyManager)ctx.getSystemService("phone");
            if (manager != null) {
                try {
                    // getDeviceId can throw, for example without phone-state permission; the
                    // exception is ignored and telephonyId stays null.
                    telephonyId = manager.getDeviceId();
                } catch (Exception e) {
                }
            }

            try {
                // getImei is tried only when getDeviceId gave nothing and the API level is 26 or
                // higher, since getImei exists only from API 26.
                if (manager != null && TextUtils.isEmpty(telephonyId) && Build.VERSION.SDK_INT >= 26) {
                    telephonyId = manager.getImei();
                }
            } catch (Exception e) {
            }

            // May be null or empty when neither call produced a value.
            return telephonyId;
        }
    }

    // Helpers used by getDeviceFingerprint
    public static String getBuildSerial() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "b5ed7d95236c9140411a1d4384829ba7");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        try {
            String buildSerial = Build.SERIAL;
            // Returned as is, without lowercasing, unlike readSerialNumber.
            return buildSerial;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getHardwareUuid() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "3eace746de746f9b140ab6641170b623");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        String id;
        try {
            // Each Build field contributes the last digit of its length; for example, a BOARD
            // value of 7 characters adds the digit 7.
            long left = (long)(Build.BOARD.length() % 10);
            long right = (long)(Build.BRAND.length() % 10);
            // The fixed prefix is followed by eight single digits, one each from BOARD, BRAND,
            // DEVICE, HARDWARE, ID, MODEL, PRODUCT and SERIAL.
            String uid = "examplevendor" + left + right + (long)(Build.DEVICE.length() % 10) + (long)(Build.HARDWARE.length() % 10) + (long)(Build.ID.length() % 10) + (long)(Build.MODEL.length() % 10) + (long)(Build.PRODUCT.length() % 10) + (long)(Build.SERIAL.length() % 10);
            long lowHash = (long)uid.hashCode();
            // The int hash codes are widened to long with sign extension, so a negative hash fills
            // the upper 32 bits with ones.
            long highHash = (long)Build.SERIAL.hashCode();
            // The first argument gives the UUID's most significant bits and the second its least;
            // the same Build values always produce the same UUID string.
            id = (new UUID(lowHash, highHash)).toString();
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }

        return id;
    }

    public static String getCarderSn() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "170347bfede666108e100a145598e244");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        // The native call fills a fixed 16-character buffer; a return code of 0 is treated as
        // success, and any other code gives an empty string.
        char[] snBuf = new char[16];
        if (jni.getInstance().Carder1902GetSn(snBuf) == 0) {
            char[] validSnBuf = trimNullChars(snBuf);
            return new String(validSnBuf);
        } else {
            return "";
        }
    }

    public static String getDeviceFingerprint() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, "c34d2622b68754945287fa45cfd4533e");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        StringBuilder builder = new StringBuilder();
        // Both lookups use SdkConfig2.context; if it is null, each helper catches the failure and
        // returns an empty string.
        String deviceId = getTelephonyDeviceId(SdkConfig2.context);
        String androidID = getAndroidId(SdkConfig2.context);
        String buildSerial = getBuildSerial();
        String hardUUID = getHardwareUuid().replace("-", "");
        String str_twoSHA1Hex = null;
        // Each non-empty part is followed by "|" and empty parts are skipped, so the hashed text
        // changes when an identifier becomes unavailable.
        if (deviceId != null && deviceId.length() > 0) {
            builder.append(deviceId);
            builder.append("|");
        }

        String strRet;
        if (androidID != null && androidID.length() > 0) {
            builder.append(androidID);
            builder.append("|");
        }

        if (buildSerial != null && buildSerial.length() > 0) {
            builder.append(buildSerial);
            builder.append("|");
        }

        // When getHardwareUuid succeeds, this part is 32 characters, so builder is never empty in
        // that case.
        if (hardUUID.length() > 0) {
            builder.append(hardUUID);
        }

        if (builder.length() > 0) {
            try {
                String textToSha1 = builder.toString();
                // A failed SHA-1 returns an empty array, which becomes an empty hex string and
                // sends control to the random fallback below.
                byte[] textToBytesSHA1 = sha1Bytes(textToSha1);
                str_twoSHA1Hex = bytesToUpperHex(textToBytesSHA1);
                if (str_twoSHA1Hex.length() > 0) {
                    // SHA-1 gives 40 uppercase hex characters; their MD5 is cut to 16 by
                    // toShortHex, so a stable set of identifiers yields the same 16-character ID.
                    strRet = md5Hex(str_twoSHA1Hex);
                    return strRet;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Fallback: an MD5 of a random UUID, so this result differs on every call.
            strRet = UUID.randomUUID().toString().replace("-", "");
            strRet = md5Hex(strRet);
            return strRet;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // md5Hex rethrows NoSuchAlgorithmException unchecked
            return getTelephonyDeviceId(SdkConfig2.context);
        }
    }

    public static String getTelephonyDeviceId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object)null, patchRedirect, true, "2b0fc761931111730a1239c6879b3d27");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        try {
            // Any exception, including a null context or a missing permission, yields "" instead
            // of null.
            String deviceId = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5Hex(String input) {
        try {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{input}, (Object)null, patchRedirect, true, "35bd63ba7377ce17e48bc40f4bcd001c");
            if (patchProxyResult != null) {
                return (String)patchProxyResult.result;
            }

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.getBytes());
            byte[] digest = md5.digest();
            // MD5 is 16 bytes, or 32 hex characters; toShortHex keeps only the middle 16.
            return toShortHex(digest);
        } catch (Throwable e) {
            // The return type lets this be written as a throw statement, while the original
            // checked exception is rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    public static String toShortHex(byte[] data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, (Object)null, patchRedirect, true, "06015307f64b878a11216e6158ddc313");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < data.length; ++i) {
            // Java bytes are signed, so 256 is added to map -128..-1 onto 128..255 before
            // formatting.
            int value = data[i];
            if (value < 0) {
                value += 256;
            }

            if (value < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(value));
        }

        // Keeps hex characters 8 through 23. The input must encode at least 12 bytes, or substring
        // throws; a 16-byte MD5 yields 16 characters.
        return sb.toString().substring(8, 24);
    }

    public static String getAndroidId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object)null, patchRedirect, true, "e126ec3f78a87baa32aaae6ee0ff474f");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        try {
            // "android_id" is Settings.Secure.ANDROID_ID; exceptions such as a null context give
            // "".
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] sha1Bytes(String input) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{input}, (Object)null, patchRedirect, true, "474b5c2368fd6e1cb9d76555b2d6fe87");
        if (patchProxyResult != null) {
            return (byte[])patchProxyResult.result;
        }

        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            // Encodes explicitly as UTF-8 and returns a 20-byte digest.
            sha1.update(input.getBytes(StandardCharsets.UTF_8));
            return sha1.digest();
        } catch (Exception e) {
            // Returns an empty array on failure instead of null.
            return "".getBytes();
        }
    }

    public static String bytesToUpperHex(byte[] bytes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bytes}, (Object)null, patchRedirect, true, "46f2dad0e29e63e5c6134d8dc09be90c");
        if (patchProxyResult != null) {
            return (String)patchProxyResult.result;
        }

        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 removes the sign, so byte -1 becomes 255 and formats as "ff".
            int value = bytes[i] & 255;
            String strHex = Integer.toHexString(value);
            if (strHex.length() == 1) {
                sb.append("0");
            }

            sb.append(strHex);
        }

        String hex = sb.toString();
        // Uppercasing with a fixed locale keeps the result the same on every device; for example,
        // bytes 0x0A and 0xFF give "0AFF".
        return hex.toUpperCase(Locale.CHINA);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the compiler accepts rethrowing
        // a checked Throwable; the return type exists only so callers can write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
