// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told whether an upload was written.
package com.bytedance.crash;

public interface IUploadCallback {

    void onUploadResult(boolean success);
}
