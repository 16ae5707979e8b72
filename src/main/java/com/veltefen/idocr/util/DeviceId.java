/*
 * Builds and splits the request id that identifies this device in SDK requests. buildDeviceId
 * joins a hex manufacturer code, a compact timestamp, an optional five-character filler and a
 * device id taken from resolveDeviceId, getFallbackId, getSystemDeviceId or generateRandomId,
 * chosen by SdkConfig2 flags. The id source records which path it took in SdkConfig2.retries.
 * splitReqId calls buildDeviceId, then reads that marker to decide whether to decrypt the id part,
 * substitute SdkConfig2.cacheKey or keep it, and writes SdkConfig2.language and documentType.
 * Every method first offers the call to Robust's PatchProxy and returns the patched result when
 * one is given.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.veltefen.jni.EIDReadCardJNI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public class DeviceId {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares the upper-cased Build.MANUFACTURER with each ManufacturerCode entry in turn and
     * falls back to Other. The matched code is a binary string: it is parsed in base 2 and
     * re-emitted as hex, so a code of "1010" would give "a". A code that is not valid binary
     * throws NumberFormatException to the caller.
     */
    public static String getManufacturerCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "a7bd9dbe40c5bc707b80f738e29b3574");
        if (result != null) {
            return (String)result.result;
        } else {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            return Integer.toHexString(Integer.parseInt(manufacturer.equals(ManufacturerCode.HZRPOS.getManufacturer()) ? ManufacturerCode.HZRPOS.getCode() : (manufacturer.equals(ManufacturerCode.WANGPOS.getManufacturer()) ? ManufacturerCode.WANGPOS.getCode() : (manufacturer.equals(ManufacturerCode.SHENGTENGPOS.getManufacturer()) ? ManufacturerCode.SHENGTENGPOS.getCode() : (manufacturer.equals(ManufacturerCode.LIANDIPOS.getManufacturer()) ? ManufacturerCode.LIANDIPOS.getCode() : (manufacturer.equals(ManufacturerCode.SUNMI.getManufacturer()) ? ManufacturerCode.SUNMI.getCode() : (manufacturer.equals(ManufacturerCode.SAMSUNG.getManufacturer()) ? ManufacturerCode.SAMSUNG.getCode() : (manufacturer.equals(ManufacturerCode.VIVO.getManufacturer()) ? ManufacturerCode.VIVO.getCode() : (manufacturer.equals(ManufacturerCode.HUAWEI.getManufacturer()) ? ManufacturerCode.HUAWEI.getCode() : (manufacturer.equals(ManufacturerCode.ZTE.getManufacturer()) ? ManufacturerCode.ZTE.getCode() : (manufacturer.equals(ManufacturerCode.OPPO.getManufacturer()) ? ManufacturerCode.OPPO.getCode() : (manufacturer.equals(ManufacturerCode.LG.getManufacturer()) ? ManufacturerCode.LG.getCode() : (manufacturer.equals(ManufacturerCode.HTC.getManufacturer()) ? ManufacturerCode.HTC.getCode() : (manufacturer.equals(ManufacturerCode.Coolpad.getManufacturer()) ? ManufacturerCode.Coolpad.getCode() : (manufacturer.equals(ManufacturerCode.CMCC.getManufacturer()) ? ManufacturerCode.CMCC.getCode() : (manufacturer.equals(ManufacturerCode.HUIYINGPOS.getManufacturer()) ? ManufacturerCode.HUIYINGPOS.getCode() : (manufacturer.equals(ManufacturerCode.XIAOMI.getManufacturer()) ? ManufacturerCode.XIAOMI.getCode() : (manufacturer.equals(ManufacturerCode.MEIZU.getManufacturer()) ? ManufacturerCode.MEIZU.getCode() : ManufacturerCode.Other.getCode() )))))))))))))))), 2));
        }
    }

    /**
     * Has side effects on SdkConfig2.retries through the chosen id source, and debug mode resets
     * it to 0. Returns null only outside debug mode, when the chosen source gives an empty id. In
     * debug mode it always returns a string, because generateRandomId is the fallback there.
     */
    public static String buildDeviceId(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, "8155a7bb1b8eaadc5fc701b4fc7a095f");
        if (result != null) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(getManufacturerCode());
            builder.append(TimeUtils.getCompactTimestamp());
            // These five characters are what splitReqId and trimReqId skip past when isVisible is
            // set outside debug mode.
            if (!SdkConfig2.isDebug && SdkConfig2.isVisible) {
                builder.append("00000");
            }

            if (SdkConfig2.isDebug) {
                // Debug ids never take the retries 1, 2 or 3 branches of splitReqId, so the marker
                // is cleared here.
                SdkConfig2.retries = 0;
                if (SdkConfig2.isSoundOn) {
                    String systemId = getSystemDeviceId(context);
                    if (TextUtils.isEmpty(systemId)) {
                        builder.append(generateRandomId());
                    } else {
                        builder.append(systemId);
                    }
                } else {
                    builder.append(generateRandomId());
                }
            } else {
                String deviceId;
                // With isEnabled and a currentState of -1, the stored id is used directly and
                // retries is set to 1.
                if (SdkConfig2.isEnabled && SdkConfig2.currentState == -1) {
                    deviceId = getFallbackId();
                } else {
                    deviceId = resolveDeviceId();
                }

                // An empty id aborts the whole request id rather than leaving a bare prefix.
                if (TextUtils.isEmpty(deviceId)) {
                    return null;
                }

                builder.append(deviceId);
            }

            return builder.toString();
        }
    }

    /**
     * Returns the request id with its id part replaced as SdkConfig2 dictates. As a side effect it
     * sets SdkConfig2.language to the id part and documentType to a date field. Returns null when
     * buildDeviceId gives an empty id. On any exception the exception is logged and splitId is
     * returned as it stood, which is empty unless the final assignment was reached.
     */
    public static String splitReqId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "a5573a783d1c0d486ec4bf24da166bf6");
        if (result != null) {
            return (String)result.result;
        } else {
            String splitId = "";
            // Length of the manufacturer-plus-timestamp prefix, as in trimReqId; the five filler
            // characters are added below under the same condition buildDeviceId used to append
            // them.
            int prefixLength = SdkConfig2.getRetryCount();
            boolean visible = SdkConfig2.isVisible;

            try {
                if (visible && !SdkConfig2.isDebug) {
                    prefixLength += 5;
                }

                Logger2.log("splitReqID   mimei  " + SdkConfig2.language, Logger2.logLevel);
                // retries is read only after this call, because the id source chosen inside
                // buildDeviceId sets it.
                String reqId = buildDeviceId(SdkConfig2.context);
                Logger2.log("splitReqID   reqid  " + reqId, Logger2.logLevel);
                Logger2.log("splitReqID   mimei  " + SdkConfig2.language, Logger2.logLevel);
                if (TextUtils.isEmpty(reqId)) {
                    return null;
                }

                // Values 1 and 2 come from the stored-id paths of resolveDeviceId and
                // getFallbackId; 0 and 3 fall through to the plain handling below.
                if (SdkConfig2.retries != 0 && SdkConfig2.retries != 3) {
                    // The 17-character placeholder means no stored id existed, so there is nothing
                    // to decrypt and fixed values are recorded instead.
                    if (reqId.contains("FABFABFABFABFABFA")) {
                        SdkConfig2.documentType = "19700101";
                        SdkConfig2.language = "FABFABFABFABFABFA";
                        if (TextUtils.isEmpty(SdkConfig2.cacheKey)) {
                            return reqId;
                        }

                        // cacheKey is fitted to 17 characters: a 20-character key keeps its last
                        // 17, and a 10-character key is followed by the padding for 7.
                        if (SdkConfig2.cacheKey.length() > 17) {
                            return reqId.substring(0, prefixLength) + SdkConfig2.cacheKey.substring(SdkConfig2.cacheKey.length() - 17);
                        } else {
                            return reqId.substring(0, prefixLength) + SdkConfig2.cacheKey + HexCodec.repeatFabLower(17 - SdkConfig2.cacheKey.length());
                        }
                    }

                    // The part after the prefix is SM4-encrypted: 17 id characters followed by the date.
                    String encrypted = reqId.substring(prefixLength);
                    Logger2.log("  splitReqID 解密前    " + encrypted, Logger2.logLevel);
                    // A decrypted hex string shorter than 18 characters makes the substrings below
                    // throw, which the catch turns into an empty return.
                    String decrypted = HexCodec.bytesToHex(EIDReadCardJNI.getInstance().SM4DecryptJNI(encrypted, 1));
                    Logger2.log("  splitReqID 解密文件数据 1 " + decrypted, Logger2.logLevel);
                    Logger2.log("  splitReqID 解密文件数据 2 " + decrypted.substring(0, decrypted.length() - 1), Logger2.logLevel);
                    // Characters 0 to 16 become language; characters from 17 up to but not
                    // including the last one become documentType.
                    SdkConfig2.language = decrypted.substring(0, 17);
                    SdkConfig2.documentType = decrypted.substring(17, decrypted.length() - 1);
                    if (TextUtils.isEmpty(SdkConfig2.cacheKey)) {
                        return reqId.substring(0, prefixLength) + SdkConfig2.language;
                    }

                    if (SdkConfig2.cacheKey.length() > 17) {
                        return reqId.substring(0, prefixLength) + SdkConfig2.cacheKey.substring(SdkConfig2.cacheKey.length() - 17);
                    } else {
                        return reqId.substring(0, prefixLength) + SdkConfig2.cacheKey + HexCodec.repeatFabLower(17 - SdkConfig2.cacheKey.length());
                    }
                }

                // Retries 0 and 3 carry no embedded date, so a fixed documentType is used.
                SdkConfig2.documentType = "19700101";
                // resolveDeviceId sets 3 only when cacheKey is non-empty; the device id it found
                // is then replaced by the fitted cacheKey.
                if (SdkConfig2.retries == 3) {
                    if (SdkConfig2.cacheKey.length() > 17) {
                        splitId = reqId.substring(0, prefixLength) + SdkConfig2.cacheKey.substring(SdkConfig2.cacheKey.length() - 17);
                    } else {
                        splitId = reqId.substring(0, prefixLength) + SdkConfig2.cacheKey + HexCodec.repeatFabLower(17 - SdkConfig2.cacheKey.length());
                    }
                } else {
                    splitId = reqId;
                }

                // language is whatever follows the prefix, which is the id part when the prefix
                // length matches the layout built by buildDeviceId.
                SdkConfig2.language = splitId.substring(prefixLength);
                Logger2.log("ParamsManager mimei" + SdkConfig2.language, Logger2.logLevel);
            } catch (Exception e) {
                Logger2.logException(e);
            }

            return splitId;
        }
    }

    /**
     * generateUuid yields 17 characters, so the padding count is 0 on that path. The dashless
     * random UUID is used only if generateUuid returns empty.
     */
    public static String generateRandomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "d3f894af6f84c41c030ca8e3586b00d3");
        if (result != null) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            String uuid = generateUuid();
            String randomId = uuid;
            if (TextUtils.isEmpty(uuid)) {
                randomId = UUID.randomUUID().toString().replace("-", "");
            }

            builder.append(randomId);
            builder.append(HexCodec.repeatFabLower(17 - randomId.length()));
            return builder.toString();
        }
    }

    /**
     * Picks a device id and records in SdkConfig2.retries which path produced it, for splitReqId.
     * Without cacheKey, a serial or telephony id gives 0, and the stored id or placeholder gives
     * 1. With cacheKey, a telephony or serial id gives 3, and the stored id or placeholder gives
     * 2. Only the serial path, used when currentState is 1, can return null.
     */
    public static String resolveDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "05b10c4d5537d64f882633aec13d9dc5");
        if (result != null) {
            return (String)result.result;
        } else {
            String placeholderId = "FABFABFABFABFABFA";
            String deviceId;
            if (TextUtils.isEmpty(SdkConfig2.cacheKey)) {
                StringBuilder builder = new StringBuilder();
                if (SdkConfig2.currentState == 1) {
                    SdkConfig2.retries = 0;
                    deviceId = DeviceInfo2.getSerialNumber();
                    // Rejects empty ids, ids containing lowercase "unknown" and ids equal to it in
                    // any case, then fits the id to 17 characters. A 20-character serial keeps
                    // characters 3 to 19; a 12-character one gets padding for 5.
                    if (!TextUtils.isEmpty(deviceId) && !deviceId.contains("unknown") && !deviceId.toUpperCase().equals("UNKNOWN")) {
                        if (deviceId.length() == 17) {
                            return deviceId;
                        } else if (deviceId.length() > 17) {
                            return deviceId.substring(deviceId.length() - 17);
                        } else {
                            builder.append(deviceId);
                            builder.append(HexCodec.repeatFabLower(17 - deviceId.length()));
                            return builder.toString();
                        }
                    } else {
                        return null;
                    }
                } else {
                    deviceId = DeviceInfo2.getTelephonyId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        SdkConfig2.retries = 0;
                        // The telephony id is padded here but not shortened.
                        builder.append(deviceId);
                        builder.append(HexCodec.repeatFabLower(17 - deviceId.length()));
                        return builder.toString();
                    } else {
                        SdkConfig2.retries = 1;
                        deviceId = DeviceStorage.getDeviceId();
                        return !TextUtils.isEmpty(deviceId) ? deviceId : placeholderId;
                    }
                }
            } else {
                // With a cacheKey set, the telephony id is preferred and the serial number is the
                // fallback, with no "unknown" check.
                String telephonyId = DeviceInfo2.getTelephonyId();
                deviceId = telephonyId;
                if (TextUtils.isEmpty(telephonyId)) {
                    deviceId = DeviceInfo2.getSerialNumber();
                }

                if (!TextUtils.isEmpty(deviceId)) {
                    SdkConfig2.retries = 3;
                    return deviceId + HexCodec.repeatFabLower(17 - deviceId.length());
                } else {
                    SdkConfig2.retries = 2;
                    deviceId = DeviceStorage.getDeviceId();
                    return !TextUtils.isEmpty(deviceId) ? deviceId : placeholderId;
                }
            }
        }
    }

    /**
     * Seeds SM3 with the current time in milliseconds followed by a dashless random UUID,
     * converted with the platform default charset. It takes characters 8 through 24 of the digest
     * string, which is 17 characters, and lower-cases them.
     */
    public static String generateUuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "6b4420629688605bdaa7da9cc442e4c8");
        if (result != null) {
            return (String)result.result;
        } else {
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append("");
            timeBuilder.append(System.currentTimeMillis());
            String timestamp = timeBuilder.toString();
            StringBuilder seedBuilder = new StringBuilder();
            seedBuilder.append(timestamp);
            seedBuilder.append(UUID.randomUUID().toString().replace("-", ""));
            return SM3Digest.hash(seedBuilder.toString().trim().getBytes()).substring(8, 25).toLowerCase();
        }
    }

    /**
     * Sets retries to 1 on both outcomes, so splitReqId treats the result as a stored id whether
     * or not the placeholder was used.
     */
    public static String getFallbackId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "c8a8b673bc3540f731b010a68ab04a8a");
        if (result != null) {
            return (String)result.result;
        } else {
            SdkConfig2.retries = 1;
            String storedId = DeviceStorage.getDeviceId();
            String fallbackId = storedId;
            if (TextUtils.isEmpty(storedId)) {
                fallbackId = "FABFABFABFABFABFA";
            }

            return fallbackId;
        }
    }

    /**
     * Uses the same source choice and 17-character fitting as the no-cacheKey branch of
     * resolveDeviceId, but checks the telephony id too and rejects any id containing UNKNOWN in
     * any case. It leaves retries untouched and returns null on rejection, which buildDeviceId
     * replaces with a random id.
     */
    public static String getSystemDeviceId(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object) null, redirect, true, "86ad7fe87cf8fdd1b4626a65e465497d");
        if (result != null) {
            return (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            String systemId;
            if (SdkConfig2.currentState == 1) {
                systemId = DeviceInfo2.getSerialNumber();
            } else {
                systemId = DeviceInfo2.getTelephonyId();
            }

            if (!TextUtils.isEmpty(systemId) && !systemId.contains("unknown") && !systemId.toUpperCase().contains("UNKNOWN")) {
                if (systemId.length() == 17) {
                    return systemId;
                } else if (systemId.length() > 17) {
                    return systemId.substring(systemId.length() - 17);
                } else {
                    builder.append(systemId);
                    builder.append(HexCodec.repeatFabLower(17 - systemId.length()));
                    return builder.toString();
                }
            } else {
                return null;
            }
        }
    }
}
