package com.bytedance.ttgame.module.share.api.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {

    /**
     * The app's external cache folder, or its internal one when there is no external storage.
     */
    fun getCacheFilePathDir(context: Context): String {
        return (context.externalCacheDir ?: context.cacheDir).absolutePath
    }

    /**
     * A URI another app can read the file at path through: content and web addresses as they are,
     * a local file through the app's file provider (a file URI before Android 7), granted to
     * packageName when grant is set. Null for an empty path.
     */
    fun getUriFromPath(context: Context, path: String, grant: Boolean, packageName: String): Uri? {
        if (path.isEmpty()) {
            return null
        }
        if (path.startsWith("content://") || path.startsWith("http")) {
            return Uri.parse(path)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(File(path))
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".mfp.fileProvider", File(path))
        if (grant) {
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return uri
    }
}
