// Stand-in for the APK channel reader (com.bytedance.reader_apk, not served; obfuscated name as
// its callers use it). a(ctx) is the channel a packer wrote into the installed APK as the entry
// META-INF/channel_<name>; an APK without one (as here) answers null and callers use the config.
package com.bytedance.reader_apk;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class d {

    private static final String PREFIX = "META-INF/channel_";

    public static String a(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (Throwable ignored) {
            // no readable APK
        }
        return null;
    }
}
