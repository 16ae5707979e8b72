/*
 * Opens CJPayH5Activity for an H5ParamBuilder by copying the builder's link, title, title flag,
 * status bar color, extend params, history switch and host info into the intent extras the
 * activity reads.
 */
package com.android.ttcjpaysdk.base.h5

import android.app.Activity
import android.content.Intent
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder

/**
 * Opens H5 pages in CJPayH5Activity.
 */
class CJPayH5Service : ICJPayH5Service {
    override fun startH5(builder: H5ParamBuilder) {
        // Falls back to the application context; when both are null, nothing opens and the caller
        // gets no sign of it.
        val context = builder.context ?: CJPayHostInfo.applicationContext ?: return
        // Extend params are copied into a HashMap so they travel as a Serializable extra; null
        // becomes an empty map, which the activity skips.
        val intent = Intent(context, CJPayH5Activity::class.java)
            .putExtra(CJPayH5CommonConfig.KEY_LINK, builder.url)
            .putExtra(CJPayH5CommonConfig.KEY_TITLE, builder.title)
            .putExtra(CJPayH5CommonConfig.KEY_IS_SHOW_TITLE, builder.showTitle)
            .putExtra(CJPayH5CommonConfig.KEY_STATUS_BAR_COLOR, builder.statusBarColor)
            .putExtra(CJPayH5CommonConfig.KEY_EXTEND_PARAMS, HashMap(builder.extendParams ?: emptyMap()))
            .putExtra(CJPayH5Activity.KEY_DISABLE_H5_HISTORY, builder.disableH5History)
            .putExtra(CJPayH5Activity.KEY_HOST_INFO, builder.hostInfo?.toString())
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
