/*
 * Plain bean for eight untyped share properties (title, image URL, content, icon, link, tag, extra
 * and callback data), each stored as Object and returned as given, with no checks or conversion.
 * ShareContent.copy() reads all eight to fill a separate ShareData, but the values it moves across
 * remain the same object references.
 */
package com.bytedance.ug.sdk.share.api.entity;

/**
 * 分享内容信息
 */
public class ShareData {

    /**
     * 标题
     */
    private Object title;

    /**
     * 图标
     */
    private Object imageUrl;

    /**
     * 内容
     */
    private Object content;

    /**
     * icon
     */
    private Object icon;

    /**
     * 链接地址
     */
    private Object link;

    /**
     * 标签
     */
    private Object tag;

    /**
     * Untyped like the other fields: whatever is set, null included, is returned unchanged.
     */
    private Object extra;

    private Object callbackData;

    public ShareData() {

    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public Object getLink() {
        return link;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getCallbackData() {
        return callbackData;
    }

    public void setCallbackData(Object callbackData) {
        this.callbackData = callbackData;
    }
}
