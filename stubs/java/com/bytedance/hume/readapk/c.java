// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk, not served): reads the pairs of the APK Signing Block.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The channel and the extra written into the APK's signing block, "" when there are none. */
public final class c {
    private static final int CHANNEL_ID = 0x68756d65;
    private static final int EXTRA_ID = 0x68756d66;
    private static volatile d apkPath;

    public static void a(d provider) {
        apkPath = provider;
    }

    /** The reader's version. */
    public static String a() {
        return "1.1.3";
    }

    /** The channel. */
    public static String a(Context context) {
        return read(context, CHANNEL_ID);
    }

    /** The extra (a JSON text). */
    public static String b(Context context) {
        return read(context, EXTRA_ID);
    }

    private static String read(Context context, int id) {
        d provider = apkPath;
        String path = provider != null ? provider.a(context) : context.getApplicationInfo().sourceDir;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            Map<Integer, ByteBuffer> pairs = a_2.a(a_2.c(file.getChannel()).a());
            ByteBuffer value = pairs.get(id);
            if (value == null) {
                return "";
            }
            byte[] bytes = new byte[value.remaining()];
            value.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
