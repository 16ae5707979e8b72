/*
 * Collects device and network facts and formats them, together with card-read results and
 * SdkConfig2 state, into the single-quoted key:value string built by buildParams. buildParams
 * calls the carrier, network, version, brand and model getters, and derives the tld field from the
 * request id with trimReqId, which strips the prefix layout that buildDeviceId creates. Every
 * method except the plain Build lookups first defers to Robust's PatchProxy and returns its
 * patched result when one exists.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.veltefen.idocr.sdk.SdkInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceInfo3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Values are concatenated as they are, with no escaping, and a null value appears as the text
     * null. documentType must be non-null, because equals is called on it. The sodfile field
     * appears only for documentType "1" with a resultJson. readseq is SdkConfig2.mode for "0" in
     * any case and "1" otherwise, and sdkType mirrors isSuccess.
     */
    public static String buildParams(Context context, String cardInfo, String reqId, long readTime, int readState, long readTimeLong, String documentType, int trimFlag) {
        Object[] args = new Object[]{context, cardInfo, reqId, new Long(readTime), new Integer(readState), new Long(readTimeLong), documentType, new Integer(trimFlag)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, "8ca2d0f11818820d9f8f7c8dadf584d7");
        if (result != null) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("{carrierOperator:'" + getCarrierOperator(context) + "'");
            builder.append(",netWorkType:'" + getNetworkType(context) + "'");
            builder.append(",sysVersion:'" + getSysVersion() + "'");
            builder.append(",tProduct:'" + getBrand() + "'");
            builder.append(",cIdInfo:'" + cardInfo + "'");
            builder.append(",tNum:'" + getDeviceModel() + "'");
            builder.append(",sysInfo:'Android'");
            builder.append(",tld:'" + trimReqId(reqId, trimFlag) + "'");
            builder.append(",reqId:'" + reqId + "'");
            builder.append(",documentType:'" + documentType + "'");
            builder.append(",sdkVersion:'" + SdkInfo.getVersion() + "'");
            builder.append(",rCardTime:'" + readTime + "'");
            builder.append(",rCardState:'" + readState + "'");
            builder.append(",package:'" + SdkConfig2.getPackageName() + "'");
            builder.append(",business_id:'" + SdkConfig2.sign + "'");
            builder.append(",r_delay:'" + SdkConfig2.message + "'");
            if (documentType.equals("1") && SdkConfig2.resultJson != null) {
                builder.append(",sodfile:'" + SdkConfig2.resultJson.toString() + "'");
            }

            if (documentType.equalsIgnoreCase("0")) {
                builder.append(",readseq:'" + SdkConfig2.mode + "'");
            } else {
                builder.append(",readseq:'1'");
            }

            if (SdkConfig2.isSuccess) {
                builder.append(",sdkType:'1'");
            } else {
                builder.append(",sdkType:'0'");
            }

            builder.append(",rCardTimeLong:'" + readTimeLong + "'}");
            return builder.toString();
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Reads the SIM's MCC+MNC code and maps 46000 and 46002 to one label, 46001 and 46003 to one
     * label each, and any other code, including an empty one, to the catch-all label. Returns null
     * when the telephony service or the SIM operator is unavailable.
     */
    public static String getCarrierOperator(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, "ed029d743dd4f7f5a2677353b81755a4");
        if (result != null) {
            return (String)result.result;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            String simOperator;
            if (telephonyManager != null) {
                simOperator = telephonyManager.getSimOperator();
            } else {
                simOperator = null;
            }

            if (simOperator != null) {
                if (!simOperator.equals("46000") && !simOperator.equals("46002")) {
                    if (simOperator.equals("46001")) {
                        return "中国联通";
                    } else {
                        return simOperator.equals("46003") ? "中国电信" : "其他";
                    }
                } else {
                    return "中国移动";
                }
            } else {
                return null;
            }
        }
    }

    // Cuts the prefix off the request id; a trailing "fa" is dropped when trimFlag is 0.
    public static String trimReqId(String reqId, int trimFlag) {
        Object[] args = new Object[]{reqId, new Integer(trimFlag)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, "f62569c4825f47708d5c9dc52505eade");
        if (result != null) {
            return (String)result.result;
        } else {
            String trimmedId = "";
            String current = trimmedId;

            try {
                // getRetryCount() is used as the length of the prefix that buildDeviceId puts
                // before the id. Five more characters are skipped when isVisible is set outside
                // debug mode.
                current = reqId.substring(SdkConfig2.getRetryCount());
                // Example: with getRetryCount() of 10, isVisible outside debug and a 32-character
                // reqId, 10 and then 5 characters are removed, leaving 17. If those end in "fa"
                // and trimFlag is 0, 15 remain.
                if (SdkConfig2.isVisible && !SdkConfig2.isDebug) {
                    current = current.substring(5);
                }

                trimmedId = current;
                if (current.endsWith("fa")) {
                    trimmedId = current;
                    if (trimFlag == 0) {
                        trimmedId = current.substring(0, current.length() - 2);
                    }
                }
            } catch (Exception e) {
                // A null reqId or one shorter than the prefix lands here. The result is "" if the
                // first cut failed, or the text after the prefix if only the five-character cut
                // failed.
                Logger2.logException(e);
                trimmedId = current;
            }

            return trimmedId;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns "" when there is no connected active network, or when its type is neither TYPE_WIFI
     * (1), reported as WIFI, nor TYPE_MOBILE (0). Mobile subtype codes are bucketed into 2G, 3G
     * and 4G. An unlisted subtype falls back to its subtype name, except that the names TD-SCDMA,
     * WCDMA and CDMA2000 are reported as 3G.
     */
    public static String getNetworkType(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, "85ac21f516543014f1a81df4bdf46170");
        if (result != null) {
            return (String)result.result;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo info;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            } else {
                info = null;
            }

            if (info != null && info.isConnected()) {
                String networkType;
                if (info.getType() == 1) {
                    networkType = "WIFI";
                } else if (info.getType() == 0) {
                    String subtypeName = info.getSubtypeName();
                    switch(info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            networkType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            networkType = "3G";
                            break;
                        case 13:
                            networkType = "4G";
                            break;
                        default:
                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA") && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = subtypeName;
                            } else {
                                networkType = "3G";
                            }
                    }
                } else {
                    networkType = "";
                }

                return networkType;
            } else {
                return "";
            }
        }
    }

}
