/*
 * Security loading animation resources, nested in three levels: config, then experiment, then one
 * object per style (cycle or breathe). Each level creates its children by default, so walking from
 * the config down to a style object never meets null. Only the GIF strings at the bottom can be
 * null. Each style keeps separate pre, repeat and success GIFs for the panel and the dialog.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class CJPaySecurityLoadingConfig : CJPayJsonSerializable, Serializable {
    @JvmField
    var experiment: CJPaySecurityLoadingExperiment = CJPaySecurityLoadingExperiment()

    /**
     * Two animation styles, each carrying its own full set of panel and dialog GIFs.
     */
    class CJPaySecurityLoadingExperiment : CJPayJsonSerializable, Serializable {
        @JvmField
        var cycle: CJPaySecurityLoadingExperimentObject = CJPaySecurityLoadingExperimentObject()
        @JvmField
        var breathe: CJPaySecurityLoadingExperimentObject = CJPaySecurityLoadingExperimentObject()
    }

    class CJPaySecurityLoadingExperimentObject : CJPayJsonSerializable, Serializable {
        @JvmField
        var panel_pre_gif: String? = null
        @JvmField
        var panel_repeat_gif: String? = null
        @JvmField
        var panel_complete_success_gif: String? = null
        @JvmField
        var dialog_pre_gif: String? = null
        @JvmField
        var dialog_repeat_gif: String? = null
        @JvmField
        var dialog_complete_success_gif: String? = null
    }
}
