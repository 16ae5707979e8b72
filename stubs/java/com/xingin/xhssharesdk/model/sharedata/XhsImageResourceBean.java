// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// one image of a note, by its content URI.
package com.xingin.xhssharesdk.model.sharedata;

import android.net.Uri;

public class XhsImageResourceBean {
    public final Uri uri;

    public XhsImageResourceBean(Uri uri) {
        this.uri = uri;
    }
}
