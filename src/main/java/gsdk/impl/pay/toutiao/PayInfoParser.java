/*
 * Turns a Base64 string into a CnPayInfo by decoding the bytes, building a string with the
 * platform default charset and mapping that JSON with one shared Gson instance.
 */
package gsdk.impl.pay.toutiao;

import android.util.Base64;

import com.bytedance.ttgame.module.pay.api.CnPayInfo;
import com.google.gson.Gson;

import timber.log.Timber;

public class PayInfoParser {
    private static Gson gson = new Gson();

    public static CnPayInfo parsePayInfo(String payInfoBase64) {
        if (payInfoBase64 == null) {
            return null;
        }
        try {
            String payInfoJson = new String(Base64.decode(payInfoBase64, Base64.DEFAULT));
            return gson.fromJson(payInfoJson, CnPayInfo.class);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or malformed JSON, is logged under the pay tag and
            // gives null, as null input does.
            Timber.tag("pay").e("payInfo convert error: " + e);
            e.printStackTrace();
            return null;
        }
    }
}
