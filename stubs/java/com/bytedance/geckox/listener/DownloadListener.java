// Stand-in for the Gecko resource SDK's download listener (com.bytedance.geckox.listener, not served).
package com.bytedance.geckox.listener;

import com.bytedance.geckox.model.UpdatePackage;

public interface DownloadListener {
    /** Bytes written so far of the package's total. */
    void onDownloadProgress(UpdatePackage updatePackage, long totalSize, long downloadedSize);
}
