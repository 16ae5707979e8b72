// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

import java.util.HashMap;

/** The common params the SDK's requests carry. */
public interface OpenOptionService {
    HashMap<String, String> a();
}
