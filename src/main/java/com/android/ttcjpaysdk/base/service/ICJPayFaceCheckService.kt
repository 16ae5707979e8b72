package com.android.ttcjpaysdk.base.service

import org.json.JSONObject

/**
 * The face check module.
 */
interface ICJPayFaceCheckService {
    fun uploadFaceVideo(result: JSONObject, source: String)
}
