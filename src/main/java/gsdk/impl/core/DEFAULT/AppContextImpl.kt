package gsdk.impl.core.DEFAULT

import android.content.Context
import android.text.TextUtils
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.StringUtil
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.NumberUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.AppContext

/**
 * App Context Implementation
 *
 * Implements the AppContext interface for AppLog.
 * Version information is read through AppInfoUtil; app name, channel,
 * update version code and aid come from the SdkConfig.
 */
class AppContextImpl(
    /** Application context for reading app info via AppInfoUtil. */
    private var context: Context? = null,
    /** SDK configuration for channel, updateVersionCode, etc. */
    private var config: SdkConfig? = null
) : AppContext {

    /**
     * Shared by every instance. When any PatchProxy.proxy call below returns non-null, its result
     * is returned and the rest of that method is skipped.
     */
    companion object {
        // Robust 补丁注入字段，见同文件任何 PatchProxy.proxy 调用。
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    override fun getContext(): Context? = context

    /**
     * Returns the String application name (from AppInfoUtil.getAppName).
     */
    override fun getStringAppName(): String? {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "53807ac141cdf67c83bd179a588184e8")
        if (redirectParam != null) {
            // The cast expects the patch to supply a non-null String.
            return redirectParam.result as String
        }
        return AppInfoUtil.getAppName(context)
    }

    /**
     * App name from SdkConfig.
     */
    override fun getAppName(): String? {
        // Unlike getStringAppName, this has no patch hook and returns null when config is null.
        return config?.appName
    }

    /**
     * App version name from AppInfoUtil.
     */
    override fun getVersion(): String {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "cb1383cec0798ca4f4e563455f3b6e34")
        if (redirectParam != null) {
            return redirectParam.result as String
        }
        return AppInfoUtil.getAppVersionName(context)
    }

    /**
     * Channel from SdkConfig: prefers channel_data, then channel.
     * Falls back to "bsdk" if neither is set.
     */
    override fun getChannel(): String? {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "d75d4a5b851b707bd1e2b3729c48f329")
        if (redirectParam != null) {
            return redirectParam.result as String
        }
        // TextUtils.isEmpty treats both null and "" as empty, so an empty channel_data falls
        // through to channel.
        if (!TextUtils.isEmpty(config?.channel_data)) {
            return config?.channel_data
        }
        // Example: channel_data "" and channel null or "" yields "bsdk". A null config also yields
        // "bsdk".
        return if (StringUtil.isNullOrEmpty(config?.channel)) "bsdk" else config?.channel
    }

    /**
     * Tweaked channel, resolved the same way as [getChannel].
     */
    override fun getTweakedChannel(): String? {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "bfb0254b962847a455b41be5ae89fe46")
        if (redirectParam != null) {
            return redirectParam.result as String
        }
        // Same resolution order and fallback as getChannel, so both return the same value unless a
        // patch overrides one.
        if (!TextUtils.isEmpty(config?.channel_data)) {
            return config?.channel_data
        }
        return if (StringUtil.isNullOrEmpty(config?.channel)) "bsdk" else config?.channel
    }

    /**
     * AppLog always gets these fixed values from this class: an empty device id, AB flag 0, and
     * null for the AB and feedback fields.
     */
    override fun getDeviceId(): String {
        return ""
    }

    override fun getAbFlag(): Long {
        return 0L
    }

    override fun getAbGroup(): String? {
        return null
    }

    override fun getAbVersion(): String? {
        return null
    }

    override fun getAbClient(): String? {
        return null
    }

    override fun getAbFeature(): String? {
        return null
    }

    override fun getFeedbackAppKey(): String? {
        return null
    }

    /**
     * Version code from AppInfoUtil.
     */
    override fun getVersionCode(): Int {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "0e498b707b87e1dafc94bc37c7943ed9")
        if (redirectParam != null) {
            return redirectParam.result as Int
        }
        return AppInfoUtil.getAppVersionCode(context)
    }

    /**
     * Update version code from SdkConfig; a value of 0 falls back to the app version code.
     */
    override fun getUpdateVersionCode(): Int {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "62218ea29be36b1a74cdc009cc2ae61b")
        if (redirectParam != null) {
            return redirectParam.result as Int
        }
        // Example: updateVersionCode 0 returns the AppInfoUtil version code, and 512 returns 512.
        // With a null config the comparison is false, so config!! throws NullPointerException.
        return if (config?.updateVersionCode == 0) AppInfoUtil.getAppVersionCode(context) else config!!.updateVersionCode
    }

    /**
     * Application ID for analytics, from SdkConfig.
     */
    override fun getAid(): Int {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "60311525e03ace0df885b238859d11ff")
        if (redirectParam != null) {
            return redirectParam.result as Int
        }
        // 0 is the default passed to NumberUtils.getInteger alongside appId, which is null when
        // config is null.
        return NumberUtils.getInteger(config?.appId, 0)
    }

    /**
     * Uses the same AppInfoUtil call as getVersionCode, so the two match unless a patch overrides
     * one.
     */
    override fun getManifestVersionCode(): Int {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "a627ba3bc5ad0ac4b47047fae3504c92")
        if (redirectParam != null) {
            return redirectParam.result as Int
        }
        return AppInfoUtil.getAppVersionCode(context)
    }

    /**
     * Uses the same AppInfoUtil call as getVersion, so the two match unless a patch overrides one.
     */
    override fun getManifestVersion(): String {
        val redirectParam = PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, "b9d5bb3dd30c431de87476e1a8cbee77")
        if (redirectParam != null) {
            return redirectParam.result as String
        }
        return AppInfoUtil.getAppVersionName(context)
    }
}
