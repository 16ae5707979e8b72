/*
 * Builds the key-value data that the crash library attaches to reports. Build, ABI and SDK version
 * entries are written once at construction. Each getUserData call then refreshes some entries in
 * the same map and returns the map itself, so values from earlier calls stay in it.
 */
package gsdk.impl.crash.DEFAULT

import android.text.TextUtils
import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.sdk.module.utils.DeviceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

/**
 * 为 crash 报告提供 user data：构建信息（git_sha / git_branch / abi /
 * sdkVersion）、root 状态、线程与 FD 信息，以及 player device id。
 */
class NativeUserDataCollector : AttachUserData {

    /**
     * A single map is shared with callers of getUserDataMap and getUserData; this class only
     * overwrites entries and never removes them.
     */
    private val userData: MutableMap<String, String> = HashMap()

    /** 缓存的 root 状态，避免每次 crash 都调用 [DeviceInfo.isRooted]。 */
    private var rootValue = ""

    /**
     * Construction needs IGameSdkConfigService to be registered, or the !! throws.
     */
    init {
        userData["git_sha"] = "e5e9c0531"
        userData["git_branch"] = "release_2024.3.1.1"
        userData["abi"] = System.getProperty("os.arch") ?: ""
        val sdkVersion = ModuleManager.getService(IGameSdkConfigService::class.java)!!.sdkVersion

        userData["sdkVersion"] = sdkVersion
    }

    fun getUserDataMap(): MutableMap<String, String> {
        return userData
    }

    /**
     * A value set before the first crash means DeviceInfo.isRooted is never called, because
     * updateRootStatus only computes when rootValue is empty.
     */
    fun setRootValue(value: String) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any>(value), this, redirect, false, "d79b9e934599a231e55563d6b831d3b1")
        if (redirectParam != null) return
        rootValue = value
    }

    fun getRootValue(): String {
        return rootValue
    }

    override fun getUserData(type: CrashType?): MutableMap<String, String> {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(type), this, redirect, false, "15bb1155db12bae6cfa039eb6b71e516")
        @Suppress("UNCHECKED_CAST")
        if (redirectParam != null) return redirectParam.result as MutableMap<String, String>
        // Thread, VM and FD counters refresh only for JAVA, LAUNCH and NATIVE crashes; other types
        // get the values from the last such crash, if any.
        if (type === CrashType.JAVA || type === CrashType.LAUNCH || type === CrashType.NATIVE) {
            updateThreadOomInfo()
        }
        updateRootStatus()
        addPlayerDeviceId()
        return userData
    }

    private fun updateRootStatus() {
        val redirectParam = PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, "515ccd0d5022ae62aaa469888124f619")
        if (redirectParam != null) return
        // The root status is computed once and cached. For example, if isRooted() returns false,
        // the string "false" is stored and reused by later calls.
        if (rootValue.isEmpty()) {
            rootValue = DeviceInfo.isRooted().toString()
        }
        userData["root"] = rootValue
    }

    private fun updateThreadOomInfo() {
        val redirectParam = PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, "d094656b1b8da7cc42f0b440cf7038e3")
        if (redirectParam != null) return
        val oomInfo = DeviceInfo.getThreadOOMInfo()
        userData["vmPeak"] = oomInfo!!.vmPeak.toString() + ""
        userData["vmSize"] = oomInfo.vmSize.toString() + ""
        userData["fdCount"] = oomInfo.fdCount.toString() + ""
        userData["maxFdCount"] = oomInfo.maxFdCount.toString() + ""
        userData["threadCount"] = oomInfo.threadCount.toString() + ""
    }

    private fun addPlayerDeviceId() {
        val redirectParam = PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, "c9e89c6db72c05c7f783c62dfa8aeac7")
        if (redirectParam != null) return
        // The id is added only when it is non-empty. An earlier id stays in the map if a later
        // read is empty.
        if (!TextUtils.isEmpty(ModuleManager.getService(ICoreInternalService::class.java)!!.playerDeviceId)) {
            val playerDeviceId = ModuleManager.getService(ICoreInternalService::class.java)!!.playerDeviceId
            userData["player_device_id"] = playerDeviceId
        }
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
