// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;

/** Loads the images of the SDK's screens. */
public interface OpenImageService {
    void a(Context context, LoadImageOptions options);
}
