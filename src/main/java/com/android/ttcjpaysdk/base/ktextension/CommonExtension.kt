package com.android.ttcjpaysdk.base.ktextension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import org.json.JSONObject

/** This many dp in pixels. */
fun Float.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

/** The activity this context is or wraps, or null. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/** Puts the value, ignoring a JSONException. */
fun JSONObject.safePut(key: String, value: Any?) {
    try {
        put(key, value)
    } catch (e: Exception) {
    }
}
