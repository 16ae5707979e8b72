// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): so files carried by patches. It keeps the list of installed ones; the binary diff of engine files needs the native patch tool, which a device without it (as here) lacks.
package com.bytedance.frankie.so;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.patch.model.PatchFetchInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoPatchManager {

    private static final SoPatchManager INSTANCE = new SoPatchManager();

    private final Map<String, List<SoPatchInfo>> saved = new ConcurrentHashMap<>();

    public static SoPatchManager getInstance() {
        return INSTANCE;
    }

    public static File getExtractDir() {
        return new File(Frankie.getInstance().getApplication().getFilesDir(), "hotfix_so_extract");
    }

    public void loadSoPatches(List<PatchFetchInfo> infos) {
    }

    public void installSoPatches(List<PatchFetchInfo> infos, boolean isMainProcess) {
        installPatches(infos, isMainProcess);
    }

    public void installSpecificSoPatches(List<PatchFetchInfo> infos, boolean isMainProcess, boolean fetchOnly) {
        installPatches(infos, isMainProcess);
    }

    public void installPatches(List<PatchFetchInfo> infos, boolean isMainProcess) {
        if (infos != null) {
            for (PatchFetchInfo info : infos) {
                saved.putIfAbsent(info.getName(), new ArrayList<>());
            }
        }
    }

    public void updatePatches(List<PatchFetchInfo> infos) {
        saved.clear();
        installPatches(infos, true);
    }

    public void clearPatches() {
        saved.clear();
    }

    public List<SoPatchInfo> getSavedSo(String name) {
        return saved.get(name);
    }

    /** 0 on success; -1 without the native diff tool. */
    public int applyDiff(String oldFile, String diffFile, String newFile) {
        return -1;
    }
}
