/*
 * Immutable: the constructor sets all six fields, and only getters follow. It is what
 * requestAweShareVideoInfo and its polling form hand to their callback, and shareId ties it to the
 * id that requestAweShareId returned.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * A Douyin video published under a share id.
 */
public class AweShareVideoInfo {
    private final String videoId;
    private final String iFrameCode;
    private final String fromUserId;
    private final String shareId;
    private final String itemId;
    private final boolean hasDefaultHashTag;

    public AweShareVideoInfo(String videoId, String iFrameCode, String fromUserId, String shareId, String itemId, boolean hasDefaultHashTag) {
        this.videoId = videoId;
        this.iFrameCode = iFrameCode;
        this.fromUserId = fromUserId;
        this.shareId = shareId;
        this.itemId = itemId;
        this.hasDefaultHashTag = hasDefaultHashTag;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getIFrameCode() {
        return iFrameCode;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Boolean getter spelled get rather than is; true when the video carries the default hashtag.
     */
    public boolean getHasDefaultHashTag() {
        return hasDefaultHashTag;
    }
}
