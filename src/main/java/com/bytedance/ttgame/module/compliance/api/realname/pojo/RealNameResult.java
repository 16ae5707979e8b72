/*
 * Public fields. RealNameModule turns gsdkError into code and message and passes the other two
 * fields through unchanged.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 实名认证结果：认证的姓名与证件号。
 */
public class RealNameResult {
    public GSDKError gsdkError;
    public String realName;
    public String identityNumber;
}
