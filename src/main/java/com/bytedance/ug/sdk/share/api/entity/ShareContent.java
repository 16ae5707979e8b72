/*
 * Holds everything one share action needs (texts, links, images, panel and channel settings, UI
 * configs, listeners and callbacks) as a mutable bean. Callers obtain it only through
 * ShareContentBuilder, because the constructor is private. The builder writes straight into a
 * single instance, and build() adds a default ShareCallback before handing that instance back.
 * copy() and clone() make a new instance that rebuilds the channel configs and ShareData extras as
 * fresh objects but shares every other reference, the ShareStateHolder included. Share state
 * recorded through either object is therefore visible through both.
 */
package com.bytedance.ug.sdk.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.api.callback.ShareCallback;
import com.bytedance.ug.sdk.share.api.callback.ShareListener;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.api.ui.ShareButtonConfig;
import com.bytedance.ug.sdk.share.api.ui.ShareContentConfig;
import com.bytedance.ug.sdk.share.api.ui.ShareHeaderConfig;
import com.bytedance.ug.sdk.share.api.ui.ShareIconConfig;
import com.bytedance.ug.sdk.share.api.ui.ShareItemConfig;
import com.bytedance.ug.sdk.share.api.ui.ShareLayoutConfig;
import com.bytedance.ug.sdk.share.impl.callback.InternalShareCallback;
import com.bytedance.ug.sdk.share.impl.utils.ShareStateUtils.ShareStateHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享内容
 */
public class ShareContent implements Serializable {

    /**
     * Does not call Object.clone() but delegates to copy(), so a clone has the same mix of new and
     * shared objects; the shown body never throws CloneNotSupportedException, even though the
     * class does not implement Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * 面板模式
     */
    private PanelMode panelMode = PanelMode.NORMAL;

    /**
     * Besides extras, these are the only fields copy() rebuilds: it makes a new ShareChannelConfig
     * carrying title, icon and extra, so calling a setter on the copy's config leaves the source's
     * config untouched.
     */
    private ShareChannelConfig primaryChannelConfig;
    private ShareChannelConfig secondaryChannelConfig;

    /**
     * 渠道列表
     */
    private List<PanelMode> channels;

    /**
     * 分享类型
     */
    private ShareType shareType = ShareType.ALL;

    /**
     * 展示类型
     */
    private ShareType displayType = ShareType.TEXT;

    /**
     * 图片列表
     */
    private ArrayList<Bitmap> images;

    /**
     * 标题
     */
    private String shareTitle;

    /**
     * 描述
     */
    private String shareDescription;

    /**
     * 链接地址
     */
    private String shareUrl;

    /**
     * 自定义二维码
     */
    private String shareQrContent;

    /**
     * 分享文本内容
     */
    private String shareText;

    /**
     * 图片地址
     */
    private String shareImageUrl;

    /**
     * 图片本地路径
     */
    private String shareImagePath;

    /**
     * 分享图片
     */
    private Bitmap shareBitmap;

    /**
     * 文件名称
     */
    private String shareFileName;

    /**
     * 分享文本摘要
     */
    private String shareSummary;

    /**
     * Web地址
     */
    private String shareWebUrl;


    /**
     * 分享小程序 path
     */
    private String shareMiniProgramPath;

    /**
     * 分享内容信息
     */
    private String shareMessage;

    /**
     * 分享监听
     */
    private ShareListener shareListener;

    /**
     * 内部自定义分享回调
     */
    private InternalShareCallback internalCallback;

    /**
     * Rebuilt by copy() into a new ShareData with all eight properties carried over; the property
     * values themselves are passed on as the same references.
     */
    private ShareData extras;
    /**
     * Settable only through the builder; copy() hands the same JSONObject to the new instance, so
     * a put made through one object shows in the other.
     */
    private JSONObject extraJson;

    /**
     * The six UI configs have no setters: they are fixed when the builder runs, and copy() gives
     * the new instance the very same config objects.
     */
    private ShareHeaderConfig headerConfig;
    private ShareContentConfig contentConfig;
    private ShareItemConfig itemConfig;
    private ShareLayoutConfig layoutConfig;
    private ShareIconConfig iconConfig;
    private ShareButtonConfig buttonConfig;

    /**
     * 分享来源
     */
    private String shareSource;

    /**
     * 分享场景
     */
    private String shareScene;

    /**
     * extraText, secondaryPanel and secondaryText have public setters, but their builder methods
     * are private, so only code in this class, namely copy(), can set them through the builder.
     */
    private String extraText;
    private SharePanel primaryPanel;
    private SharePanel secondaryPanel;

    private String secondaryText;

    /**
     * Unlike secondaryText, this field has a public builder method as well as a setter.
     */
    private String tertiaryText;

    /**
     * 分享状态持有者，ShareContent在浅COPY时，需要保留状态
     */
    private ShareStateHolder stateHolder = new ShareStateHolder();

    /**
     * build() fills this with a DefaultShareCallback when the builder was given none; with no
     * setter, it changes only through the builder.
     */
    private ShareCallback callback;

    /**
     * Returns the holder that copy() passes on unchanged, so every object in a chain of copies
     * reads and updates the same state.
     */
    public ShareStateHolder getStateHolder() {
        return stateHolder;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareData getExtras() {
        return extras;
    }

    public void setExtras(ShareData extras) {
        this.extras = extras;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public String getShareMiniProgramPath() {
        return shareMiniProgramPath;
    }

    public void setShareMiniProgramPath(String shareMiniProgramPath) {
        this.shareMiniProgramPath = shareMiniProgramPath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public PanelMode getPanelMode() {
        return panelMode;
    }

    public void setPanelMode(PanelMode panelMode) {
        this.panelMode = panelMode;
    }

    /**
     * Returns the stored list itself, which copy() also shares, so editing it changes the channels
     * seen by every copy.
     */
    public List<PanelMode> getChannels() {
        return channels;
    }

    public void setChannels(List<PanelMode> channels) {
        this.channels = channels;
    }

    public ShareChannelConfig getPrimaryChannelConfig() {
        return primaryChannelConfig;
    }

    public void setPrimaryChannelConfig(ShareChannelConfig primaryChannelConfig) {
        this.primaryChannelConfig = primaryChannelConfig;
    }

    public ShareChannelConfig getSecondaryChannelConfig() {
        return secondaryChannelConfig;
    }

    public void setSecondaryChannelConfig(ShareChannelConfig secondaryChannelConfig) {
        this.secondaryChannelConfig = secondaryChannelConfig;
    }

    public SharePanel getPrimaryPanel() {
        return primaryPanel;
    }

    public void setPrimaryPanel(SharePanel primaryPanel) {
        this.primaryPanel = primaryPanel;
    }

    public ShareType getShareType() {
        return shareType;
    }

    /**
     * Accepts null, unlike withShareType; a null set here lasts only until copy(), whose builder
     * skips it and leaves the copy at ShareType.ALL.
     */
    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareType getDisplayType() {
        return displayType;
    }

    /**
     * Accepts null; copy() then skips it through withDisplayType and the copy gets ShareType.TEXT.
     */
    public void setDisplayType(ShareType displayType) {
        this.displayType = displayType;
    }

    /**
     * 分享标题
     */
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * 分享图片列表
     */
    public void setImages(ArrayList<Bitmap> images) {
        this.images = images;
    }

    /**
     * 分享图片列表
     */
    public ArrayList<Bitmap> getImages() {
        // Returns the same list that copy() passes on, so adding or removing a bitmap affects the
        // source and all its copies.
        return images;
    }

    /**
     * 分享标题
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * 分享描述
     */
    public String getShareDescription() {
        return shareDescription;
    }

    /**
     * 描述内容
     */
    public void setShareDescription(String description) {
        this.shareDescription = description;
    }

    /**
     * 分享链接
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * 分享链接
     */
    public void setShareUrl(String targetUrl) {
        this.shareUrl = targetUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String imageUrl) {
        this.shareImageUrl = imageUrl;
    }

    /**
     * 设置分享文本内容
     */
    public void setShareText(String text) {
        this.shareText = text;
    }

    /**
     * 文件名称
     */
    public String getShareFileName() {
        return shareFileName;
    }

    /**
     * 文件名称
     */
    public void setShareFileName(String shareFileName) {
        this.shareFileName = shareFileName;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareQrContent() {
        return shareQrContent;
    }

    public void setShareQrContent(String shareQrContent) {
        this.shareQrContent = shareQrContent;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public SharePanel getSecondaryPanel() {
        return secondaryPanel;
    }

    public void setSecondaryPanel(SharePanel secondaryPanel) {
        this.secondaryPanel = secondaryPanel;
    }

    public String getShareSource() {
        return shareSource;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public String getShareScene() {
        return shareScene;
    }

    public ShareHeaderConfig getHeaderConfig() {
        return headerConfig;
    }

    public ShareContentConfig getContentConfig() {
        return contentConfig;
    }

    public ShareItemConfig getItemConfig() {
        return itemConfig;
    }

    public ShareLayoutConfig getLayoutConfig() {
        return layoutConfig;
    }

    public ShareIconConfig getIconConfig() {
        return iconConfig;
    }

    public ShareButtonConfig getButtonConfig() {
        return buttonConfig;
    }

    public InternalShareCallback getInternalCallback() {
        return internalCallback;
    }

    public void setInternalCallback(InternalShareCallback internalCallback) {
        this.internalCallback = internalCallback;
    }

    public void setShareScene(String shareScene) {
        this.shareScene = shareScene;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * Non-null on an instance fresh from build(), because build() supplies a default when none was
     * given.
     */
    public ShareCallback getCallback() {
        return callback;
    }

    /**
     * Private, so the nested builder is the only way to create an instance; field initializers
     * still set panelMode NORMAL, shareType ALL, displayType TEXT and a fresh ShareStateHolder.
     */
    private ShareContent() {
    }


    /**
     * Creates one ShareContent up front and writes each value straight into it. build() returns
     * that same object, not a snapshot, so a with-call made after build() changes the built
     * instance, and a second build() returns it again.
     */
    public static class ShareContentBuilder {
        private ShareContent content;

        public ShareContentBuilder() {
            content = new ShareContent();
        }

        public ShareContentBuilder withShareType(ShareType type) {
            // A null type is ignored, so the field keeps its default ALL or the last non-null
            // value given.
            if (type != null) {
                content.shareType = type;
            }

            return this;
        }

        public ShareContentBuilder withDisplayType(ShareType type) {
            // Same null rule as withShareType, so the default TEXT stays unless a non-null type
            // arrives.
            if (type != null) {
                content.displayType = type;
            }

            return this;
        }

        public ShareContentBuilder withShareListener(ShareListener listener) {
            content.shareListener = listener;
            return this;
        }

        public ShareContentBuilder withShareBitmap(Bitmap bitmap) {
            content.shareBitmap = bitmap;
            return this;
        }

        public ShareContentBuilder withShareWebUrl(String shareWebUrl) {
            content.shareWebUrl = shareWebUrl;
            return this;
        }

        public ShareContentBuilder withShareImagePath(String shareImagePath) {
            content.shareImagePath = shareImagePath;
            return this;
        }

        public ShareContentBuilder withShareMessage(String message) {
            content.shareMessage = message;
            return this;
        }

        public ShareContentBuilder withPanelMode(PanelMode mode) {
            // No null check here: passing null replaces the NORMAL default with null, and copy()
            // carries that null over.
            content.panelMode = mode;
            return this;
        }

        public ShareContentBuilder withChannels(List<PanelMode> types) {
            content.channels = types;
            return this;
        }

        public ShareContentBuilder withPrimaryChannelConfig(ShareChannelConfig config) {
            content.primaryChannelConfig = config;
            return this;
        }

        public ShareContentBuilder withSecondaryChannelConfig(ShareChannelConfig config) {
            content.secondaryChannelConfig = config;
            return this;
        }


        public ShareContentBuilder withPrimaryPanel(SharePanel panel) {
            content.primaryPanel = panel;
            return this;
        }

        public ShareContentBuilder withImages(ArrayList<Bitmap> images) {
            content.images = images;
            return this;
        }

        public ShareContentBuilder withShareTitle(String title) {
            content.shareTitle = title;
            return this;
        }

        public ShareContentBuilder withShareDescription(String description) {
            content.shareDescription = description;
            return this;
        }

        public ShareContentBuilder withShareUrl(String shareUrl) {
            content.shareUrl = shareUrl;
            return this;
        }

        public ShareContentBuilder withShareImageUrl(String imageUrl) {
            content.shareImageUrl = imageUrl;
            return this;

        }

        public ShareContentBuilder withShareFileName(String shareFileName) {
            content.shareFileName = shareFileName;
            return this;
        }

        public ShareContentBuilder withShareSummary(String shareSummary) {
            content.shareSummary = shareSummary;
            return this;
        }

        public ShareContentBuilder withShareMiniProgramPath(String shareMiniProgramPath) {
            content.shareMiniProgramPath = shareMiniProgramPath;
            return this;
        }

        public ShareContentBuilder withShareText(String shareText) {
            content.shareText = shareText;
            return this;
        }

        public ShareContentBuilder withShareQrContent(String shareQrContent) {
            content.shareQrContent = shareQrContent;
            return this;
        }

        public ShareContentBuilder withTertiaryText(String text) {
            content.tertiaryText = text;
            return this;
        }

        public ShareContentBuilder withExtras(ShareData extras) {
            content.extras = extras;
            return this;
        }

        public ShareContentBuilder withExtraJson(JSONObject extraJson) {
            content.extraJson = extraJson;
            return this;
        }

        public ShareContentBuilder withHeaderConfig(ShareHeaderConfig config) {
            content.headerConfig = config;
            return this;
        }

        public ShareContentBuilder withContentConfig(ShareContentConfig config) {
            content.contentConfig = config;
            return this;
        }

        public ShareContentBuilder withItemConfig(ShareItemConfig config) {
            content.itemConfig = config;
            return this;
        }

        public ShareContentBuilder withLayoutConfig(ShareLayoutConfig config) {
            content.layoutConfig = config;
            return this;
        }

        public ShareContentBuilder withIconConfig(ShareIconConfig config) {
            content.iconConfig = config;
            return this;
        }

        public ShareContentBuilder withButtonConfig(ShareButtonConfig config) {
            content.buttonConfig = config;
            return this;
        }

        public ShareContentBuilder withInternalCallback(InternalShareCallback callback) {
            content.internalCallback = callback;
            return this;
        }

        /**
         * This and the four builder methods after it are private, so only ShareContent can call
         * them, which copy() does to carry these fields over; outside code uses the matching
         * setters on the built object.
         */
        private ShareContentBuilder withExtraText(String extraText) {
            content.extraText = extraText;
            return this;
        }

        private ShareContentBuilder withSecondaryPanel(SharePanel panel) {
            content.secondaryPanel = panel;
            return this;
        }

        private ShareContentBuilder withShareSource(String shareSource) {
            content.shareSource = shareSource;
            return this;
        }

        private ShareContentBuilder withShareScene(String shareScene) {
            content.shareScene = shareScene;
            return this;
        }

        private ShareContentBuilder withSecondaryText(String secondaryText) {
            content.secondaryText = secondaryText;
            return this;
        }

        public ShareContentBuilder withCallback(ShareCallback callback) {
            content.callback = callback;
            return this;
        }

        /**
         * 构建对象，未设置回调时使用默认回调
         */
        public ShareContent build() {
            // copy() passes the source's callback through withCallback, so a copy keeps that same
            // callback object rather than getting a new default.
            if (content.callback == null) {
                content.callback = new ShareCallback.DefaultShareCallback();
            }
            return content;
        }

    }


    /**
     * Builds a new instance through ShareContentBuilder, making fresh objects only for the two
     * channel configs and the ShareData extras; lists, bitmaps, listeners, panels and configs are
     * passed on by reference. Example: a source whose shareType was set to null yields a copy with
     * ALL, while a null panelMode is copied as null.
     */
    public ShareContent copy() {
        ShareChannelConfig primary = null;
        // A null source config stays null in the copy; otherwise only title, icon and extra move
        // onto the new ShareChannelConfig.
        if (primaryChannelConfig != null) {
            primary = new ShareChannelConfig();
            primary.setTitle(primaryChannelConfig.getTitle());
            primary.setIcon(primaryChannelConfig.getIcon());
            primary.setExtra(primaryChannelConfig.getExtra());

        }

        ShareChannelConfig secondary = null;
        if (secondaryChannelConfig != null) {
            secondary = new ShareChannelConfig();
            secondary.setTitle(secondaryChannelConfig.getTitle());
            secondary.setIcon(secondaryChannelConfig.getIcon());
            secondary.setExtra(secondaryChannelConfig.getExtra());

        }

        ShareData shareData = null;
        // Sets every one of ShareData's eight properties, so the new object matches the source in
        // content and differs only in identity.
        if (extras != null) {
            shareData = new ShareData();
            shareData.setTitle(extras.getTitle());
            shareData.setContent(extras.getContent());
            shareData.setImageUrl(extras.getImageUrl());
            shareData.setLink(extras.getLink());
            shareData.setTag(extras.getTag());
            shareData.setIcon(extras.getIcon());
            shareData.setCallbackData(extras.getCallbackData());
            shareData.setExtra(extras.getExtra());
        }

        // Each with-call writes a different field, so their order does not change the result; the
        // private builder methods let this chain reach fields that outside callers cannot set
        // through the builder.
        ShareContent content = new ShareContentBuilder()
                .withShareType(shareType)
                .withDisplayType(displayType)
                .withPrimaryPanel(primaryPanel)
                .withPanelMode(panelMode)
                .withChannels(channels)
                .withShareWebUrl(shareWebUrl)
                .withShareMessage(shareMessage)
                .withShareImagePath(shareImagePath)
                .withShareMiniProgramPath(shareMiniProgramPath)
                .withShareBitmap(shareBitmap)
                .withImages(images)
                .withShareTitle(shareTitle)
                .withShareSummary(shareSummary)
                .withShareFileName(shareFileName)
                .withShareDescription(shareDescription)
                .withShareUrl(shareUrl)
                .withShareImageUrl(shareImageUrl)
                .withShareQrContent(shareQrContent)
                .withShareText(shareText)
                .withHeaderConfig(headerConfig)
                .withContentConfig(contentConfig)
                .withItemConfig(itemConfig)
                .withLayoutConfig(layoutConfig)
                .withIconConfig(iconConfig)
                .withButtonConfig(buttonConfig)
                .withInternalCallback(internalCallback)
                .withShareListener(shareListener)
                .withPrimaryChannelConfig(primary)
                .withSecondaryChannelConfig(secondary)
                .withExtras(shareData)
                .withExtraJson(extraJson)
                .withExtraText(extraText)
                .withSecondaryPanel(secondaryPanel)
                .withShareSource(shareSource)
                .withShareScene(shareScene)
                .withSecondaryText(secondaryText)
                .withCallback(callback)
                .withTertiaryText(tertiaryText)
                .build();

        // Must come after build(): the builder gives the new object its own fresh
        // ShareStateHolder, and this assignment discards it so the copy and the source share one
        // holder.
        content.stateHolder = this.stateHolder;
        return content;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }
}
