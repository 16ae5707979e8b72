/*
 * Device and app helpers for the SDK: dip to pixels, screen size, the host's version code, checks
 * for an installed app or a usable fingerprint reader, and the headers of H5 requests. The package
 * and fingerprint lookups catch their failures and answer 0 or false.
 */
package com.android.ttcjpaysdk.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import com.android.ttcjpaysdk.base.h5.BuildConfig

object CJPayUtils {
    @JvmStatic
    fun dipToPx(context: Context, dip: Float): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The host app's version code, or 0 without a context. */
    @JvmStatic
    fun getAppVersionCode(context: Context?): Int =
        try {
            // A missing context gives 0, and so does any exception from the package lookup.
            context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0
        } catch (e: Exception) {
            0
        }

    /** The SDK's version as digits, e.g. 6.6.5.1.1 gives "66511". */
    @JvmStatic
    fun getSdkVersionCode(): String = BuildConfig.VERSION_NAME.substringBefore('-').replace(".", "")

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that gives false.
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Whether the device has a fingerprint reader with a fingerprint enrolled. */
    @JvmStatic
    fun isFingerprintSystemEnabled(context: Context): Boolean {
        // FingerprintManager exists only from API 23 on, so older devices answer false before it
        // is looked up.
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }
        return try {
            val manager = context.getSystemService(FingerprintManager::class.java)
            // Both hardware and at least one enrolled fingerprint are needed; a null manager gives
            // false.
            manager != null && manager.isHardwareDetected && manager.hasEnrolledFingerprints()
        } catch (e: Exception) {
            false
        }
    }

    /** The headers of the SDK's H5 requests; withSdkVersion adds the SDK's version. */
    @JvmStatic
    fun getHttpHeaderParams(context: Context, url: String?, withSdkVersion: Boolean): Map<String, String> {
        val headers = HashMap<String, String>()
        // getAppVersionCode falls back to 0, so this header is always present, possibly as "0".
        headers["X-App-Version-Code"] = getAppVersionCode(context).toString()
        if (withSdkVersion) {
            headers["X-CJPay-Sdk-Version"] = getSdkVersionCode()
        }
        return headers
    }
}
