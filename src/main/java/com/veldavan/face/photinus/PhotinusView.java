/*
 * Receives a run's lifecycle callbacks: start and stop, integer progress, status and tip text,
 * errors, and a pair of file URIs.
 */
package com.veldavan.face.photinus;

import android.net.Uri;

public interface PhotinusView {
    void onStart();

    void onProgress(int progress);

    void onFilesReady(Uri first, Uri second);

    void onStatus(String status);

    void onError(Throwable throwable);

    void onStop();

    void onTip(String tip);
}
