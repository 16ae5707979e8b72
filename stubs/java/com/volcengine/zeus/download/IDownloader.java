// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.download;

import android.content.Context;

import java.util.List;

/** Downloads one plugin file, telling the listener how it goes. */
public interface IDownloader {
    void download(Context context, String url, String downloadId, boolean useHttps, String md5, int retryCount,
                  String extra, List<String> backupUrls, IZeusDownloadListener listener,
                  IZeusDownloadInterceptor interceptor);
}
