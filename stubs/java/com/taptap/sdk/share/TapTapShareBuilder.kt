// Stand-in for the TapTap SDK (not served; a sign-in and share service of the TapTap app):
// a post to share in the TapTap app. share() hands it to the app and answers 0, -1 when the app
// is not installed, -2 when the SDK was not started.
package com.taptap.sdk.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.taptap.sdk.core.TapTapSdk

class TapTapShareBuilder {
    private var title: String? = null
    private var contents: String? = null
    private var hashtagIds: String? = null
    private var groupLabelId: String? = null
    private var failUrl: String? = null
    private var footerImageUrls: ArrayList<Uri> = ArrayList()

    fun addTitle(title: String?) = apply { this.title = title }

    fun addContents(contents: String?) = apply { this.contents = contents }

    fun addHashtagIds(hashtagIds: String?) = apply { this.hashtagIds = hashtagIds }

    fun addGroupLabelId(groupLabelId: String?) = apply { this.groupLabelId = groupLabelId }

    fun addFailUrl(failUrl: String?) = apply { this.failUrl = failUrl }

    fun addFooterImageUrls(urls: ArrayList<Uri>) = apply { footerImageUrls = urls }

    fun build() = TapTapShare(this)

    class TapTapShare(private val builder: TapTapShareBuilder) {
        fun share(activity: Activity): Int {
            if (TapTapSdk.options == null) {
                return -2
            }
            try {
                activity.packageManager.getPackageInfo(PACKAGE_NAME, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return -1
            }
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(PACKAGE_NAME)
                .putExtra(Intent.EXTRA_TITLE, builder.title)
                .putExtra(Intent.EXTRA_TEXT, builder.contents)
                .putExtra("hashtag_ids", builder.hashtagIds)
                .putExtra("group_label_id", builder.groupLabelId)
                .putExtra("fail_url", builder.failUrl)
                .putExtra("client_id", TapTapSdk.options?.clientId)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.footerImageUrls)
                .setType(if (builder.footerImageUrls.isEmpty()) "text/plain" else "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
            return 0
        }
    }

    companion object {
        const val PACKAGE_NAME = "com.taptap"
    }
}
