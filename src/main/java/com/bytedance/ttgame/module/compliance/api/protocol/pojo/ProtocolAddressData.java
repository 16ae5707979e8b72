/*
 * Holds the two protocol addresses as public, mutable fields. The no-argument constructor leaves
 * both null, and toString then prints each as 'null' inside its quotes.
 */
package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

/**
 * 隐私政策与用户协议的地址。
 */
public class ProtocolAddressData {
    public String privacyPolicy;
    public String userAgreementUrl;

    public ProtocolAddressData() {
    }

    public ProtocolAddressData(String privacyPolicy, String userAgreementUrl) {
        this.privacyPolicy = privacyPolicy;
        this.userAgreementUrl = userAgreementUrl;
    }

    @Override
    public String toString() {
        return "ProtocolAddressData{privacyPolicy='" + privacyPolicy + "', userAgreementUrl='" + userAgreementUrl + "'}";
    }
}
