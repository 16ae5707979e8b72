package com.bytedance.ttgame.module.compliance.api.protocol;

/**
 * 协议更新类型，序号即本地记录的 updateType：0 无更新，1 均更新，2 用户协议更新，3 隐私政策更新。
 */
public enum LicenseUpdateType {
    NONE,
    ALL,
    USER_AGREEMENT,
    PRIVACY_POLICY
}
