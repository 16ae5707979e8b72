package com.bytedance.ttgame.module.compliance.impl.privacy

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent
import gsdk.impl.compliance.privacy.PrivacyLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements IPrivacyService. The agreement is stored as "policy_agree", the flag the init path
 * reads for private builds. The guide itself is the protocol service's privacy panel, whose answer
 * arrives as a type 6 ProtocolManageEvent.
 */
class PrivacyService : IPrivacyService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    private var privacyCallback: ICallback<Boolean>? = null

    /**
     * Answers the pending privacyProtection call once. Agreement is stored before the caller hears
     * of it, so an init that follows already sees it.
     */
    @Subscribe
    fun onEvent(event: ProtocolManageEvent?) {
        if (event == null || event.eventType != ProtocolManageEvent.OPEN_LICENSE_TYPE) {
            return
        }
        val callback = privacyCallback ?: return
        privacyCallback = null
        EventBus.getDefault().unregister(this)
        PrivacyLogger.logDebug("PrivacyService", "privacy panel answered: " + event.hasAgreed)
        if (event.hasAgreed) {
            SpUtil.setSharedPreferences("policy_agree", true, ModuleManager.getAppContext())
        }
        callback.onSuccess(event.hasAgreed)
    }

    /**
     * An earlier agreement answers true at once; otherwise the privacy panel opens and a second
     * call before its answer replaces the pending callback.
     */
    override fun privacyProtection(activity: Activity?, scene: String?, callback: ICallback<Boolean>?) {
        moduleApiMonitor.onApiEnter("compliance:impl:privacy",
            "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService",
            "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService",
            "privacyProtection", arrayOf("android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        if (isAgreedPrivacyProtection()) {
            callback?.onSuccess(true)
        } else {
            PrivacyLogger.logDebug("PrivacyService", "open privacy panel, scene: $scene")
            privacyCallback = callback
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            val protocolService = ModuleManager.getService(IProtocolService::class.java)
            protocolService?.setOpenPrivacyPanel(true)
            protocolService?.openPrivacyPanel(activity, null)
        }
        moduleApiMonitor.onApiExit("compliance:impl:privacy",
            "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService",
            "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService",
            "privacyProtection", arrayOf("android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    override fun isAgreedPrivacyProtection(): Boolean {
        return SpUtil.getSharedPreferences("policy_agree", ModuleManager.getAppContext(), false)
    }

    /**
     * The privacy panel runs in the main process, so no process of this app is a privacy process.
     */
    override fun isPrivacyProtectionProcess(context: Context?): Boolean {
        return false
    }

    /**
     * A private build must see the agreement (or a granted phone permission) when the privacy
     * guide is switched on in the SDK config.
     */
    override fun isNeedPrivateVerify(): Boolean {
        return ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.isNeedPrivacyProtection ?: false
    }
}
