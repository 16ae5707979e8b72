/*
 * Built only through its Builder, since the model itself has no setters. The builder writes into
 * one model instance, and build() returns that same instance, so setter calls made on the builder
 * after build() still change the returned model. Every field may stay null, and nothing here
 * checks that the image, link or video sources agree with shareType or shareContentType. The model
 * travels inside TTShareData to shareContent and shareContentSilent.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * What the game asks to share, as the game gave it: texts, image (URL, local path or Base64
 * code), link, video (URL or path), the target channel and the extras of some channels.
 */
public class TTShareContentModel {
    private String title;
    private String desc;
    private String imageUrl;
    private String imagePath;
    /**
     * A third image source beside imageUrl and imagePath; it holds the Base64 text itself, not a
     * location.
     */
    private String imageCode;
    private String webPageUrl;
    private String videoUrl;
    private String videoPath;
    private TTWBExtra wbExtra;
    private TTShareItemType shareType;
    /**
     * Unlike TTShareModel, there is no ALL default here, so an unset type stays null.
     */
    private TTShareContentType shareContentType;
    private TTShareDouYinExtendModel shareDouYinExtendModel;
    private TTShareTapTapExtendModel shareTapTapExtendModel;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public TTWBExtra getWBExtra() {
        return wbExtra;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public TTShareDouYinExtendModel getShareDouYinExtendModel() {
        return shareDouYinExtendModel;
    }

    public TTShareTapTapExtendModel getShareTapTapExtendModel() {
        return shareTapTapExtendModel;
    }

    @Override
    public String toString() {
        // imageCode, wbExtra and both extend models are left out, so a logged model shows neither
        // the Base64 image nor the channel extras.
        return "TTShareContentModel{title='" + title + "', desc='" + desc + "', imageUrl='" + imageUrl
                + "', imagePath='" + imagePath + "', webPageUrl='" + webPageUrl + "', videoUrl='" + videoUrl
                + "', videoPath='" + videoPath + "', shareType=" + shareType + ", shareContentType=" + shareContentType + '}';
    }

    /**
     * Each setter returns the same builder, so calls chain. A later call to the same setter
     * overwrites the earlier value.
     */
    public static class Builder {
        /**
         * Created together with the builder, so build() never returns null, even when no setter
         * was called.
         */
        private final TTShareContentModel model = new TTShareContentModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            model.desc = desc;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            model.imagePath = imagePath;
            return this;
        }

        public Builder setImageCode(String imageCode) {
            model.imageCode = imageCode;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            model.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            model.videoPath = videoPath;
            return this;
        }

        public Builder setWBExtra(TTWBExtra wbExtra) {
            model.wbExtra = wbExtra;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        public Builder setShareDouYinExtendModel(TTShareDouYinExtendModel extendModel) {
            model.shareDouYinExtendModel = extendModel;
            return this;
        }

        public Builder setShareTapTapExtendModel(TTShareTapTapExtendModel extendModel) {
            model.shareTapTapExtendModel = extendModel;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy. Calling build() twice gives one
         * shared object.
         */
        public TTShareContentModel build() {
            return model;
        }
    }
}
