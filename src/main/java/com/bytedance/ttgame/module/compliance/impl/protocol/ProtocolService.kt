/*
 * Implements the compliance protocol service. The panel openers build a Bundle of flags and
 * protocol entries and pass it to ProtocolPageLauncher. Other methods read and reset an integer
 * updateType kept in shared preferences, run the license update guide, and fetch protocol URLs
 * from the cloud service. Panel and license results arrive later as ProtocolManageEvent posts on
 * the default EventBus: the service registers itself before opening a page and keeps the pending
 * callback in a field until the matching event arrives. One panel callback and one license
 * callback are held at a time, so a new call replaces the earlier one. Each overridden interface
 * method reports entry and exit to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService
import com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseUpdateActivity
import com.bytedance.ttgame.sdk.module.core.internal.Constants
import gsdk.impl.compliance.protocol.ProtocolLogger
import gsdk.impl.compliance.protocol.ProtocolLogger2
import gsdk.impl.compliance.protocol.ProtocolPageLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProtocolService : IProtocolService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * These values are matched against the intent's protocol_from extra in openProtocolPanel;
     * DEFAULT is also used when that extra is absent.
     */
    private var DEFAULT = 0
    private val GAME = 1
    private val USERCENTER = 2
    private val UPDATE = 3
    
    /**
     * Set by either panel opener and consumed by an eventType 4 event, which clears it whatever
     * the result code, so one panel open yields at most one close notification.
     */
    private var closeOpenPanelCallback: IProtocolPanelCallback? = null
    /**
     * Holds the pending license update result; it is set in showLicenseUpdateGuide and cleared,
     * together with EventBus unregistration, when the result is delivered.
     */
    private var iLicenseUpdateCallback: ICallback<Boolean>? = null

    @Volatile
    private var openPrivacyPanel = false

    /**
     * EventBus calls this for posted ProtocolManageEvent objects while this instance is
     * registered. For eventType 4, only a result code of 19 triggers OnPanelClosedByUser; other
     * codes just drop the callback. For eventType 6, hasAgreed is passed to the license callback.
     * All other event types are ignored.
     */
    @Subscribe
    fun onEvent(event: ProtocolManageEvent?) {
        if (event == null) {
            return
        }
        when (event.eventType) {
            4 -> {
                // With no panel callback pending, a close event is ignored and not logged.
                if (closeOpenPanelCallback == null) {
                    return
                }
                ProtocolLogger2.logError("protocol", "onEvent: " + event.result.code + " ")
                if (event.result.code == 19) {
                    closeOpenPanelCallback?.OnPanelClosedByUser()
                }
                closeOpenPanelCallback = null
            }
            6 -> {
                // Only the first eventType 6 after showLicenseUpdateGuide is delivered. The
                // callback is then nulled and the service unregisters, which also stops eventType
                // 4 delivery for any panel callback still held, until a method registers again.
                if (iLicenseUpdateCallback != null) {
                    openPrivacyPanel = false

                    iLicenseUpdateCallback!!.onSuccess(event.hasAgreed)
                    iLicenseUpdateCallback = null

                    EventBus.getDefault().unregister(this)

                }
            }
        }
    }

    /**
     * Builds the launch Bundle from the calling activity's own intent extras and opens the
     * protocol page. The order matters: protocol_info is first filled from getProtocolData, and
     * the GAME and UPDATE branches then replace it with the intent's protocol_info when present.
     * Example: an intent with protocol_from=2 (USERCENTER) gets protocol_from_usercenter and the
     * agreement event flag, but no is_open_protocol_panel entry.
     */
    override fun openProtocolPanel(activity: Activity?, closeOpenPanelCallback: IProtocolPanelCallback?) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openProtocolPanel", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"), "void")
        // Registration must come before the launch so that the eventType 4 close event reaches
        // onEvent; the check is needed because EventBus throws if an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Replaces any earlier pending panel callback without notifying it; passing null clears
        // it.
        this.closeOpenPanelCallback = closeOpenPanelCallback
        val intent = activity?.intent
        var entity = Bundle()
        intent?.let {
            // opt_type defaults to 3 and is_need_back to false when the intent lacks them; with a
            // null activity or intent, neither key is put.
            entity.putInt("opt_type", it.getIntExtra("opt_type", 3))
            entity.putBoolean("is_need_back", it.getBooleanExtra("is_need_back", false))
        }

        // True only when a callback was supplied, which tells the page whether a close event is
        // wanted.
        entity.putBoolean("is_need_close_event", closeOpenPanelCallback != null)
        // getProtocolData can return null, in which case protocol_info holds null unless a GAME or
        // UPDATE intent supplies its own.
        entity.putSerializable("protocol_info", getProtocolData())

        intent?.let {
            // A protocol_from value matching none of 0 to 3 sets no panel flags, but the page is
            // still opened.
            when (it.getIntExtra("protocol_from", DEFAULT)) {
                DEFAULT -> {
                    entity.putBoolean("is_open_protocol_panel", true)
                    entity.putBoolean("protocol_from_game", true)
                    ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_DEFAULT")
                }
                GAME -> {
                    if (it.getSerializableExtra("protocol_info") != null) {
                        entity.putSerializable("protocol_info", it.getSerializableExtra("protocol_info"))
                    }
                    entity.putBoolean("is_open_protocol_panel", true)
                    entity.putBoolean("protocol_from_game", true)
                    ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_FROM_GAME")
                }

                // Same steps as GAME, except that it sets protocol_from_update instead of
                // protocol_from_game.
                UPDATE -> {
                    if (it.getSerializableExtra("protocol_info") != null) {
                        entity.putSerializable("protocol_info", it.getSerializableExtra("protocol_info"))
                    }
                    entity.putBoolean("is_open_protocol_panel", true)
                    entity.putBoolean("protocol_from_update", true)
                    ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_FROM_GAME")
                }

                // Keeps the list from getProtocolData, sets no is_open_protocol_panel flag, and
                // puts 1 under Constants.SEND_EVENT_AGREEMENT.
                USERCENTER -> {
                    entity.putBoolean("protocol_from_usercenter", true)
                    entity.putInt(Constants.SEND_EVENT_AGREEMENT, 1)
                    ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_FROM_USERCENTER")
                }
            }
        } ?: run {
            entity.putBoolean("is_open_protocol_panel", true)
            entity.putBoolean("protocol_from_game", true)
            ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_DEFAULT")
        }
        ProtocolPageLauncher.openProtocolPage(activity, entity)
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openProtocolPanel", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"), "void")
    }

    /**
     * Unlike openProtocolPanel, this ignores protocol_from and always sets open_privacy_page, a
     * fixed opt_type of 3 and the generated protocol list. Only is_need_back is read from the
     * intent, and it defaults to false when the activity or intent is null. Registration and the
     * close callback are handled the same way as in openProtocolPanel.
     */
    override fun openPrivacyPanel(activity: Activity?, closeOpenPanelCallback: IProtocolPanelCallback?) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openPrivacyPanel", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"), "void")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.closeOpenPanelCallback = closeOpenPanelCallback
        val intent = activity?.intent
        var entity = Bundle()

        entity.putSerializable("protocol_info", getProtocolData())
        entity.putBoolean("is_open_protocol_panel", true)
        entity.putBoolean("protocol_from_game", true)
        entity.putBoolean("open_privacy_page", true)
        entity.putInt("opt_type", 3)
        entity.putBoolean("is_need_back", intent?.getBooleanExtra("is_need_back", false)?:false)
        entity.putBoolean("is_need_close_event", closeOpenPanelCallback != null)
        ProtocolLogger2.logError("ProtocolService", "openProtocolPanel: PROTOCOL_DEFAULT")

        ProtocolPageLauncher.openProtocolPage(activity, entity)
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openPrivacyPanel", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"), "void")
    }

    /**
     * Delegates with no close callback, so is_need_close_event is false and any panel callback
     * held from an earlier call is cleared. The monitor records both this call and the nested
     * two-argument call.
     */
    override fun openProtocolPanel(activity: Activity?) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openProtocolPanel", arrayOf("android.app.Activity"), "void")
        openProtocolPanel(activity, null)
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "openProtocolPanel", arrayOf("android.app.Activity"), "void")
    }

    /**
     * Builds a two-entry list: the user agreement comes first and the privacy policy second, with
     * titles taken from string resources and URLs from the cloud service. Returns null when the
     * app context or its resources are missing; a missing main or cloud service throws through !!.
     * It makes no monitor calls.
     */
    fun getProtocolData(): ArrayList<ProtocolInfo>? {
        val cloudService = ModuleManager.getService(
                ICloudService::class.java)

        val mainService = ModuleManager.getService(
                IMainInternalService::class.java)!!
        if (mainService.appContext == null || mainService.appContext.resources == null) {
            ProtocolLogger2.logError("ProtocolService", "getProtocolData : null")
            return null
        }

        val protocolInfo1 = ProtocolInfo()
        protocolInfo1.protocolTitle = ModuleManager.getService(IMainInternalService::class.java)!!
                .appContext.resources
                .getString(R.string.gsdk_account_user_center_user_agreement)
        protocolInfo1.protocolUrl = cloudService!!.userProtocolUrl()

        val protocolInfo2 = ProtocolInfo()
        protocolInfo2.protocolTitle = ModuleManager.getService(IMainInternalService::class.java)!!
                .appContext.resources
                .getString(R.string.gsdk_account_user_center_privacy_policy)
        protocolInfo2.protocolUrl = cloudService.privatePolicyUrl()

        val protocolList = ArrayList<ProtocolInfo>()
        protocolList.add(protocolInfo1)
        protocolList.add(protocolInfo2)
        ProtocolLogger2.logError("ProtocolService", "getProtocolData,protocolInfoUser : " +
                "${protocolInfo1} protocolInfoPrivate : $protocolInfo2"
        )
        return protocolList
    }

    /**
     * Reads the stored integer updateType, defaulting to 0, and treats any non-zero value as an
     * update pending. The result is sent to reportUpdateProtocolResult with 0 as the first
     * argument (showLicenseUpdateGuide uses 1), followed by 1 or 0 for whether an update is
     * needed.
     */
    override fun checkProtocolVersion(): Boolean {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "checkProtocolVersion", arrayOf(), "boolean")
        var updateType = SpUtil.getSharedPreferences("updateType",
                ModuleManager.getService(IMainInternalService::class.java)!!.appContext, 0)

        // Example: a stored value of 2 gives true, and a stored 0 or a missing key gives false.
        var needUpdate = updateType != 0

        ProtocolLogger.reportUpdateProtocolResult(0, if (needUpdate) 1 else 0)

        ProtocolLogger2.logError("ProtocolService", "checkProtocolVersion: $needUpdate")
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "checkProtocolVersion", arrayOf(), "boolean")
        return needUpdate
    }

    /**
     * Maps the stored updateType to a LicenseUpdateType by ordinal, so the stored integers must
     * follow the enum's declaration order, with 0 selecting the first constant. A value outside
     * the enum's range throws ArrayIndexOutOfBoundsException, which happens at the logging line
     * before any result is built.
     */
    override fun checkProtocolUpdateType(): LicenseUpdateType {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "checkProtocolUpdateType", arrayOf(), "com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType")
        var updateType = SpUtil.getSharedPreferences("updateType",
                ModuleManager.getService(IMainInternalService::class.java)!!.appContext, 0)
        ProtocolLogger2.logError("ProtocolService", "checkProtocolUpdateType: $updateType")
        ProtocolLogger2.logError("ProtocolService", "checkProtocolUpdateType: ${LicenseUpdateType.values()[updateType]}")
        val result = LicenseUpdateType.values()[updateType]
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "checkProtocolUpdateType", arrayOf(), "com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType")
        return result
    }

    /**
     * Stores 0, after which checkProtocolVersion returns false and checkProtocolUpdateType yields
     * the first enum constant until a non-zero value is stored again.
     */
    override fun setUserHasAgreedProtocolsUpdate() {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setUserHasAgreedProtocolsUpdate", arrayOf(), "void")
        SpUtil.setSharedPreferences("updateType", 0,
                ModuleManager.getService(IMainInternalService::class.java)!!.appContext)
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setUserHasAgreedProtocolsUpdate", arrayOf(), "void")
    }

    /**
     * With no activity, it reports true at once and returns without registering, calling onApiExit
     * first so the monitor calls stay paired. Otherwise it wraps the callback and registers. If
     * updateType is non-zero, it launches LicenseUpdateActivity and waits for an eventType 6 event
     * to deliver the answer. If no update is pending, it delivers true immediately.
     */
    override fun showLicenseUpdateGuide(activity: Activity?, callback: ICallback<Boolean>) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "showLicenseUpdateGuide", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        if (activity == null) {
            callback.onSuccess(true)
            moduleApiMonitor.onApiExit("compliance:impl:protocol",
                "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService",
                "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
                "showLicenseUpdateGuide", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
            return
        }
        // Registration comes before the activity launch so that the eventType 6 result from the
        // update page can reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Replaces any earlier pending license callback without notifying it.
        iLicenseUpdateCallback = LicenseUpdateCallback(callback)

        var updateType = SpUtil.getSharedPreferences("updateType",
                ModuleManager.getService(IMainInternalService::class.java)!!.appContext, 0)

        var showUpdate = updateType != 0
        // Reported with 1 as the first argument, followed by 1 or 0 for whether the guide is
        // shown.
        ProtocolLogger.reportUpdateProtocolResult(1, if (showUpdate) 1 else 0)
        if (showUpdate) {
            // Resets key_cb_agree_protocol in the Login preferences to false before the guide is
            // shown; apply writes to disk asynchronously.
            var sp = activity.applicationContext.getSharedPreferences("Login", Context.MODE_PRIVATE)
            var editor = sp.edit()
            editor.putBoolean("key_cb_agree_protocol", false)
            editor.apply()


            val intentDialogUpdate = Intent(activity, LicenseUpdateActivity::class.java)
            // The Bundle is empty, so putExtras adds nothing to the intent.
            var entity = Bundle()
            intentDialogUpdate.putExtras(entity)

            activity.startActivity(intentDialogUpdate)
        } else {
            // Uses the same delivery steps as eventType 6 in onEvent: clear the flag, report true,
            // drop the callback and unregister.
            if (iLicenseUpdateCallback != null) {
                openPrivacyPanel = false

                iLicenseUpdateCallback!!.onSuccess(true)
                iLicenseUpdateCallback = null

                EventBus.getDefault().unregister(this)

            }

        }
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "showLicenseUpdateGuide", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    /**
     * Only stores the flag in the volatile field; the license delivery paths later reset it to
     * false.
     */
    override fun setOpenPrivacyPanel(openPrivacyPanel: Boolean) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setOpenPrivacyPanel", arrayOf("boolean"), "void")
        ProtocolLogger2.logError("openPrivacyPanel", "setOpenPrivacyPanel:" + openPrivacyPanel)
        this.openPrivacyPanel = openPrivacyPanel
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setOpenPrivacyPanel", arrayOf("boolean"), "void")
    }

    /**
     * If the cloud service already holds a successful response, reads protocol_url and policy_url
     * directly and delivers them on the UI thread. Otherwise it starts loadCloudInfo with a
     * ProtocolAddressCallback, which delivers the loaded values later. A missing cloud service
     * throws through !!.
     */
    override fun protocolAddress(activity: Activity?, callback: ICallback<ProtocolAddressData>?) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "protocolAddress", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        val protocolAddressData = ProtocolAddressData()
        var cloudService: ICloudService = ModuleManager.getService(
                ICloudService::class.java)!!
        if (cloudService.isRequestSuccess) {
            val userAgreementUrl = cloudService.fetchValue("protocol_url")
            // A missing value throws NullPointerException after onApiExit, so the monitor still
            // sees an exit on this path and the callback is never called.
            if (userAgreementUrl == null) {
                val e = NullPointerException("null cannot be cast to non-null type kotlin.String")
                moduleApiMonitor.onApiExit("compliance:impl:protocol",
                    "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService",
                    "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
                    "protocolAddress", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
                throw e
            }
            // The value must be a String; any other type throws ClassCastException, with no
            // monitor exit.
            protocolAddressData.userAgreementUrl = userAgreementUrl as String
            val privacyPolicy = cloudService.fetchValue("policy_url")
            if (privacyPolicy == null) {
                val e = NullPointerException("null cannot be cast to non-null type kotlin.String")
                moduleApiMonitor.onApiExit("compliance:impl:protocol",
                    "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService",
                    "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
                    "protocolAddress", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
                throw e
            }
            protocolAddressData.privacyPolicy = privacyPolicy as String
            // 执行回调
            ProtocolLogger2.logError("ProtocolService", "protocol: " + protocolAddressData.toString())
            // The object is fully filled before it is posted, and the callback runs later on the
            // UI thread, possibly after this method's onApiExit.
            activity!!.runOnUiThread {
                callback!!.onSuccess(protocolAddressData)
            }
        } else {
            // Returns right after starting the load; the result is delivered through
            // ProtocolAddressCallback.
            cloudService.loadCloudInfo(
                    ProtocolAddressCallback(
                        activity, callback))
        }
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "protocolAddress", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    /**
     * Both arguments are ignored, and only the monitor entry and exit are recorded.
     */
    override fun setAgreeConsent(activity: Activity?, agree: Boolean) {
        moduleApiMonitor.onApiEnter("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setAgreeConsent", arrayOf("android.app.Activity", "boolean"), "void")
        // No-op in this implementation.
        moduleApiMonitor.onApiExit("compliance:impl:protocol", 
            "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", 
            "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService",
            "setAgreeConsent", arrayOf("android.app.Activity", "boolean"), "void")
    }

    
}
