// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the patch list a runner works on.
package com.bytedance.frankie.patch;

import com.bytedance.frankie.patch.model.PatchFetchInfo;

import java.util.List;

public interface PatchFetchProvider {

    List<PatchFetchInfo> getFetchInfos() throws Exception;
}
