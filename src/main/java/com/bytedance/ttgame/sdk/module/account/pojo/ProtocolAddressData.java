/*
 * Plain holder of four public strings, the two addresses and their versions, with no behavior.
 */
package com.bytedance.ttgame.sdk.module.account.pojo;

/**
 * 用户协议与隐私政策的地址和版本（云控下发）。
 */
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;
    public String protocolUrlVersion;
    public String policyUrlVersion;
}
