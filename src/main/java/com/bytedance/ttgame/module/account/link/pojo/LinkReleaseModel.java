/*
 * Pairs a platform code with a flag for whether an encryption token is needed; the empty
 * constructor leaves them 0 and false.
 */
package com.bytedance.ttgame.module.account.link.pojo;

public class LinkReleaseModel {
    public int platformCode;
    public boolean isNeedAnEncryptionToken;

    public LinkReleaseModel(int platformCode, boolean isNeedAnEncryptionToken) {
        this.platformCode = platformCode;
        this.isNeedAnEncryptionToken = isNeedAnEncryptionToken;
    }

    public LinkReleaseModel() {
    }
}
