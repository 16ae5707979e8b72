/*
 * Finds model files by name prefix, and reads, hashes, writes and deletes the files of the cert
 * flows. getModelFilePath and readBytes(String) turn away empty paths before they reach
 * resolvePath and readBytes(File). deleteFile reuses isFileExists. saveBytes needs
 * BytedCertManager to hold an app context before it can build a path with getFilePath.
 */
package com.ss.android.bytedcert.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.bytedcert.manager.BytedCertManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers of the cert flows. Failures are printed and answered with null, false or "".
 */
public class FileUtils {

    /**
     * The first file in modulePath whose name starts with prefix and is not a ".txt" checksum,
     * e.g. "tt_face_v" finds "tt_face_v3.0.model"; null when there is none.
     */
    public static String resolvePath(String modulePath, String prefix) {
        // File.list gives null when the path is not a readable directory, and an empty array for
        // an empty folder. Both cases end in null.
        String[] names = new File(modulePath).list();
        if (names == null) {
            return null;
        }
        // File.list has no fixed order, so when two names match, which one is returned depends on
        // the file system.
        for (String name : names) {
            if (name.startsWith(prefix) && !name.endsWith(".txt")) {
                return new File(modulePath, name).getAbsolutePath();
            }
        }
        return null;
    }

    public static String getModelFilePath(String modulePath, String prefix) {
        return TextUtils.isEmpty(modulePath) ? null : resolvePath(modulePath, prefix);
    }

    public static String readFirstLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Null comes back both for an empty file and for one that cannot be opened, so callers
            // cannot tell the two apart.
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lower-case hex MD5 of the file, or null when it cannot be read.
     */
    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop. Each chunk goes into
            // the digest in file order.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x on a byte prints its unsigned value in two digits, e.g. -1 gives "ff" and
                // 10 gives "0a". The 16-byte digest therefore becomes 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readBytes(String path) {
        return TextUtils.isEmpty(path) ? null : readBytes(new File(path));
    }

    /**
     * Writes data under the app's files folder and returns the path, or null on failure.
     */
    public static String saveBytes(byte[] data, String name) {
        Context context = BytedCertManager.getInstance().getAppContext();
        if (context == null || data == null) {
            return null;
        }
        // FileOutputStream truncates an existing file of the same name, so saving twice under one
        // name keeps only the last data.
        String path = getFilePath(context, name);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFilePath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // False when the path is empty, when the file is absent, or when File.delete fails.
        return isFileExists(path) && new File(path).delete();
    }
}
