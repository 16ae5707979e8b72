// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.download;

public interface IZeusDownloadListener {
    void onStart();

    void onProgress(long curBytes, long totalBytes);

    void onSuccess(String filePath, String fileName, long downloadTime);

    void onFailed(Throwable throwable, int errorCode, String errorMessage);
}
