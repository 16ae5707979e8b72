package com.android.ttcjpaysdk.base.service.bean

import org.json.JSONArray

/**
 * Adds each element of the array to list as a string.
 */
fun JSONArray.toStringList(list: MutableList<String>) {
    for (i in 0 until length()) {
        list.add(optString(i))
    }
}
