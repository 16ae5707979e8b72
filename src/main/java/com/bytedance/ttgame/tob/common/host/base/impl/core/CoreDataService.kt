/*
 * Exposes the SDK's shared runtime state through ICoreDataService by forwarding each call to a
 * singleton: most getters and setters go to CommonCoreData.getInstance(), feature switches to
 * ComponentSwitchConfig, channel and attribution data to ApkChannelUtils, and the debug check to
 * ApmInsightUtils. The class has no fields of its own, so every value is read from those
 * singletons at call time, and writes land directly in CommonCoreData. Only getOsdkType computes
 * anything: it picks the configured osdk type or derives one from the union mode, and
 * isOmnichannel and isDouyinChannel classify that result.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.core

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2
import com.bytedance.ttgame.tob.common.host.api.config.InitSwitchData
import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.core.RequestInfo
import com.bytedance.ttgame.tob.common.host.base.impl.applog.ApkChannelUtils
import com.bytedance.ttgame.tob.common.host.base.impl.apm.utils.ApmInsightUtils
import com.bytedance.ttgame.tob.common.host.base.impl.settings.ComponentSwitchConfig
import org.json.JSONObject

class CoreDataService : ICoreDataService {

    /**
     * This context is also read through the appContext property by getScreenSwitch,
     * getVideoEditSwitch and isDebugMode, which hand it to their checks.
     */
    override fun getAppContext(): Context {
        return CommonCoreData.getInstance().context
    }

    override fun getConfig(): CommonConfig {
        return CommonCoreData.getInstance().commonConfig
    }

    override fun isPluginSdk(): Boolean {
        return CommonCoreData.getInstance().isPacked
    }

    override fun getHostVersion(): Pair<String, Int> {
        return CommonCoreData.getInstance().hostVersion
    }

    override fun getPluginVersion(): Pair<String, Int> {
        return CommonCoreData.getInstance().pluginVersion
    }

    override fun getAllPluginVersion(): Map<String, Int> {
        return CommonCoreData.getInstance().pluginVersions
    }

    /**
     * Returns CommonCoreData's extraParam field.
     */
    override fun getSessionValue(): String? {
        return CommonCoreData.getInstance().extraParam
    }

    /**
     * The user id is stored as CommonCoreData's sessionTag, and setUserId below writes it through
     * setSessionTag.
     */
    override fun getUserId(): String? {
        return CommonCoreData.getInstance().sessionTag
    }

    override fun setUserId(userId: String?) {
        CommonCoreData.getInstance().setSessionTag(userId)

    }

    override fun getGameActivity(): Activity? {
        return CommonCoreData.getInstance().currentActivity
    }

    override fun getInitSwitchData(): InitSwitchData? {
        return CommonCoreData.getInstance().initSwitchData
    }

    /**
     * The share, auth, ad, broadcast and profile switches are plain reads of ComponentSwitchConfig
     * flags, while the screen and video-edit switches call checks that take the app context.
     */
    override fun getShareSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().awemeShareEnable
    }

    override fun getAwemeAuthSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().awemeAuthEnable
    }

    override fun getScreenSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().isScreenCapAvailable(appContext)
    }

    override fun getVideoEditSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().isVideoEditAvailable(appContext)
    }

    override fun getAdFeatureSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().adFeatureEnable
    }

    override fun getBroadcastSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().broadCastEnable
    }

    override fun getProfileSwitch(): Boolean {
        return ComponentSwitchConfig.getInstance().profileEnable
    }

    /**
     * This sendLog overload passes the prefix choice to sendEventWithPrefix, and the other
     * overload goes to sendEvent with no flag.
     */
    override fun sendLog(addPrefix: Boolean, event: String?, eventParams: JSONObject?) {
        CommonCoreData.getInstance().sendEventWithPrefix(addPrefix, event, eventParams)
    }

    override fun sendLog(event: String?, eventParams: JSONObject?) {
        CommonCoreData.getInstance().sendEvent(event, eventParams)
    }

    /**
     * Routes the event to cacheAppLogData instead of sending it, with asyn passed through
     * unchanged.
     */
    override fun sendLogWithCache(event: String?, eventParams: JSONObject?, asyn: Boolean) {
        CommonCoreData.getInstance().cacheAppLogData(event, eventParams, asyn)
    }

    /**
     * The map form goes to addExtraParams, and the single key/value form below goes to
     * putExtraParam.
     */
    override fun addEventExternalParams(externalParams: HashMap<String, Any>?) {
        CommonCoreData.getInstance().addExtraParams(externalParams)
    }

    override fun addEventExternalParam(key: String?, value: Any?) {
        CommonCoreData.getInstance().putExtraParam(key, value)
    }

    /**
     * Reads CommonCoreData's own unionMode, while getOsdkType reads the unionMode of commonConfig,
     * a separate field.
     */
    override fun getUnionMode(): Int {
        return CommonCoreData.getInstance().unionMode
    }

    override fun getOsdkType(): String {
        val config = CommonCoreData.getInstance().commonConfig

        var type: String
        // A null or empty osdkType counts as absent, so the elvis yields false.
        val useOsdkType = config?.osdkType?.isNotEmpty() ?: false
        // Without an explicit osdkType the type is derived from the union mode
        type = if (useOsdkType) {
            config.osdkType
        } else {
            // For example, an empty osdkType with unionMode 2 yields "Android_Official", unionMode
            // 0 or 1 yields "Android_Merge", and any other value, such as 3 or -1, yields
            // "Android_Else".
            when (config.unionMode) {
                0, 1 -> "Android_Merge"
                2 -> "Android_Official"
                else -> "Android_Else"
            }
        }
        return type
    }

    override fun isOmnichannel(): Boolean {
        // Reads osdkType through getOsdkType, which recomputes it on each comparison; only an
        // explicitly configured osdkType can match, because the union-mode fallback never returns
        // either of these values.
        return osdkType == "Omnichannel_DataLink" || osdkType == "Omnichannel_ActivityLink"
    }

    override fun isDouyinChannel(): Boolean {
        // The fallbacks "Android_Merge" and "Android_Official" count here, while "Android_Else"
        // does not; "Android_GameId" can only come from an explicit osdkType.
        return osdkType == "Android_Merge" || osdkType == "Android_GameId" || osdkType == "Android_Official"
    }

    /**
     * The getters below forward to ApkChannelUtils under different names; for example, getTraceId
     * returns getSecExtraInfo and getOpenExtraInfo returns getUnsecExtraInfo.
     */
    override fun getPackageChannel(): String {
        return ApkChannelUtils.getChannel()
    }

    override fun getApkAttribution(): String? {
        return ApkChannelUtils.getRawExtra()
    }

    override fun getHumeChannel(): String? {
        return ApkChannelUtils.getHumeChannel()
    }

    override fun getApkAttributionEx(): String? {
        return ApkChannelUtils.getExtra()
    }

    override fun getOpenExtraInfo(): String? {
        return ApkChannelUtils.getUnsecExtraInfo()
    }

    override fun getTraceId(): String? {
        return ApkChannelUtils.getSecExtraInfo()
    }

    override fun getTicketId(): String {
        return ApkChannelUtils.getTicket()
    }

    override fun getAdAttribution(): HashMap<String, Any> {
        return ApkChannelUtils.getExtraMap()
    }

    override fun isDataCheck(): Boolean {
        return ApkChannelUtils.isDataCheck()
    }

    override fun isDebugMode(): Boolean {
        // Any Throwable from the APM check, errors included, is caught and reported as debug mode
        // being off.
        return try {
            ApmInsightUtils.isApmEnabled(appContext)
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * Debug info is stored in CommonCoreData as a string param.
     */
    override fun addDebugInfo(key: String, value: String) {
        CommonCoreData.getInstance().putStringParam(key, value)
    }

    override fun getSettingsResponse(): String? {
        return CommonCoreData.getInstance().settingsJson
    }

    override fun isPrivacyAgreed(): Boolean {
        return CommonCoreData.getInstance().isPrivacyAgreed
    }

    override fun setUserUniqueId(userUniqueId: String?) {
        CommonCoreData.getInstance().setUserUniqueId(userUniqueId)
    }

    override fun getUserUniqueId(): String {
        return CommonCoreData.getInstance().userUniqueId
    }

    /**
     * The setter and the getter use differently named members: setCloudGameOverride here, and
     * isCloudGame in isRunningCloud.
     */
    override fun setRunningCloud(runningCloud: Boolean) {
        CommonCoreData.getInstance().setCloudGameOverride(runningCloud)
    }

    override fun isRunningCloud(): Boolean {
        return CommonCoreData.getInstance().isCloudGame
    }

    /**
     * Returns the Int sdkModeCode rather than a boolean, while getEnv returns the String sdkMode.
     */
    override fun getIsCloudGameValue(): Int {
        return CommonCoreData.getInstance().sdkModeCode
    }

    /**
     * Cloud-test state is kept as CommonCoreData's ready flag, which is read here and written by
     * setCloudTest.
     */
    override fun isCloudTest(): Boolean {
        return CommonCoreData.getInstance().isReadyFlag
    }

    override fun setCloudTest(cloudTest: Boolean) {
        CommonCoreData.getInstance().setReadyFlag(cloudTest)
    }

    override fun getEnv(): String {
        return CommonCoreData.getInstance().sdkMode
    }

    override fun getComponents(): String {
        return CommonCoreData.getInstance().components
    }

    override fun getComponentsList(): List<String> {
        return CommonCoreData.getInstance().componentList
    }

    override fun getInstallRandomId(): Long {
        return CommonCoreData.getInstance().randomId
    }

    /**
     * The launch id is CommonCoreData's deviceInfo value.
     */
    override fun getLaunchId(): String {
        return CommonCoreData.getInstance().deviceInfo
    }

    /**
     * The init config comes from thirdPartyConfig and the open-URL info from coreCallback, and
     * both may be null.
     */
    override fun getInitConfig(): InitConfig2? {
        return CommonCoreData.getInstance().thirdPartyConfig
    }

    override fun getOpenURLInfo(): RequestInfo? {
        return CommonCoreData.getInstance().coreCallback
    }
}
