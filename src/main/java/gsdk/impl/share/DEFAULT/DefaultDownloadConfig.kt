package gsdk.impl.share.DEFAULT

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig
import java.io.File
import java.net.URL

/**
 * Downloads on a thread of its own into dirPath/fileName (a file already there is replaced); any
 * URL the platform opens is taken (http, https, file). Progress is reported in percent when the
 * size is known.
 */
class DefaultDownloadConfig : ITTShareDownloadConfig {
    override fun onDownloadFile(fileName: String, dirPath: String, url: String, listener: OnTTDownloadListener) {
        Thread {
            listener.onStart()
            val file = File(dirPath, fileName)
            try {
                File(dirPath).mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) listener.onProgress((done * 100 / total).toInt())
                        }
                    }
                }
                listener.onSuccessed()
            } catch (e: Exception) {
                file.delete()
                listener.onFailed(e)
            }
        }.start()
    }
}
