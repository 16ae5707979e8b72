/*
 * Hands one upload request to the common monitor service when that service is registered, and
 * reports the outcome both as an upload-result event and as a Callback posted to the given
 * Handler. uploadFiles only reports whether the request was handed off. The real success or
 * failure arrives later through the service's callback, and both of its branches end in
 * notifyResult.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Handler;

import com.bytedance.ttgame.channel.EventUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

import java.util.Collections;

public class CommonMonitorUploader {
    private final Handler handler;

    public CommonMonitorUploader(Handler handler) {
        this.handler = handler;
    }


    /**
     * Returns false when the service is missing or the call throws, and then no callback is
     * posted. True only means the request was submitted, so callers must still wait for onResult.
     */
    public boolean uploadFiles(final UploadRequest request, final Callback callback) {
        ICommonMonitorService service = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (service == null) {
            return false;
        }
        try {
            // The single file goes in as a one-element list of its path. The first argument comes
            // from isEnabled, which returns false.
            service.uploadFiles(
                    isEnabled(),
                    request.appId,
                    request.deviceId,
                    request.fileType,
                    Collections.singletonList(request.file.getPath()),
                    request.scene,
                    request.commonParams,
                    new ICommonMonitorService.FileUploadCallback() {
                        @Override
                        public void onSuccess() {
                            EventUtil.sendFileUploadResult(1, "commonmonitor");
                            notifyResult(callback, true);
                        }

                        @Override
                        public void onFail(String msg) {
                            EventUtil.sendFileUploadResult(0, "commonmonitor");
                            notifyResult(callback, false);
                        }
                    }
            );
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private void notifyResult(final Callback callback, final boolean success) {
        // Posting delivers the result on the Handler's thread, whatever thread the service reports
        // on. A Throwable from the callback is caught so it does not propagate into that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(success);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private boolean isEnabled() {
        return false;
    }
}
