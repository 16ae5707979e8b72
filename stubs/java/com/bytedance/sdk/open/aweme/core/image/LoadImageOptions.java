// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

/** One image to load into a view: its source, size and display. */
public class LoadImageOptions {
    public View targetView;
    public String url;
    public File file;
    public int drawableResId;
    public Uri uri;
    public int targetWidth;
    public int targetHeight;
    public Bitmap.Config config;
    public int placeholderResId;
    public boolean isFitXY;
    public boolean isCenterCrop;
    public boolean isCenterInside;
    public boolean skipDiskCache;
    public boolean skipMemoryCache;
    public float bitmapAngle;
}
