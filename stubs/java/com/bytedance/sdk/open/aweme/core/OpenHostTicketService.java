// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

/** The host's tickets: a(clientKey) its client code, a(clientKey, openId) an account's access code. */
public interface OpenHostTicketService {
    void a(String clientKey, OpenCallback<String> callback);

    void a(String clientKey, String openId, OpenCallback<String> callback);
}
