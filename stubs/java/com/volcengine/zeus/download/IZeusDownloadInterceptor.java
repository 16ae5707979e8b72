// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.download;

/** True stops the download. */
public interface IZeusDownloadInterceptor {
    boolean intercept();
}
