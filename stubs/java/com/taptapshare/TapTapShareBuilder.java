// Stand-in for the TapTap share library (not served; a share service of the TapTap app):
// a post for the TapTap app. share() hands it to the app and answers 0, -1 when the app is not
// installed, -2 when it takes no share.
package com.taptapshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class TapTapShareBuilder {
    private String title;
    private String contents;
    private String hashtagIds;
    private String appId;
    private String groupLabelId;
    private ArrayList<Uri> footerImageUrls = new ArrayList<>();

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder addHashtagIds(String hashtagIds) {
        this.hashtagIds = hashtagIds;
        return this;
    }

    public TapTapShareBuilder addAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TapTapShareBuilder addGroupLabelId(String groupLabelId) {
        this.groupLabelId = groupLabelId;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(ArrayList<Uri> urls) {
        this.footerImageUrls = urls;
        return this;
    }

    public TapTapShare build() {
        return new TapTapShare();
    }

    public class TapTapShare {
        public int share(Activity activity) {
            if (!TapTapShareUtil.checkTapTapInstall(activity)) {
                return -1;
            }
            if (!TapTapShareUtil.checkTapTapSupportShare(activity)) {
                return -2;
            }
            Intent intent = TapTapShareUtil.shareIntent()
                    .putExtra(Intent.EXTRA_TITLE, title)
                    .putExtra(Intent.EXTRA_TEXT, contents)
                    .putExtra("hashtag_ids", hashtagIds)
                    .putExtra("app_id", appId)
                    .putExtra("group_label_id", groupLabelId)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, footerImageUrls)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return 0;
        }
    }
}
