// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the patch records, kept in SharedPreferences (each patch in the form PatchFetchInfo prints and parses).
package com.bytedance.frankie.patch.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frankie.patch.model.PatchFetchInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PatchSpHelper {

    private static final String SP_NAME = "frankie_patch";
    private static final String KEY_MAIN = "patch_infos";
    private static final String KEY_SUB = "patch_infos_sub";
    private static final String KEY_FORCE = "force_patch_infos";
    private static SharedPreferences sp;

    public static boolean tryToGetSp(Context context) {
        try {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        } catch (Throwable t) {
            sp = null;
        }
        return sp != null;
    }

    public static void init() {
    }

    private static List<PatchFetchInfo> read(String key) {
        List<PatchFetchInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(sp.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(new PatchFetchInfo(array.getString(i)));
            }
        } catch (Exception ignored) {
            // a damaged record reads as none
        }
        return list;
    }

    private static void write(String key, List<PatchFetchInfo> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (PatchFetchInfo info : list) {
                array.put(info.toString());
            }
        }
        sp.edit().putString(key, array.toString()).apply();
    }

    public static List<PatchFetchInfo> getPatchInfos(Context context, boolean isMainProcess) {
        return read(isMainProcess ? KEY_MAIN : KEY_SUB);
    }

    public static void savePatchInfos(Context context, List<PatchFetchInfo> list, boolean isMainProcess) {
        write(isMainProcess ? KEY_MAIN : KEY_SUB, list);
    }

    public static List<PatchFetchInfo> getMainPatchInfos(Context context, boolean isMainProcess) {
        return read(KEY_MAIN);
    }

    public static void saveMainPatchInfos(Context context, List<PatchFetchInfo> list) {
        write(KEY_MAIN, list);
    }

    public static List<PatchFetchInfo> getSavedForcePatchInfos(Context context, boolean isMainProcess) {
        List<PatchFetchInfo> list = read(KEY_FORCE);
        if (!isMainProcess) {
            list.removeIf(info -> !info.isSupportSubProcess());
        }
        return list;
    }

    public static void saveForcePatchInfos(Context context, List<PatchFetchInfo> list, boolean isMainProcess) {
        write(KEY_FORCE, list);
    }

    public static List<PatchFetchInfo> getForcePatchInfosToLoad(Context context, boolean isMainProcess) {
        return getSavedForcePatchInfos(context, isMainProcess);
    }

    public static List<String> getForcePatchNames(Context context) {
        List<String> names = new ArrayList<>();
        for (PatchFetchInfo info : read(KEY_FORCE)) {
            names.add(info.getName());
        }
        return names;
    }

    public static boolean hasForcePatch(Context context) {
        return !read(KEY_FORCE).isEmpty();
    }

    public static boolean hasSubProcessPatch(List<PatchFetchInfo> list) {
        if (list != null) {
            for (PatchFetchInfo info : list) {
                if (info.isSupportSubProcess()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean canApplyInCurrentProcess(List<PatchFetchInfo> list) {
        return hasSubProcessPatch(list);
    }

    public static boolean canStartAsync(List<PatchFetchInfo> list) {
        if (list != null) {
            for (PatchFetchInfo info : list) {
                if (!info.isAsyncLoad()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Sub processes keep the patches that support them. */
    public static void updateProcessInfo(List<PatchFetchInfo> list, boolean isMainProcess) {
        if (isMainProcess && list != null) {
            List<PatchFetchInfo> sub = new ArrayList<>(list);
            sub.removeIf(info -> !info.isSupportSubProcess());
            write(KEY_SUB, sub);
        }
    }

    public static void clearAll(Context context) {
        sp.edit().clear().apply();
    }

    public static void saveRemovedPatchNames(Context context, Set<String> names) {
        sp.edit().putStringSet("removed_patch_names", names).apply();
    }

    public static void removeVersionRecord(String name, int version) {
        sp.edit().remove("version_" + name + "_" + version).apply();
    }

    public static void removeApplyRecord(String name, int version) {
        sp.edit().remove("apply_" + name + "_" + version).apply();
    }

    /** 1 once the patch is installed. */
    public static int getInstallStatus(String name, int version) {
        return sp.getInt("install_" + name + "_" + version, 0);
    }

    public static int getSoInstallStatus(String name, int version) {
        return sp.getInt("so_install_" + name + "_" + version, 0);
    }

    public static boolean isFromAutoRestart() {
        return sp != null && sp.getBoolean("from_auto_restart", false);
    }

    public static void setFromAutoRestart(boolean fromAutoRestart) {
        sp.edit().putBoolean("from_auto_restart", fromAutoRestart).apply();
    }
}
