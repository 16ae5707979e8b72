package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

/**
 * The account insurance experiment (ab_account_insurance).
 */
class InsuranceConfiguration : CJPayJsonSerializable, Serializable
