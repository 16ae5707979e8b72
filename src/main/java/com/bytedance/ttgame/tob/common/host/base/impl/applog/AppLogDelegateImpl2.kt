/*
 * Routes the AppLogDelegate calls to one IAppLogInstance, which each delegate object gets from
 * AppLog.newInstance() on first use and keeps for its lifetime. Identity getters and configuration
 * setters pass straight through, and a null string from the instance is replaced by an empty one.
 * The typed event methods build a JSONObject with fixed snake_case keys, turn booleans into
 * "yes"/"no" with toYesNo, and send it through onEventV3 tagged with EVENT_TYPE. The game-play
 * methods first copy the caller's extra fields in through mergeOtherParams. A JSONException while
 * building a payload is logged and that event is dropped, so the exception never reaches the
 * caller.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.bytedance.applog.AppLog
import com.bytedance.applog.IActiveCustomParamsCallback
import com.bytedance.applog.IAppLogInstance
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.ISessionObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.Level
import com.bytedance.applog.event.IEventHandler
import com.bytedance.applog.game.WhalerGameHelper
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.IAppLogWhalerGameHelper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

import org.json.JSONException
import org.json.JSONObject

/**
 * The only state is the lazily created instance, so every method depends on that one object.
 * Nothing here checks that init has run before events are sent or getters are read.
 */
class AppLogDelegateImpl2 : AppLogDelegate {

    /**
     * Creation happens on the first call that touches this property, whichever method that is, not
     * when the delegate is constructed. Kotlin's default lazy mode is synchronized, so concurrent
     * first calls still share a single instance.
     */
    private val appLogInstance: IAppLogInstance by lazy {
        AppLog.newInstance()
    }

    override fun init(context: Context, config: InitConfig, resumeActivity: Activity) {
        // The log line is written before delegating, so it appears even if the instance's init
        // throws.
        ALogger.i(logTag, "init call")
        appLogInstance.init(context, config, resumeActivity)
    }

    override fun getInitConfig(): InitConfig {
        return appLogInstance.initConfig
    }

    override fun setActiveCustomParams(callback: IActiveCustomParamsCallback) {
        appLogInstance.setActiveCustomParams(callback)
    }

    override fun getDid(): String {
        // Every identity getter below uses the same elvis fallback. Callers get "" whenever the
        // instance reports null, so they cannot tell a missing value from an empty one.
        return appLogInstance.did ?: ""
    }

    override fun getIid(): String {
        return appLogInstance.iid ?: ""
    }

    override fun getSsid(): String {
        return appLogInstance.ssid ?: ""
    }

    override fun getAppId(): String {
        return appLogInstance.appId ?: ""
    }

    override fun getUdid(): String {
        return appLogInstance.udid ?: ""
    }

    override fun getClientUdid(): String {
        return appLogInstance.clientUdid ?: ""
    }

    override fun setUserUniqueID(id: String) {
        appLogInstance.userUniqueID = (id)
    }

    override fun getUserUniqueID(): String {
        return appLogInstance.userUniqueID ?: ""
    }

    override fun getOpenUdid(): String {
        return appLogInstance.openUdid ?: ""
    }

    override fun setUserID(id: Long) {
        // This setter takes a Long, while getUserID returns whatever string the instance reports,
        // with null mapped to "".
        appLogInstance.setUserID(id)
    }

    override fun getUserID(): String {
        return appLogInstance.userID ?: ""
    }

    override fun setExternalAbVersion(version: String) {
        appLogInstance.setExternalAbVersion(version)
    }

    override fun setEncryptAndCompress(encryptAndCompress: Boolean) {
        appLogInstance.encryptAndCompress = encryptAndCompress
    }

    /**
     * 设置header信息，空map时忽略
     */
    override fun setHeaderInfo(custom: Map<String, Any>) {
        // Because of this early return, an empty map never reaches the instance, so this method
        // cannot send it an empty header set.
        if (custom.isEmpty()) {
            return
        }
        // The instance receives its own mutable HashMap copy, so later changes to the caller's map
        // do not reach it.
        appLogInstance.setHeaderInfo(HashMap(custom))
    }

    override fun addNetCommonParams(
        context: Context,
        url: String,
        isApi: Boolean,
        level: Level
    ): String {
        // When the instance returns null, the caller gets "" rather than the url it passed in.
        return appLogInstance.addNetCommonParams(context, url, isApi, level) ?: ""
    }

    override fun putCommonParams(
        context: Context,
        params: Map<String, String>,
        isApi: Boolean,
        level: Level
    ) {
        appLogInstance.putCommonParams(context, params, isApi, level)
    }

    /**
     * These three overloads forward unchanged. Unlike the typed helpers below, they catch nothing
     * and add EVENT_TYPE only when the caller supplies a type.
     */
    override fun onEventV3(event: String) {
        appLogInstance.onEventV3(event)
    }

    override fun onEventV3(event: String, params: JSONObject) {
        appLogInstance.onEventV3(event, params)
    }

    override fun onEventV3(event: String, jsonObject: JSONObject, eventType: Int) {
        appLogInstance.onEventV3(event, jsonObject, eventType)
    }

    override fun flush() {
        appLogInstance.flush()
    }

    override fun setUserAgent(ua: String) {
        appLogInstance.setUserAgent(ua)
    }

    override fun addDataObserver(dataObserver: IDataObserver) {
        appLogInstance.addDataObserver(dataObserver)
    }

    override fun addSessionHook(hook: ISessionObserver) {
        appLogInstance.addSessionHook(hook)
    }

    override fun getEncryptAndCompress(): Boolean {
        return appLogInstance.encryptAndCompress
    }

    override fun setEventHandler(handler: IEventHandler) {
        appLogInstance.setEventHandler(handler)
    }

    override fun onEventRegister(method : String, isSuccess : Boolean){
        // This is the pattern every typed event method follows. For example, method "phone" with
        // isSuccess false sends {"method":"phone","is_success":"no"} as event "register".
        try {
            val `object` = JSONObject()
            `object`.put("method", method)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("register", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventRegister JSON handle failed", e)
        }
    }

    /**
     * The payload has the same shape as onEventRegister but is sent as "log_in".
     */
    override fun onEventLogin(method: String, isSuccess: Boolean) {
        try {
            val `object` = JSONObject()
            `object`.put("method", method)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("log_in", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventLogin JSON handle failed", e)
        }

    }

    /**
     * account_type takes the place of method as the first key. is_success is still the "yes"/"no"
     * string.
     */
    override fun onEventAccessAccount(accountType: String, isSuccess: Boolean) {
        try {
            val `object` = JSONObject()
            `object`.put("account_type", accountType)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("access_account", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventAccessAccount JSON handle failed", e)
        }

    }

    /**
     * The payload has a single field, and gameRoleId is sent exactly as given, with no check for
     * an empty id.
     */
    override fun onEventCreateGameRole(gameRoleId: String) {
        try {
            val `object` = JSONObject()
            `object`.put("gamerole_id", gameRoleId)
            appLogInstance.onEventV3("create_gamerole", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventCreateGameRole JSON handle failed", e)
        }
    }

    /**
     * All three content fields are always put, even when they are empty strings.
     */
    override fun onEventViewContent(contentType: String, contentName : String, contentId: String) {
        try {
            val `object` = JSONObject()
            `object`.put("content_type", contentType)
            `object`.put("content_name", contentName)
            `object`.put("content_id", contentId)
            appLogInstance.onEventV3("view_content", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventViewContent JSON handle failed", e)
        }
    }

    /**
     * The event goes out as "add_to_favourite". contentNumber is stored as a JSON number under
     * content_num, while is_success is a string.
     */
    override fun onEventAddToFavorite(contentType: String, contentName : String, contentId: String , contentNumber : Int ,isSuccess : Boolean ) {
        try {
            val `object` = JSONObject()
            `object`.put("content_type", contentType)
            `object`.put("content_name", contentName)
            `object`.put("content_id", contentId)
            `object`.put("content_num", contentNumber)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("add_to_favourite", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventAddToFavorite JSON handle failed", e)
        }
    }


    /**
     * The five fields are the same as in onEventAddToFavorite, but the event name is "add_cart".
     */
    override fun onEventAddCart(contentType: String, contentName : String, contentId: String , contentNumber : Int ,isSuccess : Boolean) {
        try {
            val `object` = JSONObject()
            `object`.put("content_type", contentType)
            `object`.put("content_name", contentName)
            `object`.put("content_id", contentId)
            `object`.put("content_num", contentNumber)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("add_cart", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventAddCart JSON handle failed", e)
        }
    }

    /**
     * questNo is stored as a JSON number, and the other five fields go in as strings, including
     * is_success from toYesNo.
     */
    override fun onEventQuest(questId: String, questType: String, questName : String, questNo : Int, isSuccess: Boolean, description: String) {
        try {
            val `object` = JSONObject()
            `object`.put("quest_id", questId)
            `object`.put("quest_type", questType)
            `object`.put("quest_name", questName)
            `object`.put("quest_no", questNo)
            `object`.put("is_success", toYesNo(isSuccess))
            `object`.put("description", description)
            appLogInstance.onEventV3("quest", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventQuest JSON handle failed", e)
        }
    }

    /**
     * Only the new level is sent. levelUp, by contrast, sends both lev and aflev along with the
     * experience gained.
     */
    override fun onEventUpdateLevel(level: Int) {
        try {
            val `object` = JSONObject()
            `object`.put("level", level)
            appLogInstance.onEventV3("update_level", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventUpdateLevel JSON handle failed", e)
        }
    }

    /**
     * This sends two keys: the channel string and the "yes"/"no" outcome.
     */
    override fun onEventAccessPaymentChannel(paymentChannel: String, isSuccess : Boolean) {
        try {
            val `object` = JSONObject()
            `object`.put("payment_channel", paymentChannel)
            `object`.put("is_success", toYesNo(isSuccess))
            appLogInstance.onEventV3("access_payment_channel", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventAccessPaymentChannel JSON handle failed", e)
        }
    }

    /**
     * @param contentType 产品类型
     * @param contentName 产品名称
     * @param contentId 产品id
     * @param contentNumber 产品数量
     * @param paymentChannel 支付渠道
     * @param currency 货币类型
     * @param isSuccess 是否支付成功
     * @param currencyAmount 货币金额
     */
    override fun onEventPurchase(
        contentType : String,
        contentName : String,
        contentId: String,
        contentNumber: Int,
        paymentChannel: String,
        currency: String,
        isSuccess : Boolean,
        currencyAmount : Int
    ) {
        // Count and amount are both Ints and are sent as JSON numbers. For example, 3 items
        // costing 600 with isSuccess true gives content_num 3, currency_amount 600 and is_success
        // "yes".
        try {
            val `object` = JSONObject()
            `object`.put("content_type", contentType)
            `object`.put("content_name", contentName)
            `object`.put("content_id", contentId)
            `object`.put("content_num", contentNumber)
            `object`.put("payment_channel", paymentChannel)
            `object`.put("currency", currency)
            `object`.put("is_success", toYesNo(isSuccess))
            `object`.put("currency_amount", currencyAmount)
            appLogInstance.onEventV3("purchase", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventPurchase JSON handle failed", e)
        }
    }


    /**
     * @param contentType 产品类型
     * @param contentName 产品名称
     * @param contentId 产品id
     * @param contentNumber 产品数量
     * @param isVirtualCurrency 是否使用虚拟货币
     * @param virtualCurrency 虚拟货币名称
     * @param currency 货币类型
     * @param isSuccess 是否成功
     * @param currencyAmount 货币金额
     */
    override fun onEventCheckOut(
        contentType : String,
        contentName : String,
        contentId: String,
        contentNumber: Int,
        isVirtualCurrency: Boolean,
        virtualCurrency: String,
        currency: String,
        isSuccess : Boolean,
        currencyAmount : Int
    ) {
        // isVirtualCurrency also goes through toYesNo, so both flags arrive as "yes"/"no" strings
        // rather than JSON booleans. virtual_currency and currency are both sent whatever the flag
        // says.
        try {
            val `object` = JSONObject()
            `object`.put("content_type", contentType)
            `object`.put("content_name", contentName)
            `object`.put("content_id", contentId)
            `object`.put("content_num", contentNumber)
            `object`.put("is_virtual_currency", toYesNo(isVirtualCurrency))
            `object`.put("virtual_currency", virtualCurrency)
            `object`.put("currency", currency)
            `object`.put("is_success", toYesNo(isSuccess))
            `object`.put("currency_amount", currencyAmount)
            appLogInstance.onEventV3("check_out", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "onEventCheckOut JSON handle failed", e)
        }
    }

    /**
     * This copies the caller's extra key/value pairs into the payload. A null or empty map leaves
     * the payload untouched. The values are handed to JSONObject.put as they are, so a value that
     * put rejects raises JSONException, which the calling method catches, and the whole event is
     * then dropped.
     */
    private fun mergeOtherParams(map: HashMap<String, Any?>?, `object`: JSONObject) {
        if(map == null || map.isEmpty()) {
            return
        }
        for (entry in map.entries) {
            // TextUtils.isEmpty is true for both null and "" keys, so those entries are skipped
            // rather than put.
            if(!TextUtils.isEmpty(entry.key)) {
                `object`.put(entry.key, entry.value)
            }
        }
    }

    override fun levelUp(
        lev: Int,
        getExp: Int,
        method: String,
        aflev: Int,
        otherParams: HashMap<String, Any?>?
    ) {
        val `object` = JSONObject()
        try {
            // Extras are merged before the fixed fields, so a fixed key wins on a clash. For
            // example, otherParams {"lev": 99} with lev 5 sends lev 5.
            mergeOtherParams(otherParams, `object`)
            `object`.put("get_exp", getExp)
            `object`.put("method", method)
            `object`.put("aflev", aflev)
            `object`.put("lev", lev)
            // The event goes out as "gt_levelup", with the level after (lev), the level before
            // (aflev), the experience gained and the method.
            appLogInstance.onEventV3("gt_levelup", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "levelUp JSON handle failed", e)
        }
    }

    override fun startPlay(ectypeName: String, otherParams: HashMap<String, Any?>?) {
        val `object` = JSONObject()
        try {
            // The same merge-then-overwrite order as levelUp applies, so an "ectype_name" entry in
            // otherParams is replaced by ectypeName.
            mergeOtherParams(otherParams, `object`)
            `object`.put("ectype_name", ectypeName)
            appLogInstance.onEventV3("gt_start_play", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "startPlay JSON handle failed", e)
        }
    }

    /**
     * @param ectypeName 玩法名称
     * @param result 玩法结果，未匹配时按成功处理
     * @param duration 玩法时长
     * @param otherParams 需要记录的其他数据
     */
    override fun endPlay(ectypeName: String, result: String, duration: Int, otherParams: HashMap<String, Any?>?) {
        val `object` = JSONObject()
        try {
            // The caller's string is matched against the three IAppLogWhalerGameHelper constants.
            // For example, a value such as "timeout" matches none of them and falls to the else
            // branch, which maps it to SUCCESS.
            val gameResult = when(result) {
                IAppLogWhalerGameHelper.UNCOMPLETED -> WhalerGameHelper.Result.UNCOMPLETED
                IAppLogWhalerGameHelper.SUCCESS -> WhalerGameHelper.Result.SUCCESS
                IAppLogWhalerGameHelper.FAIL -> WhalerGameHelper.Result.FAIL
                else -> WhalerGameHelper.Result.SUCCESS
            }
            // The merge happens after the mapping but before the fixed keys, so an extra "result"
            // or "duration" entry is overwritten.
            mergeOtherParams(otherParams, `object`)
            `object`.put("ectype_name", ectypeName)
            // What gets sent is the mapped enum's gameResult value, not the string the caller
            // passed.
            `object`.put("result", gameResult.gameResult)
            `object`.put("duration", duration)
            appLogInstance.onEventV3("gt_end_play", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "endPlay JSON handle failed", e)
        }
    }

    override fun getCoins(
        coinType: String,
        method: String,
        coinNum: Int,
        otherParams: HashMap<String, Any?>?
    ) {
        val `object` = JSONObject()
        try {
            // getCoins and costCoins build identical payloads and differ only in the event name.
            // coinNum is sent as a JSON number, with no sign check.
            mergeOtherParams(otherParams, `object`)
            `object`.put("coin_type", coinType)
            `object`.put("method", method)
            `object`.put("coin_num", coinNum)
            appLogInstance.onEventV3("gt_get_coins", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "getCoins JSON handle failed", e)
        }
    }

    override fun costCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any?>?) {
        val `object` = JSONObject()
        try {
            mergeOtherParams(otherParams, `object`)
            `object`.put("coin_type", coinType)
            `object`.put("method", method)
            `object`.put("coin_num", coinNum)
            // "gt_cost_coins" is the only thing that tells this payload apart from a gt_get_coins
            // one.
            appLogInstance.onEventV3("gt_cost_coins", `object`, EVENT_TYPE)
        } catch (e: JSONException) {
            ALogger.e(logTag, "costCoins JSON handle failed", e)
        }
    }

    companion object {

        /**
         * This is the tag on every log line this class writes, including the init message and each
         * JSON failure.
         */
        private const val logTag = "AppLogDelegateImplMultiInstance"

        /**
         * 发送事件时传给onEventV3的事件类型
         */
        const val EVENT_TYPE = 1

    }

    /**
     * This produces the string form used for every boolean field in the payloads: true gives "yes"
     * and false gives "no".
     */
    private fun toYesNo(yes : Boolean): String {
        return if(yes) {
            "yes"
        } else {
            "no"
        }
    }

}
