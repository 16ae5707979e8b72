/*
 * Posts a JSON body to a URL on a new background thread and reports the outcome as a toast.
 * sendReport only starts the thread, postReport does the HTTP exchange, and both toast helpers are
 * posted to a main-looper Handler because toasts have to be shown from the main thread. Any
 * response other than 200 becomes an IOException, so it takes the same failure path as a network
 * error. getAppName reads the application label from the package manager.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object DebugReporter {
    /**
     * Returns at once; the result is known only through the toast that postReport posts later.
     */
    fun sendReport(urlStr: String, body: String, context: Context) {
        Thread {
            postReport(urlStr, body, context)
        }.start()
    }

    private fun postReport(urlStr: String, body: String, context: Context) {
        var urlConnection: HttpURLConnection? = null
        try {
            val obj = URL(urlStr)
            urlConnection = obj.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST" //设置请求方式
            urlConnection.connectTimeout = 3000 //连接超时，单位毫秒
            urlConnection.doOutput = true
            urlConnection.doInput = true
            urlConnection.useCaches = false
            urlConnection.instanceFollowRedirects = true
            urlConnection.addRequestProperty("Content-Type", "application/json")
            urlConnection.connect()
            val bos: OutputStream = urlConnection.outputStream
            // Kotlin's toByteArray encodes in UTF-8.
            bos.write(body.toByteArray())
            bos.flush()
            bos.close()
            val sb = StringBuilder()
            val code: Int = urlConnection.responseCode //返回值，200即为成功
            if (code == 200) { //请求成功
                val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))
                var vLine: String?
                while ((bufferedReader.readLine().also { vLine = it }) != null) {
                    sb.append(vLine).append("\n")
                }
                bufferedReader.close()
            } else {
                // Thrown on purpose so the catch below shows it, e.g. a 404 gives
                // "上报失败java.io.IOException: response code 404".
                throw IOException("response code $code")
            }
            // Posted only after the whole response has been read without an IOException.
            Handler(Looper.getMainLooper()).post { showSuccessToast(context) }
        } catch (e: IOException) {
            Handler(Looper.getMainLooper()).post { showFailureToast(context, e) }
        } finally {
            // Runs in finally so the connection is released on both success and failure.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect()
                } catch (e: Exception) {
                    Handler(Looper.getMainLooper()).post { showFailureToast(context, e) }
                }
            }
        }
    }

    private fun showSuccessToast(context: Context) {
        Toast.makeText(context, "上报成功", Toast.LENGTH_SHORT).show()
    }

    private fun showFailureToast(context: Context, e: IOException) {
        Toast.makeText(context, "上报失败" + e, Toast.LENGTH_SHORT).show()
    }

    private fun showFailureToast(context: Context, e: Exception) {
        Toast.makeText(context, "上报失败" + e, Toast.LENGTH_SHORT).show()
    }

    fun getAppName(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // If the label is a literal string rather than a resource, labelRes is 0, getString
            // throws and the catch returns "".
            val labelRes = packageInfo.applicationInfo!!.labelRes
            context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
