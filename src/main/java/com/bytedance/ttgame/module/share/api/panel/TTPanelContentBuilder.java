/*
 * Fills a TTPanelContent for a share panel, starting from its activity; each with-method sets one
 * field and returns the builder for chaining.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public class TTPanelContentBuilder {
    private final TTPanelContent content = new TTPanelContent();

    public TTPanelContentBuilder(Activity activity) {
        content.activity = activity;
    }

    public TTPanelContentBuilder withShareContent(TTShareModel shareContent) {
        content.shareContent = shareContent;
        return this;
    }

    public TTPanelContentBuilder withPanelActionCallback(OnTTPanelActionCallback callback) {
        content.panelActionCallback = callback;
        return this;
    }

    public TTPanelContentBuilder withPanelId(String panelId) {
        content.panelId = panelId;
        return this;
    }

    /**
     * Returns the builder's one object, not a copy, so later with-calls still change it;
     * disableGetShareInfo is not set here and stays false.
     */
    public TTPanelContent build() {
        return content;
    }
}
