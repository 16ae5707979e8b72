/*
 * Shows the details of an intercepted API error passed in as intent extras, with buttons to report
 * them as JSON through DebugReporter or to copy part of them to the clipboard. onCreate wires both
 * buttons to this activity, then initView writes the extras into TextViews. Both click actions
 * read their values back from those TextViews rather than from the intent. Each method returns
 * early when PatchProxy yields a non-null result.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class InterceptorActivity : Activity(), View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, "f7767a6599b72f98a0192c63676709fa") != null) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(DynamicR.getResId("jaldalix_debug_mode_activity_interceptor", "layout"))

        // 反馈按钮
        findViewById<Button>(DynamicR.getResId("debug_mode_btn_report_error", "id"))?.setOnClickListener(this)

        // 复制错误按钮
        findViewById<Button>(DynamicR.getResId("debug_mode_btn_copy_error", "id"))?.setOnClickListener(this)

        // 初始化页面
        initView()
    }


    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "01bdd78218f63adab6c139fa2916b86f") != null) {
            return
        }
        val version = "SDK版本：" + CommonCoreData.getInstance().hostVersion.first
        findViewById<TextView>(DynamicR.getResId("debug_mode_sdk_version", "id"))?.text = version
        // A missing int extra shows -1; for example, with no "status_code" extra the view reads
        // "状态码: -1".
        val status_code = "状态码: " + intent.getIntExtra("status_code", -1)
        findViewById<TextView>(DynamicR.getResId("debug_mode_status_code", "id"))?.text = (status_code)
        val code = "错误码: " + intent.getIntExtra("code", -1)
        findViewById<TextView>(DynamicR.getResId("debug_mode_error_code", "id"))?.text = (code)
        // getStringExtra returns null for a missing extra, and string concatenation renders that
        // as "接口名称: null".
        val path = "接口名称: " + intent.getStringExtra("path")
        findViewById<TextView>(DynamicR.getResId("debug_mode_error_path", "id"))?.text = (path)
        // The logid and msg views are set only when their extras exist; otherwise they keep their
        // layout text, and that text then flows into both the report and the copied text.
        if (intent.hasExtra("logid")) {
            // Unlike the other fields, the logid is shown without a label prefix.
            findViewById<TextView>(DynamicR.getResId("debug_mode_error_logid", "id"))?.text = (intent.getStringExtra("logid"))
        }
        if (intent.hasExtra("msg")) {
            val msg = "报错信息: " + intent.getStringExtra("msg")
            findViewById<TextView>(DynamicR.getResId("debug_mode_error_msg", "id"))?.text = (msg)
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, "7c92ad60b8d1bd94e51740e173036179") != null) {
            return
        }
        v?.let {
            val id = it.id
            when (id) {
                DynamicR.getResId("debug_mode_btn_report_error", "id") -> {
                    //合并各个字段
                    val mData = JSONObject().apply {
                        put("status_code", findViewById<TextView>(DynamicR.getResId("debug_mode_status_code", "id"))?.text)
                        put("error_code", findViewById<TextView>(DynamicR.getResId("debug_mode_error_code", "id"))?.text)
                        put("error_path", findViewById<TextView>(DynamicR.getResId("debug_mode_error_path", "id"))?.text)
                        put("error_logid", findViewById<TextView>(DynamicR.getResId("debug_mode_error_logid", "id"))?.text)
                        put("error_msg", findViewById<TextView>(DynamicR.getResId("debug_mode_error_msg", "id"))?.text)
                        put("pkg_name", packageName)
                        // Inside apply, this refers to the JSONObject, so the activity must be
                        // named with a label.
                        put("app_name", DebugReporter.getAppName(this@InterceptorActivity))
                        put("sdk_version", CommonCoreData.getInstance().hostVersion.first)
                        put("app_id", CommonCoreData.getInstance().commonConfig.appId)
                    }
                    // Outside apply, this is the activity again and serves as the context for the
                    // report.
                    DebugReporter.sendReport("https://sdk-tools.example/cloud_utools/invoke/reportApiError", mData.toString(), this)
                }

                DynamicR.getResId("debug_mode_btn_copy_error", "id") -> {
                    // Only the path, logid and msg are joined, one per line; the status and error
                    // codes are left out. A view that is not found appears as "null" in the
                    // template.
                    val errorInfo = "${findViewById<TextView>(DynamicR.getResId("debug_mode_error_path", "id"))?.text}" +
                            "\n${findViewById<TextView>(DynamicR.getResId("debug_mode_error_logid", "id"))?.text}" +
                            "\n${findViewById<TextView>(DynamicR.getResId("debug_mode_error_msg", "id"))?.text}"
                    //复制到设备
                    val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(ClipData.newPlainText("interceptor_error", errorInfo))
                    Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
