// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): SDK name to version pairs sent with the patch query.
package com.bytedance.frankie;

import java.util.Map;

public interface SdkVersionMapProvider {

    Map<String, String> getSdkVersionMap();
}
