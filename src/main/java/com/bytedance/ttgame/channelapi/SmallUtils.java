package com.bytedance.ttgame.channelapi;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Small helpers shared by the channels.
 */
public class SmallUtils {

    /** The UTF-8 text of Base64 data; "" for null or data that is not Base64. */
    public static String decodeBase64(String data) {
        if (data == null) {
            return "";
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
