// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): told of each patch download and result.
package com.bytedance.frankie.patch;

import com.meituan.robust.Patch;

public interface PatchCallBack {

    void onPatchDownloadResult(int status, Patch patch);

    void onPatchResult(boolean isSuccess, Patch patch, String message);

    void log(String message);
}
