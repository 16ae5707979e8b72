/*
 * Turns an AppLog request body into bytes for sending. When the host's appLogDelegate has
 * encryptAndCompress set, compressAndEncrypt GZIP-compresses the UTF-8 text and encryptData then
 * encrypts it, using the initConfig encryptor if one is set and EncryptorUtil otherwise. When the
 * flag is off, the plain UTF-8 bytes pass through both steps unchanged. Each method reads the flag
 * from HostService on its own, so the two steps check it separately.
 */
package jaldalix.optional.applog

import com.bytedance.applog.encryptor.EncryptorUtil
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.annotation.DexVmp
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPOutputStream

/**
 * 对 AppLog 请求体进行 GZIP 压缩 + 加密。
 * 仅在 encryptAndCompress 开启时压缩和加密，否则原样返回。
 */
object AppLogEncryptUtils {

    private const val TAG = "AppLogEncryptUtils"

    @JvmStatic
    @DexVmp(true)
    fun compressAndEncrypt(body: String): ByteArray? {
        // Starts at 8 KB, but the buffer grows as needed, so larger bodies still fit.
        val byteArrayOutputStream = ByteArrayOutputStream(8 * 1024)
        var gzipOutputStream: GZIPOutputStream? = null
        try {
            if (ServiceManager.getService(HostService::class.java)
                    .appLogDelegate.encryptAndCompress
            ) {
                gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
                gzipOutputStream.write(body.toByteArray(StandardCharsets.UTF_8))
            } else {
                byteArrayOutputStream.write(body.toByteArray(StandardCharsets.UTF_8))
            }
        } catch (t: Throwable) {
            ALogger.e(TAG, "applog request compress error", t)
        } finally {
            // Closing the GZIP stream writes its remaining deflated data and trailer into
            // byteArrayOutputStream, so the buffer must be read only after this close or the
            // archive is incomplete.
            closeSafely(gzipOutputStream)
        }

        // If writing threw, this holds whatever was written before the error, possibly nothing,
        // and it still goes on to encryption.
        val bytes = byteArrayOutputStream.toByteArray()
        return encryptData(bytes)
    }

    @JvmStatic
    @DexVmp(true)
    private fun encryptData(data: ByteArray): ByteArray? {
        val appLogDelegate =
            ServiceManager.getService(HostService::class.java).appLogDelegate
        // Both encrypt calls are given the full array length, so the whole buffer is encrypted.
        return if (appLogDelegate.encryptAndCompress) {
            if (appLogDelegate.initConfig?.encryptor != null) {
                appLogDelegate.initConfig?.encryptor?.encrypt(data, data.size)
            } else {
                EncryptorUtil.encrypt(data, data.size)
            }
        } else {
            data
        }
    }

    @JvmStatic
    private fun closeSafely(closeable: Closeable?) {
        // A null closeable, as when compression is off, does nothing here; only IOException is
        // caught and logged, and other throwables propagate.
        try {
            closeable?.close()
        } catch (t: IOException) {
            ALogger.e(TAG, "safe close error", t)
        }
    }
}
