// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): patch folders and records.
package com.bytedance.frankie.utils;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;

public class FileUtils {

    public static String getDefaultPatchDir(Context context) {
        return getPatchDir(context, "frankie_patch");
    }

    public static String getPatchDir(Context context, String patchDirName) {
        return new File(context.getFilesDir(), patchDirName == null ? "frankie_patch" : patchDirName).getPath();
    }

    public static void deleteDir(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Deletes the folders of the named patches under the root. */
    public static void deletePatchDirs(String rootDir, Set<String> names) {
        if (rootDir != null && names != null) {
            for (String name : names) {
                delete(new File(rootDir, name));
            }
        }
    }

    public static void deleteRecord(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
