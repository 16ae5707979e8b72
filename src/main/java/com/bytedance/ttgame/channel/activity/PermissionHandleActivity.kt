/*
 * Runs a permission request on behalf of a caller and reports the outcome through a
 * ResultReceiver. jump2RequestPermission packs the request code, permissions, up to three
 * rejection texts and the receiver into the intent. onCreate unpacks them and hands the
 * permissions to PermissionMediator with a callback that records the outcome in resultBundle. The
 * platform's permission result goes back to PermissionMediator along with the three texts, and the
 * stored bundle is sent to the receiver from onDestroy.
 */
package com.bytedance.ttgame.channel.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.ttgame.framework.module.util.PermissionMediator

class PermissionHandleActivity : AppCompatActivity() {

    private val TAG = "PermissionHandleActivity"

    companion object {
        /**
         * The public keys name the extras and the entries a receiver reads from the result bundle.
         * The request code key is private because the code comes back as the resultCode of send,
         * not inside the bundle.
         */
        const val KEY_RESULT_RECEIVER = "result_receiver"
        private const val KEY_REQUEST_CODE = "request_code"
        const val KEY_PERMISSIONS_REQUEST = "permissions_request"
        const val KEY_IS_ALL_GRANTED = "is_all_granted"
        const val KEY_GRANT_RESULTS = "grant_results"
        const val KEY_REJECT_INFO = "reject_info"
        /**
         * Starts the activity without waiting for a result, so the caller learns the outcome only
         * through resultReceiver. A null receiver means nothing is reported back.
         */
        fun jump2RequestPermission(
            ctx: Activity,
            requestCode: Int,
            permissions: Array<String>?,
            rejectInfos: ArrayList<String>?,
            resultReceiver: ResultReceiver?
        ) {
            val intent = Intent(ctx, PermissionHandleActivity::class.java)
            intent.putExtra(KEY_REQUEST_CODE, requestCode)
            intent.putExtra(KEY_PERMISSIONS_REQUEST, permissions)
            intent.putExtra(KEY_REJECT_INFO, rejectInfos)
            intent.putExtra(KEY_RESULT_RECEIVER, resultReceiver)
            ctx.startActivity(intent)
        }
    }

    private var resultReceiver: ResultReceiver? = null
    /**
     * Holds the outcome from the latest callback, since each callback replaces it; this is what
     * onDestroy sends.
     */
    private var resultBundle: Bundle? = null
    //三个都使用系统默认文案
    private val rejectInfos = mutableListOf<String>("", "", "")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(KEY_PERMISSIONS_REQUEST)
        val rejectInfo = intent.getStringArrayListExtra(KEY_REJECT_INFO)
        resultReceiver = if (savedInstanceState == null) {
            intent.getParcelableExtra(KEY_RESULT_RECEIVER)
        } else {
            savedInstanceState.getParcelable(KEY_RESULT_RECEIVER)
        }
        initRejectInfo(rejectInfo)
        timber.log.Timber.tag(TAG).d("start checkPermission")
        PermissionMediator.checkPermission(
            this,
            permissions,
            object : PermissionMediator.DefaultPermissionRequest() {
                // For a single-permission result the bundle holds only the flag and a one-element
                // array, with no grant results. The activity closes itself only on a full grant;
                // otherwise the bundle waits until the activity is destroyed.
                override fun onPermissionRequest(isAllGranted: Boolean , permission: String) {
                    super.onPermissionRequest(isAllGranted, permission)
                    timber.log.Timber.tag(TAG).d("onPermissionRequest, granted: $isAllGranted")
                    resultBundle = Bundle().apply {
                        putBoolean(KEY_IS_ALL_GRANTED, isAllGranted)
                        putStringArray(KEY_PERMISSIONS_REQUEST, arrayOf(permission))
                    }
                    if (isAllGranted) {
                        finish()
                    }
                }

                // For a multi-permission result the bundle also carries the grant results as they
                // were received.
                override fun onPermissionRequest(
                    isAllGranted: Boolean,
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                    super.onPermissionRequest(isAllGranted, permissions, grantResults)
                    timber.log.Timber.tag(TAG).d("onPermissionRequest, isAllGranted: $isAllGranted")
                    resultBundle = Bundle().apply {
                        putBoolean(KEY_IS_ALL_GRANTED, isAllGranted)
                        putStringArray(KEY_PERMISSIONS_REQUEST, permissions)
                        putIntArray(KEY_GRANT_RESULTS, grantResults)
                    }
                    if (isAllGranted) {
                        finish()
                    }
                }
            })
    }

    /**
     * Copies the caller's texts into the slots in order. An absent or empty list keeps all three
     * defaults, and entries after the third are ignored. For example, a list of two texts fills
     * slots 0 and 1 and leaves slot 2 unchanged.
     */
    private fun initRejectInfo(rejectInfo: ArrayList<String>?) {
        if (!rejectInfo.isNullOrEmpty()) {
            rejectInfo.forEachIndexed { index, infoItem ->
                if (index < rejectInfos.size) {
                    rejectInfos[index] = infoItem
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        timber.log.Timber.tag(TAG).d("onRequestPermissionsResult")
        // The three texts are passed in slot order, so the caller's list must follow that order.
        PermissionMediator.dispatchPermissionResultNew(
            "main",
            this,
            requestCode,
            permissions,
            grantResults,
            rejectInfos.first(),
            rejectInfos[1],
            rejectInfos[2],
            true
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated instance can still report to the same caller.
        outState.putParcelable(KEY_RESULT_RECEIVER, resultReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        timber.log.Timber.tag(TAG).d("onDestroy")
        // Sending from onDestroy reports back on every final exit path; a configuration change
        // leaves it to the recreated activity. resultBundle is still null if no
        // callback ran, and the request code falls back to 0 when the extra is absent.
        if (!isChangingConfigurations) {
            resultReceiver?.send(this.intent.getIntExtra(KEY_REQUEST_CODE, 0), resultBundle)
        }
    }


}
