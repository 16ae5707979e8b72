// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

/** Carries the SDK's requests. */
public interface OpenNetworkService {
}
