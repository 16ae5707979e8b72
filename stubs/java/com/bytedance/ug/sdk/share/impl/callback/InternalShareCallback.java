// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the SDK's own per-share hook; the stand-in calls nothing of it.
package com.bytedance.ug.sdk.share.impl.callback;

public interface InternalShareCallback {
}
