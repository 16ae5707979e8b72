/*
 * Runs one OAuth alert at a time through shared singleton state. showAlert parses the url's
 * extra_json query parameter and requires a non-empty return_url and a string-only scope_list. It
 * then stores these with the callback, exposes them through the getters, and launches
 * DoulinkAlertActivity. notifyResult records the user's choice, arms a one-shot flag and calls the
 * callback; handleAlertResult then consumes that flag once. A new showAlert replaces any pending
 * request and resets the flag.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context
import android.net.Uri
import android.util.Log
import com.bytedance.ttgame.tob.doulink.impl.ui.DoulinkAlertActivity
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object DoulinkSDKManager {
    private const val TAG = "DoulinkSDKManager"

    private const val EXTRA_JSON_KEY = "extra_json"
    private const val RETURN_URL_KEY = "return_url"
    private const val SCOPE_LIST_KEY = "scope_list"

    private var extraJson = ""
    private var returnUrl = ""
    private var callback: DoulinkSDK.OAuthCallback? = null
    private var closeOnClick = true
    private var agreed = false
    private var scopeList = listOf<String>()
    /**
     * Set by notifyResult and cleared by the first handleAlertResult after it, so each answer is
     * returned at most once.
     */
    private val waitingForClick = AtomicBoolean(false)

    fun getReturnUrl() = returnUrl

    fun getScopeList() = scopeList

    fun isCloseOnClick() = closeOnClick

    fun showAlert(context: Context, url: String, oauthCallback: DoulinkSDK.OAuthCallback, closeOnClick: Boolean): Boolean {
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        if (uri == null) {
            Log.w(TAG, "show oauth alert fail, url is invalid")
            return false
        }

        // A missing parameter, or a query lookup that throws, becomes an empty string and fails
        // the blank check.
        val extraJsonString = runCatching { uri.getQueryParameter(EXTRA_JSON_KEY) }.getOrNull() ?: ""
        if (extraJsonString.isBlank()) {
            Log.w(TAG, "show oauth alert fail, the value of extra_json is empty")
            return false
        }

        var returnUrl = ""
        var scopeList = arrayListOf<String>()
        // Malformed JSON is swallowed here; returnUrl then stays empty, and the later check
        // rejects the request.
        runCatching {
            val jsonObject = JSONObject(extraJsonString)
            returnUrl = jsonObject.optString(RETURN_URL_KEY, "")
            runCatching {
                val jsonArray = jsonObject.optJSONArray(SCOPE_LIST_KEY)
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (index in 0 until jsonArray.length()) {
                        val value = jsonArray[index]
                        if (value is String) {
                            scopeList.add(value)
                        } else {
                            Log.w(TAG, "show oauth alert fail, the type of value in scope_list is not string")
                            // This non-local return exits showAlert itself, so one non-string
                            // entry, such as a number among the scopes, rejects the whole request
                            // without storing any state.
                            return false
                        }
                    }
                }
            }
        }

        // A missing or empty scope_list also lands here.
        if (returnUrl.isEmpty() || scopeList.isEmpty()) {
            Log.w(TAG, "show oauth alert fail, return_url or scope_list is empty")
            return false
        }

        setPendingAuth(extraJsonString, returnUrl, scopeList, oauthCallback, closeOnClick)
        DoulinkAlertActivity.launch(context)
        return true
    }

    fun handleAlertResult(context: Context, isSuccess: Boolean) {
        if (!waitingForClick.compareAndSet(true, false)) {
            Log.w(TAG, "need to wait user to click")
            return
        }
        // When the user did not agree, isSuccess is ignored and true is passed.
        if (agreed) {
            DoulinkAlertActivity.returnToDouyin(context, isSuccess)
        } else {
            DoulinkAlertActivity.returnToDouyin(context, true)
        }
        agreed = false
    }

    fun notifyResult(isAgree: Boolean) {
        agreed = isAgree
        waitingForClick.set(true)
        callback?.onResult(agreed, extraJson)
    }

    private fun setPendingAuth(extraJsonString: String, returnUrl: String, scopeList: List<String>, callback: DoulinkSDK.OAuthCallback, closeOnClick: Boolean) {
        this.extraJson = extraJsonString
        this.returnUrl = returnUrl
        this.scopeList = scopeList
        this.callback = callback
        this.closeOnClick = closeOnClick
        this.agreed = false
        this.waitingForClick.set(false)
    }
}
