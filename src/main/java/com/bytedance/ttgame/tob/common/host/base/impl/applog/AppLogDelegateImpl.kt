/*
 * Adapts the host's AppLogDelegate interface onto the static AppLog, GameReportHelper and
 * WhalerGameHelper entry points, so callers depend on the interface rather than on those classes
 * directly. Most methods forward their arguments unchanged. The added logic is limited to three
 * things: null string results become empty strings, empty header maps are skipped, and the
 * interface's play-result strings are mapped to WhalerGameHelper.Result values. The class holds no
 * state of its own, so any ordering between init and the other calls is left to AppLog.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog

import android.app.Activity
import android.content.Context

import com.bytedance.applog.AppLog
import com.bytedance.applog.IActiveCustomParamsCallback
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.ISessionObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.Level
import com.bytedance.applog.event.IEventHandler
import com.bytedance.applog.game.GameReportHelper
import com.bytedance.applog.game.WhalerGameHelper
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.IAppLogWhalerGameHelper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

import java.util.HashMap

import org.json.JSONObject

/**
 * Every instance forwards to the same static helpers, so two instances of this class act on the
 * same underlying state.
 */
class AppLogDelegateImpl : AppLogDelegate {
    /**
     * Logs the call under TAG, then hands the context, config and resumed Activity to AppLog.init
     * unchanged.
     */
    override fun init(context: Context, config: InitConfig, resumeActivity: Activity) {
        ALogger.i(TAG, "init")
        AppLog.init(context, config, resumeActivity)
    }

    override fun getInitConfig(): InitConfig? {
        return AppLog.getInitConfig()
    }

    override fun setActiveCustomParams(callback: IActiveCustomParamsCallback) {
        AppLog.setActiveCustomParams(callback)
    }

    /**
     * A null from AppLog becomes an empty string, here and in the other String getters below, so
     * callers of the interface always get a non-null String. An unset value and an empty one
     * cannot be told apart.
     */
    override fun getDid(): String {
        return AppLog.getDid() ?: ""
    }

    override fun getIid(): String {
        return AppLog.getIid() ?: ""
    }

    override fun getSsid(): String {
        return AppLog.getSsid() ?: ""
    }

    override fun getAppId(): String {
        return AppLog.getAppId()?: ""
    }

    override fun getUdid(): String {
        return AppLog.getUdid() ?: ""
    }

    override fun getClientUdid(): String {
        return AppLog.getClientUdid() ?: ""
    }

    override fun setUserUniqueID(id: String) {
        AppLog.setUserUniqueID(id)
    }

    override fun getUserUniqueID(): String {
        return AppLog.getUserUniqueID() ?: ""
    }

    override fun getOpenUdid(): String {
        return AppLog.getOpenUdid() ?: ""
    }

    override fun setUserID(id: Long) {
        AppLog.setUserID(id)
    }

    override fun getUserID(): String {
        return AppLog.getUserID() ?: ""
    }

    override fun setExternalAbVersion(version: String) {
        AppLog.setExternalAbVersion(version)
    }

    override fun setEncryptAndCompress(encryptAndCompress: Boolean) {
        AppLog.setEncryptAndCompress(encryptAndCompress)
    }

    /**
     * An empty map returns early, so AppLog.setHeaderInfo is never called with no entries. A
     * non-empty map is copied into a new HashMap, so AppLog receives a separate object from the
     * caller's map; for example, a two-entry Map becomes a fresh HashMap with the same two
     * entries.
     */
    override fun setHeaderInfo(custom: Map<String, Any>) {
        if (custom.isEmpty()) {
            return
        }
        AppLog.setHeaderInfo(HashMap<String, Any>(custom))
    }

    /**
     * Returns the url as AppLog builds it, or an empty string when AppLog returns null rather than
     * the original url.
     */
    override fun addNetCommonParams(context: Context, url: String, isApi: Boolean, level: Level): String {
        return AppLog.addNetCommonParams(context, url, isApi, level) ?: ""
    }

    /**
     * Passes the caller's mutable map straight through with no copy, unlike setHeaderInfo, so any
     * entries AppLog puts land in the caller's own map.
     */
    override fun putCommonParams(context: Context, params: MutableMap<String, String>, isApi: Boolean, level: Level) {
        AppLog.putCommonParams(context, params, isApi, level)
    }

    /**
     * Three overloads forward to the AppLog.onEventV3 call with the same arguments; this
     * single-argument form sends no params object.
     */
    override fun onEventV3(event: String) {
        AppLog.onEventV3(event)
    }

    override fun onEventV3(event: String, params: JSONObject) {
        AppLog.onEventV3(event, params)
    }

    override fun onEventV3(event: String, jsonObject: JSONObject, eventType: Int) {
        AppLog.onEventV3(event, jsonObject, eventType)
    }

    override fun flush() {
        AppLog.flush()
    }

    override fun setUserAgent(ua: String) {
        AppLog.setUserAgent(ua)
    }

    override fun addDataObserver(dataObserver: IDataObserver) {
        AppLog.addDataObserver(dataObserver)
    }

    override fun addSessionHook(hook: ISessionObserver) {
        AppLog.addSessionHook(hook)
    }

    override fun getEncryptAndCompress(): Boolean {
        return AppLog.getEncryptAndCompress()
    }

    override fun setEventHandler(handler: IEventHandler) {
        AppLog.setEventHandler(handler)
    }

    /**
     * The methods from here through onEventCheckOut forward to GameReportHelper with the arguments
     * in the same order and no checks, so any validation of counts or amounts is left to that
     * helper.
     */
    override fun onEventRegister(method: String, isSuccess: Boolean) {
        GameReportHelper.onEventRegister(method, isSuccess)
    }

    override fun onEventLogin(method: String, isSuccess: Boolean) {
        GameReportHelper.onEventLogin(method, isSuccess)
    }

    override fun onEventAccessAccount(accountType: String, isSuccess: Boolean) {
        GameReportHelper.onEventAccessAccount(accountType, isSuccess)
    }

    override fun onEventCreateGameRole(gameRoleId: String) {
        GameReportHelper.onEventCreateGameRole(gameRoleId)
    }

    override fun onEventViewContent(contentType: String, contentName: String, contentId: String) {
        GameReportHelper.onEventViewContent(contentType, contentName, contentId)
    }

    override fun onEventAddToFavorite(contentType: String, contentName: String, contentId: String, contentNumber: Int, isSuccess: Boolean) {
        GameReportHelper.onEventAddToFavorite(contentType, contentName, contentId, contentNumber, isSuccess)
    }

    override fun onEventAddCart(contentType: String, contentName: String, contentId: String, contentNumber: Int, isSuccess: Boolean) {
        GameReportHelper.onEventAddCart(contentType, contentName, contentId, contentNumber, isSuccess)
    }

    override fun onEventQuest(questId: String, questType: String, questName: String, questNo: Int, isSuccess: Boolean, description: String) {
        GameReportHelper.onEventQuest(questId, questType, questName, questNo, isSuccess, description)
    }

    override fun onEventUpdateLevel(level: Int) {
        GameReportHelper.onEventUpdateLevel(level)
    }

    override fun onEventAccessPaymentChannel(paymentChannel: String, isSuccess: Boolean) {
        GameReportHelper.onEventAccessPaymentChannel(paymentChannel, isSuccess)
    }

    override fun onEventPurchase(contentType: String, contentName: String, contentId: String, contentNumber: Int, paymentChannel: String,
                                 currency: String, isSuccess: Boolean, currencyAmount: Int) {
        GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount
        )
    }

    override fun onEventCheckOut(contentType: String, contentName: String, contentId: String, contentNumber: Int, isVirtualCurrency: Boolean,
                                 virtualCurrency: String, currency: String, isSuccess: Boolean, currencyAmount: Int) {
        GameReportHelper.onEventCheckOut(contentType, contentName, contentId, contentNumber, isVirtualCurrency,
            virtualCurrency, currency, isSuccess, currencyAmount)
    }

    /**
     * The methods from here to the end forward to WhalerGameHelper; otherParams may be null and is
     * passed on as given.
     */
    override fun levelUp(lev: Int, getExp: Int, method: String, aflev: Int, otherParams: HashMap<String, Any>?) {
        WhalerGameHelper.levelUp(lev, getExp, method, aflev, otherParams)
    }

    override fun startPlay(ectypeName: String, otherParams: HashMap<String, Any>?) {
        WhalerGameHelper.startPlay(ectypeName, otherParams)
    }

    /**
     * The interface takes the result as a String while WhalerGameHelper takes a Result value, so
     * the when below translates between them by string equality with the IAppLogWhalerGameHelper
     * constants.
     */
    override fun endPlay(ectypeName: String, result: String, duration: Int, otherParams: HashMap<String, Any>?) {
        // Unrecognized results are reported as SUCCESS.
        WhalerGameHelper.endPlay(ectypeName, when(result) {
              // A string equal to the UNCOMPLETED constant maps to Result.UNCOMPLETED, and one
              // equal to FAIL maps to Result.FAIL; no case throws.
              IAppLogWhalerGameHelper.UNCOMPLETED -> {
                  WhalerGameHelper.Result.UNCOMPLETED
              }
              IAppLogWhalerGameHelper.SUCCESS -> {
                  WhalerGameHelper.Result.SUCCESS
              }
              IAppLogWhalerGameHelper.FAIL -> {
                  WhalerGameHelper.Result.FAIL
              }
              else -> {
                  // Because of this branch, a mistyped result string from a caller is still sent
                  // on, counted the same as a success instead of being rejected.
                  WhalerGameHelper.Result.SUCCESS
              }
          }, duration, otherParams)
    }

    /**
     * getCoins and costCoins have identical signatures and differ only in which WhalerGameHelper
     * method they reach, so swapping the two calls would not be caught at compile time.
     */
    override fun getCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?) {
        WhalerGameHelper.getCoins(coinType, method, coinNum, otherParams)
    }

    override fun costCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?) {
        WhalerGameHelper.costCoins(coinType, method, coinNum, otherParams)
    }

    companion object {
        /**
         * Used only by the log call in init.
         */
        private const val TAG = "AppLogDelegateImpl-toB"
    }
}
