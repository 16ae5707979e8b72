// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the folder shared files are written to, and writing one.
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtils {
    /** "" when the SDK has no context. */
    public static String getShareDir() {
        Context context = ShareManager.getInstance().getContext();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "share");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean saveStream(InputStream in, String dir, String name) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
