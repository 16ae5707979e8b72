package com.android.ttcjpaysdk.base.h5.jsb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.android.ttcjpaysdk.base.utils.CJPayThreadPool
import com.android.ttcjpaysdk.base.utils.HostUtils
import com.android.ttcjpaysdk.base.utils.ThreadUtils
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Picks an image for a page (album or camera) and uploads one. Answers use code 0 for success and
 * 1 for failure; a picked image answers with its file_path in the app's cache.
 */
object JSBMediaUtil {
    const val REQUEST_CHOOSE_MEDIA = 10101

    private class PendingChoice(val bridgeContext: IBridgeContext, val compressSize: Int, val saveToDcim: Boolean)

    private var pending: PendingChoice? = null
    private val client = OkHttpClient()

    @JvmStatic
    fun chooseMedia(bridgeContext: IBridgeContext, cameraType: String, sourceType: String, compressSize: Int, saveToDcim: String) {
        val activity = bridgeContext.activity
        if (activity == null) {
            bridgeContext.callback(BridgeResult(1, "no activity", null))
            return
        }
        val intent = if (sourceType == "camera") {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("android.intent.extras.CAMERA_FACING", if (cameraType == "front") 1 else 0)
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        pending = PendingChoice(bridgeContext, compressSize, saveToDcim == "1")
        try {
            activity.startActivityForResult(intent, REQUEST_CHOOSE_MEDIA)
        } catch (e: Exception) {
            pending = null
            bridgeContext.callback(BridgeResult(1, e.toString(), null))
        }
    }

    /** The picker's answer as the page's activity gets it; false when it is not the picker's. */
    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CHOOSE_MEDIA) {
            return false
        }
        val choice = pending ?: return true
        pending = null
        val bitmap = try {
            data?.data?.let { uri -> activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
                ?: data?.extras?.get("data") as? Bitmap
        } catch (e: Exception) {
            null
        }
        if (resultCode != Activity.RESULT_OK || bitmap == null) {
            choice.bridgeContext.callback(BridgeResult(1, "cancel", null))
            return true
        }
        val name = "cjpay_media_" + System.currentTimeMillis()
        if (choice.saveToDcim) {
            MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, name, null)
        }
        val file = File(activity.cacheDir, "$name.jpg")
        file.writeBytes(compress(bitmap, choice.compressSize))
        choice.bridgeContext.callback(BridgeResult(0, "success", JSONObject().put("file_path", file.path)))
        return true
    }

    /** JPEG bytes of the bitmap, in lower quality until they fit limitKb (0: no limit). */
    private fun compress(bitmap: Bitmap, limitKb: Int): ByteArray {
        var quality = 100
        var bytes: ByteArray
        do {
            bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            quality -= 10
        } while (limitKb > 0 && bytes.size > limitKb * 1024 && quality > 0)
        return bytes
    }

    /**
     * POSTs the file (as "file", an image above compressLimit KB recompressed) with the params
     * object as form fields and the header object as headers; answers with the server's JSON. The
     * file must lie in the page activity's cache folder, where chooseMedia puts the images it picks.
     * The keys ask for an end-to-end encrypted upload, which needs the secure element this build
     * lacks (CryptoHelper.useIsecKey), so the file goes over the connection's own encryption.
     */
    @JvmStatic
    fun uploadMedia(callback: BridgeCallback, filePath: String, header: String, params: String, publicKey: String,
                    isecKey: String, compressLimit: Int, url: String) {
        CJPayThreadPool.getInstance().execute {
            val result = try {
                val file = File(filePath).canonicalFile
                val folder = callback.activity?.cacheDir?.canonicalPath
                if (folder == null || !file.path.startsWith(folder + File.separator)) {
                    throw IllegalArgumentException("file_path is not in the cache folder")
                }
                var bytes = file.readBytes()
                if (compressLimit > 0 && bytes.size > compressLimit * 1024) {
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bytes = compress(it, compressLimit) }
                }
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                val fields = JSONObject(params.ifEmpty { "{}" })
                fields.keys().forEach { body.addFormDataPart(it, fields.optString(it)) }
                body.addFormDataPart("file", file.name, bytes.toRequestBody("image/jpeg".toMediaType()))
                val request = Request.Builder().url(HostUtils.replaceHost(url)).post(body.build())
                val headers = JSONObject(header.ifEmpty { "{}" })
                headers.keys().forEach { request.addHeader(it, headers.optString(it)) }
                client.newCall(request.build()).execute().use { response ->
                    if (response.isSuccessful) {
                        BridgeResult(0, "success", JSONObject(response.body?.string() ?: "{}"))
                    } else {
                        BridgeResult(1, "http " + response.code, null)
                    }
                }
            } catch (e: Exception) {
                BridgeResult(1, e.toString(), null)
            }
            ThreadUtils.instance.post(Runnable { callback.onResult(result) })
        }
    }
}
