/*
 * Lynx schemas: my_bank_card defaults to empty, and retain_popup defaults to a fixed sslocal
 * schema that opens a centred popup page.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class LynxSchemaBean(
    @JvmField var my_bank_card: String = "",
    @JvmField var retain_popup:String = "sslocal://webcast_lynxview?url=https%3A%2F%2Fcdn.example%2Fmybankcard%2Frouter%2Ftemplate.js&hide_loading=1&show_error=1&trans_status_bar=1&hide_nav_bar=1&web_bg_color=transparent&open_animate=0&mask_alpha=0.1&mask_click_disable=1&top_level=1&host=aweme&engine_type=new&page_name=keep_dialog_change_payment_method&type=popup&gravity=center&width=280&height=272"
) : CJPayJsonSerializable , Serializable
