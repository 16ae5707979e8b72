package com.android.ttcjpaysdk.base.json

import com.google.gson.Gson
import org.json.JSONObject

/**
 * Converts between JSON and beans by field name. A null or unparsable input gives null.
 */
object CJPayJsonConverter {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: JSONObject?, clazz: Class<T>): T? = json?.let { fromJsonString(it.toString(), clazz) }

    @JvmStatic
    fun <T> fromJsonString(json: String?, clazz: Class<T>): T? =
        try {
            if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun convert(bean: Any?): JSONObject =
        try {
            JSONObject(gson.toJson(bean))
        } catch (e: Exception) {
            JSONObject()
        }
}
