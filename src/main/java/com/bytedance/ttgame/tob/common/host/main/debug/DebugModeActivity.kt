/*
 * Shows the stack trace of the first record from DebugModeManager.getCrashRecords, with buttons to
 * report it through DebugReporter or to copy the displayed text. The layout and view ids are
 * looked up by name at runtime through DynamicR. onCreate registers this activity as the click
 * listener for both buttons before initView fills in the text. onClick then picks the branch by
 * comparing the clicked view's id with the resolved ids. Each method returns early when PatchProxy
 * yields a non-null result.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class DebugModeActivity : Activity(), View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, "4703f156d5a8e9a6211220e7774e2d1a") != null) {
            return
        }
        super.onCreate(savedInstanceState)
        // The resource names here must match those used in initView and onClick, because every
        // lookup resolves ids by string.
        setContentView(DynamicR.getResId("jaldalix_debug_mode_crash_activity", "layout"))
        // 反馈按钮
        findViewById<Button>(DynamicR.getResId("debug_mode_btn_report", "id"))?.setOnClickListener(this)

        // 复制错误按钮
        findViewById<Button>(DynamicR.getResId("debug_mode_copy_error", "id"))?.setOnClickListener(this)

        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "eac7bae294835ad776297a0cd4d0188c") != null) {
            return
        }
        // When the list is empty the hint view keeps its layout text, and only element 0 is ever
        // shown.
        var crashRecordList: List<CrashRecord> = DebugModeManager.getCrashRecords()

        if (crashRecordList.isNotEmpty()) {
            val crashError: String = Log.getStackTraceString(crashRecordList.get(0).throwable)
            // Gravity changes to LEFT only when a trace is shown; otherwise the layout's own
            // gravity stays.
            findViewById<TextView>(DynamicR.getResId("no_record_hint", "id"))?.setGravity(Gravity.LEFT)
            findViewById<TextView>(DynamicR.getResId("no_record_hint", "id"))?.text = (crashError)
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, "8404e360bd52dc5028de5f747d727a7b") != null) {
            return
        }
        v?.let {
            val id = it.id
            // The branch conditions are ids resolved on each click rather than constants, which a
            // Kotlin when allows.
            when (id) {
                // 反馈错误
                DynamicR.getResId("debug_mode_btn_report", "id") -> {

                    val mData: JSONObject = JSONObject()
                    var crashRecordList: List<CrashRecord> = DebugModeManager.getCrashRecords()
                    // The record list is read again at click time, and nothing is sent when it is
                    // empty; a toast reports the empty stack instead.
                    if (crashRecordList.isNotEmpty()) {
                        mData.put("sdk_version", CommonCoreData.getInstance().hostVersion.first)
                        mData.put("crash", Log.getStackTraceString(crashRecordList.get(0).throwable))
                        mData.put("timestamp", crashRecordList.get(0).time)
                        mData.put("pkg_name", packageName)
                        mData.put("app_name", DebugReporter.getAppName(this))
                        mData.put("app_id", CommonCoreData.getInstance().commonConfig.appId)

                        val url: String = "https://sdk-tools.example/cloud_utools/invoke/reportCrash"
                        // The payload goes as a JSON string, with the activity passed as the
                        // context.
                        DebugReporter.sendReport(url, mData.toString(), this)
                    } else {
                        Toast.makeText(this, "崩溃栈为空", Toast.LENGTH_SHORT).show()
                    }
                }

                DynamicR.getResId("debug_mode_copy_error", "id") -> {
                    // 复制错误
                    val cmb: ClipboardManager = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // This copies whatever the hint view currently shows, so with no record it
                    // copies the layout's placeholder text.
                    cmb.setPrimaryClip(
                        ClipData.newPlainText(
                            "crash_error",
                            findViewById<TextView>(DynamicR.getResId("no_record_hint", "id"))?.text
                        )
                    )
                    Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show()

                }
            }
        }

    }
}
