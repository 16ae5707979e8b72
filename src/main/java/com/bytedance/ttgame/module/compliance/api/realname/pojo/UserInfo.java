/*
 * Wraps ExtraData. RealNameUserInfoResult carries it as its data field.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

/**
 * 实名认证后的用户信息。
 */
public class UserInfo {
    public ExtraData extraData;
}
