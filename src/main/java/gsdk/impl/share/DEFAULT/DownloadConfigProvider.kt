package gsdk.impl.share.DEFAULT

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig
import com.bytedance.ug.sdk.share.api.depend.s
import com.bytedance.ug.sdk.share.impl.callback.FileCallback
import java.io.File

/**
 * The share SDK's downloads go through the service's download config; a cancelled download
 * counts as failed.
 */
class DownloadConfigProvider(private val config: ITTShareDownloadConfig) : s.DownloadConfig {
    override fun download(url: String, dir: String, fileName: String, callback: FileCallback) {
        config.onDownloadFile(fileName, dir, url, object : OnTTDownloadListener {
            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onSuccessed() = callback.onSuccess(dir + File.separator + fileName)

            override fun onFailed(e: Throwable?) = callback.onFailed()

            override fun onCanceled() = callback.onFailed()
        })
    }
}
