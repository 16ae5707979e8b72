package com.android.ttcjpaysdk.base.json

/**
 * Marks a bean that CJPayJsonConverter fills from JSON by its field names.
 */
interface CJPayJsonSerializable
