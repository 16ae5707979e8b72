/*
 * Unlike the content model, this one mixes builder-only fields with four setters (shareType,
 * shareStrategy, disableGetShareInfo, eventCallBack) that still work after build(). The builder
 * fills a single instance in place, and build() returns it, so both routes edit the same object
 * that the caller holds. Every field except shareContentType starts as null or false.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.json.JSONObject;

import java.util.List;

/**
 * One share as the share SDK takes it. The content type is set directly or by one of the
 * setIsOnlyShare... steps; without either it stays ALL. shareStrategy "sdk" shares through the
 * channel's SDK, "sys" through the system share to the channel's app.
 */
public class TTShareModel {
    private String title;
    private String text;
    private String linkUrl;
    private String imageUrl;
    private String hiddenImageUrl;
    /**
     * Held by reference, so the model keeps the bitmap in memory for as long as the model lives.
     */
    private Bitmap image;
    private String videoUrl;
    private String thumbnailUrl;
    private TTShareItemType shareType;
    /**
     * Starts as ALL, so a model built without any content step reports ALL rather than null.
     */
    private TTShareContentType shareContentType = TTShareContentType.ALL;
    /**
     * Kept exactly as given; this class does not check it against "sdk" or "sys", and null is
     * allowed.
     */
    private String shareStrategy;
    private List<String> hashTag;
    private TTDYAnchorAppInfo dyAnchorAppInfo;
    private TTWBExtra wbExtra;
    private String groupLabelId;
    private String extraParams;
    private JSONObject requestData;
    private String panelId;
    private String resourceId;
    private boolean disableGetShareInfo;
    private boolean forceUpdate;
    private TTShareEventCallback eventCallBack;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    /**
     * Changes the channel after build(). Anyone already holding this model sees the new value.
     */
    public void setShareType(TTShareItemType shareType) {
        this.shareType = shareType;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public void setShareStrategy(String shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    public List<String> getHashTag() {
        return hashTag;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }

    public TTWBExtra getWBExtra() {
        return wbExtra;
    }

    public String getGroupLabelId() {
        return groupLabelId;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public JSONObject getRequestData() {
        return requestData;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public boolean isDisableGetShareInfo() {
        return disableGetShareInfo;
    }

    public void setIsDisableGetShareInfo(boolean disableGetShareInfo) {
        this.disableGetShareInfo = disableGetShareInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    /**
     * Replaces any callback that was set through the builder.
     */
    public void setEventCallBack(TTShareEventCallback eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    @Override
    public String toString() {
        // Leaves out the bitmap, the anchor info, wbExtra, the callback and every field after
        // hashTag.
        return "TTShareModel{title='" + title + "', text='" + text + "', linkUrl='" + linkUrl + "', imageUrl='" + imageUrl
                + "', videoUrl='" + videoUrl + "', shareType=" + shareType + ", shareContentType=" + shareContentType
                + ", shareStrategy='" + shareStrategy + "', hashTag=" + hashTag + '}';
    }

    /**
     * One builder fills one model, and calls made after build() still change the model that
     * build() returned.
     */
    public static class Builder {
        private final TTShareModel model = new TTShareModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            model.linkUrl = linkUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            model.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setImage(Bitmap image) {
            model.image = image;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        /**
         * Null is passed through and replaces the ALL default.
         */
        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            model.shareStrategy = shareStrategy;
            return this;
        }

        /**
         * The four setIsOnlyShare methods only ever set the type and never clear it: false leaves
         * the current type, and when several are true the last call wins. Example:
         * setIsOnlyShareImage(true) then setIsOnlyShareText(false) gives IMAGE, while
         * setIsOnlyShareImage(true) then setIsOnlyShareVideo(true) gives VIDEO. A later
         * setShareContentType call overrides them as well.
         */
        public Builder setIsOnlyShareText(boolean only) {
            return only ? setShareContentType(TTShareContentType.TEXT) : this;
        }

        public Builder setIsOnlyShareImage(boolean only) {
            return only ? setShareContentType(TTShareContentType.IMAGE) : this;
        }

        public Builder setIsOnlyShareVideo(boolean only) {
            return only ? setShareContentType(TTShareContentType.VIDEO) : this;
        }

        public Builder setIsOnlyShareH5(boolean only) {
            return only ? setShareContentType(TTShareContentType.H5) : this;
        }

        /**
         * Kept as given, not copied, so later changes to the caller's list show in the model.
         */
        public Builder setHashTag(List<String> hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo info) {
            model.dyAnchorAppInfo = info;
            return this;
        }

        public Builder setWBExtra(TTWBExtra wbExtra) {
            model.wbExtra = wbExtra;
            return this;
        }

        public Builder setGroupLabelId(String groupLabelId) {
            model.groupLabelId = groupLabelId;
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            model.extraParams = extraParams;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback callback) {
            model.eventCallBack = callback;
            return this;
        }

        /**
         * Returns the builder's single instance each time, so calling build() twice gives the same
         * object.
         */
        public TTShareModel build() {
            return model;
        }
    }
}
