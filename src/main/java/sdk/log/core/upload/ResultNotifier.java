/*
 * Runnable posted to the main thread that reports an upload failure code to the owning task's
 * callback. It is skipped when a patch result is given or the callback is null.
 */
package sdk.log.core.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResultNotifier implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadTask owner;
    public final int code;

    public ResultNotifier(UploadTask owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "dcb1f153473cc4a49655108fa417d18d") != null) {
            return;
        }
        final UploadCallback uploadCallback = owner.callback;
        if (uploadCallback != null) {
            // UploadTask posts 0 for no network and 1 when sending throws.
            int resultCode = code;
            ((Uploader.ResultCallback) uploadCallback).onFailure(resultCode);
        }
    }
}
