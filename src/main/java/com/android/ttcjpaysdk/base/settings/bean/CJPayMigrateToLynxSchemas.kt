/*
 * Holds the Lynx schema for forgot password; it is null when absent.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class CJPayMigrateToLynxSchemas(@JvmField var forgetpass_schema: String? = null) : CJPayJsonSerializable, Serializable
