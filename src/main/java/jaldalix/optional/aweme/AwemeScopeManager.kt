/*
 * Keeps a thread-safe set of extra scopes and builds a comma-separated scope string from them.
 * addScopes and clearScopes change the shared CopyOnWriteArraySet, and getScopes returns a copy of
 * it. mergeScopes joins the caller's base scopes, user_info, the bind scope when
 * shouldAddBindScope allows it, and then the stored scopes, in that order and without repeats.
 * Each method first asks PatchProxy and returns its result when that result is non-null.
 */
package jaldalix.optional.aweme

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 抖音scope管理器
 *
 * 负责合并基础scope与内部添加的scope
 */
object AwemeScopeManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "AwemeScopeManager"

    /**
     * scope分隔符
     */
    private const val SCOPE_SEPARATOR = ","

    /**
     * 获取用户信息的scope
     */
    private const val SCOPE_USER_INFO = "user_info"

    /**
     * 绑定的scope
     */
    private const val SCOPE_BIND = "webcast.game.doulink.game2dy.bind"

    /**
     * 存储添加的scope
     */
    private val scopes = CopyOnWriteArraySet<String>()

    /**
     * 获取所有的scope
     */
    fun getScopes(): List<String> {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, "e418e784f0c82877bdebb14c60660c1e"
        )
        if (patchProxy != null) {
            @Suppress("UNCHECKED_CAST")
            return patchProxy.result as List<String>
        }
        // toList makes a copy, so callers can't change the stored set through the returned list.
        return scopes.toList()
    }

    /**
     * 添加scope
     * @param scopeList scope列表
     */
    fun addScopes(scopeList: List<String>) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(scopeList), this, changeQuickRedirect, false, "abe90f6da035fca4e9a2deb6447f4a89"
        )
        if (patchProxy != null) return
        // Repeats already in the set are ignored; an empty list changes nothing but is still
        // logged.
        scopes.addAll(scopeList)
        ALogger.i(TAG, "add scope: ${scopeList.joinToString()}, after add: ${scopes.joinToString()}")
    }

    /**
     * 清除所有的scope
     */
    fun clearScopes() {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, "e2a1f79ccbf1a723eb334f2352f93d1b"
        )
        if (patchProxy != null) return
        scopes.clear()
        ALogger.i(TAG, "clear scope")
    }

    /**
     * 合并scope
     *
     * 依次加入基础scope、user_info、需要时的 webcast.game.doulink.game2dy.bind 以及已添加的scope
     *
     * @param baseScope 基础scope字符串
     * @return 合并后的scope字符串
     */
    fun mergeScopes(baseScope: String): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(baseScope), this, changeQuickRedirect, false, "5509381f2aba97dc7765fe7c0c5f7458")
        if (patch != null) {
            return patch.result as String
        }
        // The linked set keeps first-insertion order and drops repeats. For example, base
        // "a,,user_info", stored {"a","b"} and bind allowed give
        // "a,user_info,webcast.game.doulink.game2dy.bind,b".
        val scopeSet = linkedSetOf<String>()

        // 添加基础scope
        baseScope.split(",").filter { it.isNotBlank() }.forEach {
            // Blank pieces from empty input or doubled commas are skipped, but spaces are not
            // trimmed, so " a" and "a" stay separate scopes.
            scopeSet.add(it)
        }

        // 添加 user_info scope
        scopeSet.add(SCOPE_USER_INFO)

        // 需要时添加 webcast.game.doulink.game2dy.bind
        if (shouldAddBindScope()) {
            scopeSet.add(SCOPE_BIND)
        }

        // 添加已存储的scope
        scopeSet.addAll(scopes)

        return scopeSet.joinToString(",")
    }

    /**
     * 判断是否需要添加 SCOPE_BIND
     *
     * @return true 需要添加 SCOPE_BIND
     *
     * 判断逻辑：
     * - unionMode == 1 且 osdkType = "Android_Merge"：不添加SCOPE_BIND
     * - isRunningCloud == true：不添加SCOPE_BIND
     * - 其余情况：添加SCOPE_BIND
     */
    private fun shouldAddBindScope(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "884452230662917065746bd10cf85595")
        if (patch != null) {
            return patch.result as Boolean
        }
        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)

        // 1. unionMode == 1 且 osdkType == "Android_Merge"
        val isUnionMode = coreDataService.unionMode == 1
        val isAndroidMerge = coreDataService.osdkType == "Android_Merge"
        // 2. isRunningCloud == true
        val isRunningCloud = coreDataService.isRunningCloud
        // 满足任一条件：不添加 SCOPE_BIND
        val isNonUnionScene = (isUnionMode && isAndroidMerge) || isRunningCloud

        // Bind is left out only for unionMode 1 together with osdkType Android_Merge, or when
        // running in cloud. For example, unionMode 0 with Android_Merge and no cloud still adds
        // it. These values are read again on every merge.
        return !isNonUnionScene
    }
}
