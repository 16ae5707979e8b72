// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): told how an il2cpp patch fetch ended.
package com.bytedance.frankie.so;

import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.patch.model.PatchFetchInfo;

public interface Il2CppPatchListener extends FrankieListener {

    void onNoPatch();

    void onPatchAlreadyApplied(PatchFetchInfo fetchInfo);

    void onFetchPatchFailed(int code, String message);
}
