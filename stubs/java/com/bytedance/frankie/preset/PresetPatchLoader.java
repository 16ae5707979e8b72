// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): patches shipped in the APK assets (folder stheno_preset, files <name>.jar), copied into the patch root as preset patches.
package com.bytedance.frankie.preset;

import android.content.Context;

import com.bytedance.frankie.patch.model.PatchFetchInfo;

import java.util.ArrayList;
import java.util.List;

public class PresetPatchLoader {

    private static final String ASSET_DIR = "stheno_preset";

    public static List<PatchFetchInfo> preparePresetPatches(Context context) {
        List<PatchFetchInfo> infos = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(ASSET_DIR);
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".jar")) {
                    PatchFetchInfo info = new PatchFetchInfo(null, "file:///android_asset/" + ASSET_DIR + "/" + name,
                            null, name.substring(0, name.length() - 4), false, false, 0);
                    info.setPreset(true);
                    infos.add(info);
                }
            }
        } catch (Exception ignored) {
            // no preset folder
        }
        return infos;
    }
}
