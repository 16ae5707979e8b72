package com.bytedance.ttgame.channel.utils.pay;

import com.bytedance.ttgame.tps.TpsSdkClientEx;

import timber.log.Timber;

/**
 * The pay module's packet crypto: the native TPS client.
 */
public class CryptUtils {
    private static final String TAG = "CryptUtils";

    /** Loads the native client; where its library is missing the pay module goes on without it. */
    public static void initTpsClient() {
        try {
            Timber.tag(TAG).d("tps client %s", TpsSdkClientEx.Version());
        } catch (Throwable t) {
            Timber.tag(TAG).w("tps client unavailable: %s", t);
        }
    }
}
