/*
 * Runnable posted to the main thread after an upload call returns without throwing, telling the
 * owning task's callback of success. A null callback or a patch result makes it do nothing.
 */
package sdk.log.core.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuccessNotifier implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadTask owner;

    public SuccessNotifier(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "43937110a2b40caef3d53d45c1d1abaa") != null) {
            return;
        }
        // A non-null callback must be an Uploader.ResultCallback, or it throws
        // on the main thread.
        UploadCallback uploadCallback = owner.callback;
        // A task built with a null callback is skipped here without notice.
        if (uploadCallback == null) {
            return;
        }
        ((Uploader.ResultCallback) uploadCallback).onSuccess();
    }
}
