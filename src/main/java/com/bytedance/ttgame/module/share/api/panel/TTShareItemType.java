package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/**
 * The share channels. The value is the game's share source number (GMUGShareSource); the channel
 * name is how the channel's module is listed among the share component's modules.
 */
public enum TTShareItemType implements TTPanelItemType {
    QZONE(1, "qzone"), QQ(2, "qq"), WX(3, "wechat"), WX_TIMELINE(4, "moments"), WEIBO(5, "weibo"),
    DOUYIN(6, "douyin"), FACEBOOK(7, "facebook"), MESSENGER(8, "messenger"), INSTAGRAM(9, "instagram"),
    WHATSAPP(10, "whatsapp"), LINE(11, "line"), TIKTOK(13, "tiktok"), TWITTER(14, "twitter"),
    SYSTEM(15, "sys_share"), DOUYIN_IM(16, "douyin_im"), VK(17, "vk"), IMAGE_SHARE(18, "image_share"),
    WEIBO_SG(19, "weibo_sg"), TAPTAP(20, "taptap");

    private final int value;
    private final String channel;

    TTShareItemType(int value, String channel) {
        this.value = value;
        this.channel = channel;
    }

    public int getValue() {
        return value;
    }

    /**
     * "" for no channel.
     */
    public static String getChannel(TTShareItemType type) {
        return type == null ? "" : type.channel;
    }
}
