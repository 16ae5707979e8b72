// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model;

/** A verified exchange of an auth code for an authorization. */
public class VerifiedExchangeParams {
    public final boolean isPortrait;
    public final String authCode;
    public final String source;
    public final String clientKey;
    public final String callerLocalEntry;

    public VerifiedExchangeParams(boolean isPortrait, String authCode, String source, String clientKey, String callerLocalEntry) {
        this.isPortrait = isPortrait;
        this.authCode = authCode;
        this.source = source;
        this.clientKey = clientKey;
        this.callerLocalEntry = callerLocalEntry;
    }
}
