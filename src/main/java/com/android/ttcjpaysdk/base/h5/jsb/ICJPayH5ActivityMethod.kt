/*
 * A contract for an H5 activity to give its URL and an optional map of JSON objects.
 */
package com.android.ttcjpaysdk.base.h5.jsb

import org.json.JSONObject

interface ICJPayH5ActivityMethod {
    fun getMegaJSONObjectMap() : HashMap<String, JSONObject>?
    fun getUrl() : String
}
