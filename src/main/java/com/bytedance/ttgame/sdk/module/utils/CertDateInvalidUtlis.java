/*
 * Logs every error message to the network tag, then returns true only when the message contains
 * both net::ERR_CERT_DATE_INVALID and InternalErrorCode=-201; null or empty messages return false.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.text.TextUtils;

import timber.log.Timber;

public class CertDateInvalidUtlis {

    public static boolean isCertDateInvalid(String errorMsg) {
        Timber.tag("gsdk_network").e("errorMsg:" + errorMsg);
        if (!TextUtils.isEmpty(errorMsg)
                && errorMsg.contains("net::ERR_CERT_DATE_INVALID")
                && errorMsg.contains("InternalErrorCode=-201")
        ) {
            Timber.tag("ttnet_cert").e("err_cert_date_invalid");
            return true;
        }
        return false;
    }
}
