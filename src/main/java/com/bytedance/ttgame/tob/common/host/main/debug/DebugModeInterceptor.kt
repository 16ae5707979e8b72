/*
 * Watches each call in the interceptor chain and, when it fails with an IO error or returns a JSON
 * body whose code marks an error, starts InterceptorActivity with the path, the status code and,
 * when present, the log id header, message and code. The request runs once through a lazy Result,
 * so every read of the response yields the same response or rethrows the same failure. Bodies that
 * cannot be parsed end in a plain return, while IO failures reach the outer handlers before being
 * passed on to the caller.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import android.content.Context
import android.content.Intent
import android.util.Log

import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.HostAppHolder
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.google.gson.Gson

import java.io.IOException
import kotlin.reflect.KProperty

import org.json.JSONObject

/**
 * Opens [InterceptorActivity] with the details of requests that fail or answer with an error code.
 */
class DebugModeInterceptor : Interceptor {
    private val logTag = "DebugModeInterceptor"

    /**
     * Resolved on first use; the intercept method forces it before making the request.
     */
    private val contextHolder: Lazy<Context> = lazy {
        HostAppHolder.app.applicationContext
    }

    /**
     * Resolved only on the first isIgnoredCode call, so only for responses that carry a reportable
     * code.
     */
    private val osdkTypeHolder: Lazy<String> = lazy {
        ServiceManager.getService(ICoreDataService::class.java)
            .osdkType
    }

    // Path and code pairs that are not reported for the merge SDK type
    private val ignoredPathCodes: MutableList<Pair<String, Int>> = mutableListOf(
        "/osdk/account/auto_login" to 201101,
        "/osdk/account/login" to 201101
    )

    private val context: Context?
        get() = contextHolder.value

    private val osdkType: String?
        get() = osdkTypeHolder.value

    /**
     * Inside this class, a delegated val backed by a lazy Result resolves to this operator, so
     * each read returns the success value or throws the captured exception.
     */
    private operator fun <T> Lazy<Result<T>>.getValue(thisRef: Any?, property: KProperty<*>): T =
        value.getOrThrow()

    /**
     * Example: with osdkType "Android_Merge", path "/osdk/account/login" and code 201101 this
     * returns true and nothing is reported; any other osdkType makes it return false for every
     * pair.
     */
    private fun isIgnoredCode(path: String, code: Int): Boolean {
        ignoredPathCodes.forEach { pair ->
            if (osdkType == "Android_Merge" && pair.first == path && pair.second == code) {
                return true
            }
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*>? {
        // proceed runs on the first read, inside the inner try below; its outcome is kept, so each
        // later read returns the same response or throws the same failure.
        val theResponse by lazy {
            runCatching { chain?.proceed(chain.request()) }
        }
        val whith = Intent(context!!, InterceptorActivity::class.java)
        var bWith = false
        try {
            try {
                // A null body is serialized as "null", which JSONObject rejects, so the inner
                // catch returns the response without reporting it.
                val data: String = Gson().toJson(theResponse?.body())
                val jObject = JSONObject(data)
                // Bodies with code 0 or -1, or with no code, are passed through without starting
                // the activity.
                if (jObject.has("code") && jObject.getInt("code") != 0 && jObject.getInt("code") != -1) {
                    // When the request is null, an empty path is checked, which matches no ignored
                    // pair.
                    if (!isIgnoredCode(chain?.request()?.path ?: "", jObject.getInt("code"))) {
                        Log.e(logTag, "path:" + chain?.request()?.path + " status_code:" + theResponse?.code())
                        whith.putExtra("status_code", theResponse?.code())
                        whith.putExtra("path", chain?.request()?.path)
                        if (jObject.has("code") && jObject.getInt("code") != 0) {
                            bWith = true
                            if (theResponse?.headers()?.isNotEmpty() == true) {
                                // Only the first header whose text contains the log id name is
                                // kept, and the extra holds that header's whole text.
                                for (header in theResponse!!.headers()) {
                                    if (header.toString().contains("x-tt-logid", ignoreCase = true)) {
                                        whith.putExtra("logid", header.toString())
                                        break
                                    }
                                }
                            }
                            if (jObject.has("message")) {
                                whith.putExtra("msg", jObject.getString("message"))
                            }
                            whith.putExtra("code", jObject.getInt("code"))
                        }
                    }
                }
            } catch (exception: Exception) {
                // Reading the response again lets a failed request surface to the handlers below
                return theResponse
            }
        } catch (e: CronetIOException) {
            // A status code of 0 is not reported, but the failure is still thrown at the final
            // return.
            if (e.statusCode != 0) {
                Log.e(logTag, "path:" + chain?.request()?.path + " status_code:" + e.statusCode)
                whith.putExtra("status_code", e.statusCode)
                whith.putExtra("path", chain?.request()?.path)
                bWith = true
            }
        } catch (e: IOException) {
            // The catch order means a CronetIOException is handled by the clause above, not here;
            // other IO failures are reported with status -1.
            Log.e(logTag, "path:" + chain?.request()?.path + " status_code:" + (-1).toString())
            whith.putExtra("status_code", -1)
            whith.putExtra("path", chain?.request()?.path)
            bWith = true
        }
        if (bWith) {
            // The activity is started from the application context, which Android allows only with
            // the new-task flag.
            whith.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(whith)
        }
        // After a failed request this read throws the kept failure again, so it reaches the caller
        // after the activity starts.
        return theResponse
    }
}
