/*
 * Checks at init that the component list declared by ICoreDataService fits the osdkType read from
 * assets, and that config.unionMode has the value that type requires. check picks, for each
 * osdkType, the components that must be present, the ones that must be absent and the expected
 * union mode. buildResult then runs the three checks and adds their messages after a type-specific
 * prefix. On any failure it shows a dialog that cannot be cancelled, on the main thread, and
 * returns code -5. Local-test builds and an empty component list skip all checks.
 */
package com.bytedance.ttgame.tob.common.host.main.checker

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * component组件校验
 *
 */
class ComponentsChecker : InitChecker.ComponentChecker {

    companion object {
        private const val LOG_TAG = "ComponentsChecker"

        /**
         * These names are matched against the split components string; each osdkType case below
         * sorts them into the required list or the forbidden list.
         */
        private const val UNION_VALUE = "union"
        private const val EMPTY_VALUE = ""
        private const val DATALINK_VALUE = "datalink"
    }

    /**
     * Any exception thrown here reaches InitChecker.check, which logs it and reports success.
     */
    override fun check(activity: Activity): InitChecker.CheckResult {
        val coreDataService = ServiceManager.getService(
            ICoreDataService::class.java
        )
        if (AppInfoUtil.isLocalTest(coreDataService.appContext)) {
            return InitChecker.successResult
        }

        val componentInfo = coreDataService.components
        // The string is split on underscores and blank parts are dropped, so "union_datalink"
        // gives [union, datalink], while null or "_" gives an empty list.
        val components = componentInfo?.split("_")?.filter { !it.isBlank() } ?: emptyList()
        if (components.isEmpty()) {
            return InitChecker.successResult
        }

        val assetsOsdkType = coreDataService.osdkType
        val errorPrefix = StringBuilder()
        // linkIdExpectedComponent holds names that must be present and
        // emptyLinkIdExpectedComponent holds names that must be absent; both start empty and are
        // filled per osdkType.
        val linkIdExpectedComponent = ArrayList<String>()
        val emptyLinkIdExpectedComponent = ArrayList<String>()
        val unionMode = coreDataService.config.unionMode
        // Without an osdkType both lists stay empty, so only the union mode is checked, against
        // 100.
        if (assetsOsdkType == null) {
            return buildResult(
                components,
                linkIdExpectedComponent,
                emptyLinkIdExpectedComponent,
                100,
                unionMode,
                errorPrefix.toString(),
                activity
            )
        }

        // An unrecognised osdkType falls to else, which acts like the null case: no component
        // rules and an expected union mode of 100.
        return when (assetsOsdkType) {
            "Android_GameId", "Android_Merge" -> {
                /**
                 * linkId组件:
                 * 1. datalink与union module只能存在一个
                 * 2. GameId、Merge不允许创建为空的linkId module
                 * 3. unionMode = 1
                 */
                linkIdExpectedComponent.add(UNION_VALUE)
                // For example, Android_GameId with components [union] and unionMode 1 passes, but
                // [union, datalink] fails the absence check and datalink is added to the message
                // after the type name.
                emptyLinkIdExpectedComponent.add(EMPTY_VALUE)
                emptyLinkIdExpectedComponent.add(DATALINK_VALUE)
                buildResult(
                    components,
                    linkIdExpectedComponent,
                    emptyLinkIdExpectedComponent,
                    1,
                    unionMode,
                    "$errorPrefix$assetsOsdkType",
                    activity
                )
            }

            "Android_Else" -> {
                /**
                 * linkId组件:
                 * 1. Else不允许存在datalink、union与为空的linkId module
                 * 2. unionMode = 100
                 */
                emptyLinkIdExpectedComponent.add(UNION_VALUE)
                emptyLinkIdExpectedComponent.add(EMPTY_VALUE)
                emptyLinkIdExpectedComponent.add(DATALINK_VALUE)
                errorPrefix.append("")
                // 返回的osdkType不为空, version_type为Android_Else
                errorPrefix.append(if (coreDataService.config.osdkType.isNullOrBlank()) "" else assetsOsdkType)
                errorPrefix.append("")
                buildResult(
                    components,
                    linkIdExpectedComponent,
                    emptyLinkIdExpectedComponent,
                    100,
                    unionMode,
                    errorPrefix.toString(),
                    activity
                )
            }

            "Android_Official" -> {
                /**
                 * linkId组件:
                 * 1. Officiak不允许存在datalink与union module
                 * 2. Android_Official必须创建为空的linkId module
                 * 3. unionMode = 2
                 */
                linkIdExpectedComponent.add(EMPTY_VALUE)
                // Here union and datalink must both be absent, and unionMode must be exactly 2.
                emptyLinkIdExpectedComponent.add(UNION_VALUE)
                emptyLinkIdExpectedComponent.add(DATALINK_VALUE)
                buildResult(
                    components,
                    linkIdExpectedComponent,
                    emptyLinkIdExpectedComponent,
                    2,
                    unionMode,
                    "$errorPrefix$assetsOsdkType",
                    activity
                )
            }

            "Omnichannel_DataLink", "Omnichannel_ActivityLink" -> {
                /**
                 * linkId组件:
                 * 1. 全渠道不允许存在union与为空的linkId module
                 * 2. 全渠道必须创建datalink module
                 * 3. unionMode = 100
                 */
                linkIdExpectedComponent.add(DATALINK_VALUE)
                // For example, Omnichannel_DataLink with [datalink] and unionMode 100 passes,
                // while [union] fails twice, once because datalink is missing and once because
                // union is present.
                emptyLinkIdExpectedComponent.add(UNION_VALUE)
                emptyLinkIdExpectedComponent.add(EMPTY_VALUE)
                errorPrefix.append(assetsOsdkType)
                buildResult(
                    components,
                    linkIdExpectedComponent,
                    emptyLinkIdExpectedComponent,
                    100,
                    unionMode,
                    errorPrefix.toString(),
                    activity
                )
            }

            else -> {
                buildResult(
                    components,
                    linkIdExpectedComponent,
                    emptyLinkIdExpectedComponent,
                    100,
                    unionMode,
                    errorPrefix.toString(),
                    activity
                )
            }
        }
    }

    private fun buildResult(
        components: List<String>,
        linkIdExpectedComponent: List<String>,
        emptyLinkIdExpectedComponent: List<String>,
        unionModeExpected: Int,
        unionMode: Int,
        errorPrefix: String,
        activity: Activity
    ): InitChecker.CheckResult {
        // Every check runs even after an earlier one fails, so the message gathers all problems in
        // a fixed order: missing components, forbidden components, then union mode.
        val errorInfo = StringBuilder(errorPrefix)
        val checkResults = ArrayList<Pair<Boolean, String>>()

        checkResults.add(checkMissingComponents(components, linkIdExpectedComponent))
        checkResults.add(checkExistingComponents(components, emptyLinkIdExpectedComponent))
        checkResults.add(checkUnionMode(unionModeExpected, unionMode))

        var isSuccess = true
        checkResults.forEach {
            isSuccess = isSuccess && it.first
            errorInfo.append(it.second)
        }

        if (isSuccess) {
            return InitChecker.successResult
        }

        val msg =  errorInfo.toString()
        // 页面提示检查失败
        showWarning(activity, msg)

        // The code -5 is non-zero, so CheckResult.isSuccess is false and InitChecker.check returns
        // this result.
        return InitChecker.CheckResult(-5, msg)
    }

    /**
     * 校验缺失的组件
     */
    private fun checkMissingComponents(
        components: List<String>,
        linkIdExpectedComponent: List<String>
    ): Pair<Boolean, String> {
        // Returns true with an empty message when every required name is in components; otherwise
        // it returns false with the missing names joined with no separator, so required [datalink]
        // against [union] gives (false, "datalink").
        val missingItems = ArrayList<String>()
        for (s in linkIdExpectedComponent) {
            if (!components.contains(s)) {
                missingItems.add(s)
            }
        }
        if (missingItems.isEmpty()) {
            return Pair(true, "")
        }
        return Pair(false, "${missingItems.joinToString("")}")
    }

    /**
     * 校验存在的组件
     */
    private fun checkExistingComponents(
        components: List<String>,
        emptyLinkIdExpectedComponent: List<String>
    ): Pair<Boolean, String> {
        // This mirrors checkMissingComponents, but it fails on names that are present; forbidden
        // [union, datalink] against [union] gives (false, "union").
        val items = ArrayList<String>()
        for (s in emptyLinkIdExpectedComponent) {
            if (components.contains(s)) {
                items.add(s)
            }
        }
        if (items.isEmpty()) {
            return Pair(true, "")
        }
        return Pair(false, "${items.joinToString("")}")
    }

    /**
     * 校验union_mode配置
     *
     * @param expected 期望的unionMode配置
     * @param remote 当前配置
     */
    private fun checkUnionMode(
        expected: Int,
        remote: Int
    ): Pair<Boolean, String> {
        // Only exact equality passes; when the expected value is 100, the message asks for
        // union_mode to be removed from config.json instead of set to a number.
        if (remote == expected) {
            return Pair(true, "")
        }

        val msg = if (expected != 100) {
            ", config.json 配置文件中 union_mode 字段需要配置为 $expected"
        } else {
            ", config.json 配置文件中 union_mode 字段需要移除"
        }
        return Pair(false, msg)
    }

    private fun showWarning(activity: Activity, warnInfo: String) {
        // The dialog must be shown on the main thread, so calls from other threads are posted to
        // the main executor of AppExecutors, and the dialog may appear after check has already
        // returned.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppExecutors.getInstance().mainThread().execute {
                showWarningDialog(activity, warnInfo)
            }
        } else {
            showWarningDialog(activity, warnInfo)
        }
    }

    private fun showWarningDialog(activity: Activity, warnInfo: String) {
        try {
            // The dialog cannot be cancelled, so only the positive button closes it; if showing it
            // throws, the error is only logged and the failure result is still returned.
            AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage(warnInfo)
                .setCancelable(false)
                .setPositiveButton("") { dialog, _ ->
                    dialog?.cancel()
                }
                .show()
        } catch (e: Exception) {
            ALogger.w(
                LOG_TAG,
                "[osdk_init]ComponentsChecker.showWarningDialog show dialog error!!",
                e
            )
        }
    }
}
