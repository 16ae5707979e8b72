/*
 * Receives a result as a single image URI, as text messages, or as a failure throwable.
 */
package com.veldavan.face.photinus;

import android.net.Uri;

public interface ResultListener {
    void onImageReady(Uri uri);

    void onMessage(String message);

    void onFailure(Throwable throwable);
}
