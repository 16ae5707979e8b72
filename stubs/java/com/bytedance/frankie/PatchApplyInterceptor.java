// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): lets the host veto applying a patch.
package com.bytedance.frankie;

import com.bytedance.frankie.patch.model.PatchFetchInfo;

public interface PatchApplyInterceptor {

    boolean intercept(PatchFetchInfo fetchInfo);
}
