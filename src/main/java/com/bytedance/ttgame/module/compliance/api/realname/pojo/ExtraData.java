/*
 * Plain holder. RealNameModule sends identityType to the game under the name authLevel.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

/**
 * 实名信息：认证类型、是否已实名、年龄与防沉迷提示。
 */
public class ExtraData {
    public int identityType;
    public boolean isVerified;
    public int age;
    public String anti_addiction_tips;
}
