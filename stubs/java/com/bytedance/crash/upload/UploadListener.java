// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of report uploads.
package com.bytedance.crash.upload;

public interface UploadListener {

    void onUpload(String path, boolean success);
}
