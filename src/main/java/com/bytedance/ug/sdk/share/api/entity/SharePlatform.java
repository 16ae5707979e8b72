/*
 * Holds the string keys that name share targets. Interface fields are implicitly public static
 * final, so each is a compile-time constant usable as a switch label and inlined into callers,
 * which means a changed value reaches other code only when that code is recompiled. Every value is
 * its constant's name in lowercase, for example WHATSAPP_STATUS becomes whatsapp_status.
 */
package com.bytedance.ug.sdk.share.api.entity;

public interface SharePlatform {
    /**
     * for IG
     */
    String INSTAGRAM_STORY = "instagram_story";
    String TIKTOK = "tiktok";
    String TWITTER = "twitter";
    String KAKAO = "kakao";
    String KAKAO_STORY = "kakao_story";
    String SNAPCHAT = "snapchat";

    /**
     * No string appears twice among these constants, so each value maps back to exactly one name.
     */
    String MESSENGER = "messenger";
    String MESSENGER_LITE = "messenger_lite";
    String BAND = "band";
    String IMGUR = "imgur";
    String NAVER_BLOG = "naver_blog";
    String NAVER_CAFE = "naver_cafe";
    String VIBER = "viber";
    String VK = "vk";
    String TELEGRAM = "telegram";
    String ZALO = "zalo";
    String REDDIT = "reddit";
    String WEIBO_SG = "weibo_sg";
    String VIDEO_SAVE = "video_save";
    String DOUYIN_STORY = "douyin_story";
    /**
     * 微信好友
     */
    String WECHAT = "wechat";

    /**
     * 朋友圈
     */
    String MOMENTS = "moments";

    /**
     * QQ 会话
     */
    String QQ = "qq";

    /**
     * QZone
     */
    String QZONE = "qzone";

    /**
     * 钉钉
     */
    String DINGDING = "dingding";

    /**
     * 抖音
     */
    String DOUYIN = "douyin";

    /**
     * 微博
     */
    String WEIBO = "weibo";

    /**
     * 飞聊
     */
    String FEILIAO = "feiliao";

    /**
     * 多闪
     */
    @Deprecated
    String DUOSHAN = "duoshan";

    /**
     * 头条
     */
    String TOUTIAO = "toutiao";

    String DOUYIN_IM = "douyin_im";

    /**
     * 飞书
     */
    String FEISHU = "feishu";

    /**
     * 支付宝
     */
    String ZHIFUBAO = "zhifubao";

    /**
     * 系统分享
     */
    String SYS_SHARE = "sys_share";

    String  COPY_LINK = "copy_link";

    String SMS = "sms";

    String EMAIL = "email";

    String IMAGE_SHARE = "image_share";

    String LONG_IMAGE = "long_image";

    String FACEBOOK = "facebook";

    /**
     * Variants of one app each get their own key, as facebook, facebook_story and facebook_lite
     * do, so one value never stands for two targets.
     */
    String FACEBOOK_STORY = "facebook_story";
    String FACEBOOK_LITE = "facebook_lite";

    String LINE = "line";

    String WHATSAPP = "whatsapp";

    String WHATSAPP_STATUS = "whatsapp_status";

    String INSTAGRAM = "instagram";
}
