// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// what an interceptor gets to go on with the share it stopped; the stand-in asks nothing of it.
package com.bytedance.ug.sdk.share.api.callback;

public interface d {
}
