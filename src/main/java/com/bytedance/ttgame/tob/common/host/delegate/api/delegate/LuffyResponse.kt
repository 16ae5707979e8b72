package com.bytedance.ttgame.tob.common.host.delegate.api.delegate

/**
 * The remote settings: configs maps each setting's key to its JSON text.
 */
data class LuffyResponse(val success: Boolean, val message: String?, val configs: Map<String, String>?)
