// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the state a share and its copies have in common; the stand-in keeps none in it.
package com.bytedance.ug.sdk.share.impl.utils;

import java.io.Serializable;

public class ShareStateUtils {
    public static class ShareStateHolder implements Serializable {
    }
}
