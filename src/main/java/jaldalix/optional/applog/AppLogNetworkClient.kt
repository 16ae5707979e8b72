/*
 * Sends AppLog's GET and POST requests over HttpURLConnection and returns the response body as
 * UTF-8 text. post hands the body's UTF-8 text to AppLogEncryptUtils.compressAndEncrypt and sends
 * the raw bytes instead when that returns null. Both paths share send, where a null body means a
 * GET.
 */
package jaldalix.optional.applog

import com.bytedance.applog.network.INetworkClient
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Carries AppLog's requests. A POST body is compressed and encrypted first when the AppLog
 * delegate asks for it (see AppLogEncryptUtils).
 */
class AppLogNetworkClient : INetworkClient {

    override fun get(url: String, headers: Map<String, String>?): String = send(url, null, headers)

    override fun post(url: String, body: ByteArray, headers: Map<String, String>?): String =
        send(url, AppLogEncryptUtils.compressAndEncrypt(String(body, Charsets.UTF_8)) ?: body, headers)

    private fun send(url: String, body: ByteArray?, headers: Map<String, String>?): String {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            // Connect and read each get their own 10-second limit.
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            headers?.forEach { (key, value) -> conn.setRequestProperty(key, value) }
            if (body != null) {
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.outputStream.use { it.write(body) }
            }
            // Any status outside 2xx ends in an IOException, so callers receive a body only on
            // success; the finally block still disconnects.
            if (conn.responseCode !in 200..299) {
                throw java.io.IOException("applog request failed, code = ${conn.responseCode}")
            }
            val out = ByteArrayOutputStream()
            conn.inputStream.use { it.copyTo(out) }
            return out.toString("UTF-8")
        } finally {
            conn.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10_000
    }
}
