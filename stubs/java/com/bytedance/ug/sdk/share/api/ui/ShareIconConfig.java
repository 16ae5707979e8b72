// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a look setting of the SDK's own panel, which this stand-in does not draw.
package com.bytedance.ug.sdk.share.api.ui;

public class ShareIconConfig {
}
