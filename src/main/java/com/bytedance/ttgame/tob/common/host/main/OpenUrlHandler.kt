/*
 * Handles a URL opened from outside the app by reading the dygame_log_extra query parameter as a
 * JSON object and copying each of its keys into the app-log event handler. It then hands a
 * RequestInfo built from the URL, host, path, link id and that JSON to CommonCoreData, and sends
 * an osdk_open_game event. handleUrl drives every step, and the private helpers log or drop their
 * own errors, so a failed app-log lookup or event send does not change its result. The app-log
 * params are added only when OptionalServiceManager reports the service through
 * AppLogParamsCallback.onSuccess.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.net.Uri
import com.bytedance.ttgame.tob.common.host.base.api.core.RequestInfo
import com.bytedance.ttgame.tob.common.host.base.api.service.OptionalServiceManager
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService
import org.json.JSONObject

/**
 * <pre>
 *     <p>
 *         Handler when open url by external, such as web.
 *     <p>
 *         Host app can receive get-up app url from other such web.
 *
 *         A real url such as /A/B?dygame_log_extra={"customize_xxx":"customize_aaa"}
 *
 *         When handleUrl(url):
 *         Will send request to server by CommonCoreData base this url.
 *         And Will write each key-value of dygame_log_extra to appLog.
 * </pre>
 */
object OpenUrlHandler {
    private const val LOG_TAG = "OpenURLHandler"

    /**
     * Log extra key from url. activity start for this.
     */
    private const val KEY_DYGAME_LOG_EXTRA = "dygame_log_extra"
    /**
     * This key is looked up inside the parsed dygame_log_extra JSON, not in the URL query.
     */
    private const val KEY_LINK_ID = "link_id"


    /**
     * These are the event name and payload keys used by sendOpenGameEvent after the request has
     * been handed to CommonCoreData.
     */
    private const val EVENT_OPEN_GAME = "osdk_open_game"
    private const val KEY_LINK_ID_PARAM = "link_id"
    private const val KEY_HOST = "host"
    private const val KEY_PATH = "path"
    private const val KEY_SCHEME = "scheme"
    private const val KEY_EXTRA_PARAMS = "extra_params"

    /**
     * Handle url.
     * Send request to server and collect the log extra to appLog.
     *
     */
    fun handleUrl(url: String?): Boolean {
        // Returns true only when the URL is non-blank, parses, carries a non-blank
        // dygame_log_extra that is valid JSON, and the steps inside runCatching complete; a blank
        // link id still counts as success.
        ALogger.i(LOG_TAG, "handle url, url: $url")

        if (url.isNullOrBlank()) {
            ALogger.w(LOG_TAG, "handle url error! url is empty!")
            return false
        }

        // Any throwable from parsing becomes null, so the check below returns false instead of
        // letting the exception escape.
        val uri = try {
            Uri.parse(url)
        } catch (throwable: Throwable) {
            null
        }

        if (uri == null) {
            ALogger.w(LOG_TAG, "handle url error! url is invalid!")
            return false
        }

        val logExtraStr = try {
            // 1.Parse the value of dygame_log_extra.
            // and write [key_to_write : value] to appLog.
            uri.getQueryParameter(KEY_DYGAME_LOG_EXTRA) ?: ""
        } catch (throwable: Throwable) {
            ""
        }
        // A URL without this parameter counts as a failure even if it is otherwise valid, so no
        // request or event is sent.
        if (logExtraStr.isBlank()) {
            ALogger.w(LOG_TAG, "handle url error! the value of $KEY_DYGAME_LOG_EXTRA is empty!")
            return false
        }

        val result = runCatching {
            // JSONObject throws on malformed text, for example dygame_log_extra=abc, and
            // runCatching turns that into a false return.
            val logExtraObj = JSONObject(logExtraStr)

            addLogExtraToAppLog(logExtraObj)

            // 2.Get linkId if exist.
            val linkId = logExtraObj.optString(KEY_LINK_ID) ?: ""
            // A missing link id is only logged; the request and the event still go out with a
            // blank link id.
            if (linkId.isBlank()) {
                ALogger.w(LOG_TAG, "handle url success but link id is empty! ")
            }

            // A null host or path is passed as an empty string, so the builder always gets
            // non-null values.
            val config = RequestInfo.Builder(url ?: "", uri.host ?: "", uri.path ?: "")
                .setLinkId(linkId)
                .setLogExtraInfo(logExtraObj)
                .build()
            // 3.Send request to server.
            CommonCoreData.getInstance().setCoreCallback(config)
            sendOpenGameEvent(linkId, uri.host ?: "", uri.path ?: "", url ?: "", logExtraStr)
        }
        result.onFailure {
            ALogger.w(LOG_TAG, "parse dygame_log_extra error!", it)
        }
        return result.isSuccess
    }


    /**
     * Any exception from the service lookup is logged here, so it never reaches runCatching in
     * handleUrl.
     */
    private fun addLogExtraToAppLog(logExtraObj: JSONObject) {
        try {
            OptionalServiceManager.getService(
                { getAppLogInitServiceClass() },
                AppLogParamsCallback(logExtraObj)
            )
        } catch (e: Throwable) {
            ALogger.w(LOG_TAG, "setExtraToParams error!!", e)
        }
    }

    /**
     * JSONObject.put with a null value removes the key instead of storing null, and any exception
     * while building or sending is dropped without a log.
     */
    private fun sendOpenGameEvent(linkId: String?, host: String?, path: String?, scheme: String?, extraParams: String?) {
        try {
            val params = JSONObject()
            params.put(KEY_LINK_ID_PARAM, linkId)
            params.put(KEY_HOST, host)
            params.put(KEY_PATH, path)
            params.put(KEY_SCHEME, scheme)
            params.put(KEY_EXTRA_PARAMS, extraParams)
            CommonCoreData.getInstance().sendEvent(EVENT_OPEN_GAME, params)
        } catch (e: Exception) {

        }
    }


    private fun getAppLogInitServiceClass(): Class<IAppLogInitService> {
        return IAppLogInitService::class.java
    }

    private class AppLogParamsCallback(private val json: JSONObject) :
        OptionalServiceManager.ServiceCallback<IAppLogInitService> {

        override fun onSuccess(service: IAppLogInitService) {
            addParamsToEventHandler(service as IAppLogInitService?)
        }

        fun addParamsToEventHandler(appLogInitService: IAppLogInitService?) {
            ALogger.i(LOG_TAG, "get IAppLogInitService success, service = $appLogInitService")
            // Each top-level key becomes one app-log param holding its raw value, so nested
            // objects are passed as JSONObject and not flattened; keys whose value is null are
            // skipped, and nothing is added when the service or its event handler is null.
            val keyIterator = json.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                val value = json.opt(key)
                if (key != null && value != null) {
                    appLogInitService?.appLogEventHandler?.addParamsInfo(key, value)
                }
            }
        }

        override fun onFailed(throwable: Throwable?) {
            ALogger.w(LOG_TAG, "get IAppLogInitService error!!", throwable)
        }

    }

}
