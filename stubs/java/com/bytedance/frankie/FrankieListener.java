// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): told of each patch step.
package com.bytedance.frankie;

import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.so.SoPatchInfo;
import com.meituan.robust.Patch;

import java.util.List;

public interface FrankieListener {

    void exceptionLog(String exception);

    void onPatchResult(boolean isSuccess, Patch patch, String fetchPatchException);

    void onPatchInfoResponse(String patchInfo);

    void onPatchDownloadResult(int result, Patch patch);

    void onPatchSoInstall(boolean success, Patch patch, SoPatchInfo soPatchInfo, String failReason);

    void onPatchSoLoad(String soName);

    void onPatchInvalidate(PatchFetchInfo fetchInfo);

    void onPatchSoAutoLoadAfterInstall(boolean success, String patchName, List<String> soNames, String failReason);
}
