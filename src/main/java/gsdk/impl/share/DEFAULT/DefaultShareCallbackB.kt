package gsdk.impl.share.DEFAULT

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The share SDK's messages are shown as toasts, on the main thread.
 */
class DefaultShareCallbackB {
    fun showToast(context: Context, text: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
