// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.adapter.ttnet;

import com.bytedance.sdk.open.aweme.core.OpenNetworkService;

/** The SDK's requests on the host's network stack. */
public class OpenNetworkTTNetServiceImpl implements OpenNetworkService {
}
