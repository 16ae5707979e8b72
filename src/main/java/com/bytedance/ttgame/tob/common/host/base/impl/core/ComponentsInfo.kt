/*
 * Collects component names from the JSON file names in the osdk/comps/info asset folder once, when
 * a ComponentsInfo is built, and keeps them sorted; nonCommonComponents filters that list again on
 * each read.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.core

import android.content.Context

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

class ComponentsInfo(context: Context) {

    val componentNames = mutableListOf<String>()

    val nonCommonComponents: List<String>
        get() {
            // A new list is built on each read, and any name containing "common" anywhere is left
            // out, so both "common_base" and "uncommon" are dropped.
            val componentNames = mutableListOf<String>()
            this.componentNames.forEach {
                if (!it.contains(COMMON_MARK)) {
                    componentNames.add(it)
                }
            }
            return componentNames
        }

    init {
        try {
            context.assets.list(ASSET_DIR)?.forEach {
                if (((it.startsWith(OPTIONAL_PREFIX)) || (it.startsWith(PREFIX))) && (it.endsWith(JSON_SUFFIX))) {
                    // The optional prefix is stripped before the plain one, so
                    // "osdk_optional_pay.json" becomes "pay"; in the other order it would become
                    // "optional_pay".
                    componentNames.add(
                        it.replace(OPTIONAL_PREFIX, "")
                            .replace(PREFIX, "")
                            .replace(JSON_SUFFIX, "")
                    )
                }
            }
            componentNames.sort()
            ALogger.i(TAG, "[osdk_init]ComponentsInfo init success!!")
        } catch (t: Throwable) {
            ALogger.e(TAG, "[osdk_init]ComponentsInfo init error!!", t)
        }
    }

    companion object {
        private const val TAG = "ComponentsInfo"
        private const val ASSET_DIR = "osdk/comps/info"
        private const val OPTIONAL_PREFIX = "osdk_optional_"
        private const val PREFIX = "osdk_"
        private const val JSON_SUFFIX = ".json"
        private const val COMMON_MARK = "common"
    }
}
