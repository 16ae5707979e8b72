package com.android.ttcjpaysdk.base.encrypt

import com.android.ttcjpaysdk.base.h5.jsb.AES256Util

/**
 * Encrypts what pages hand to the SDK with this process's AES-256 key (AES256Util), so only this
 * process can decrypt it. Gives "" on failure.
 */
object CryptoHelper {
    private const val VERSION = "1"

    /** Whether the secure element key (isec_key) is used; this build has no secure element. */
    @JvmStatic
    fun useIsecKey(): Boolean = false

    @JvmStatic
    fun getVersion(): String = VERSION

    @JvmStatic
    fun encrypt(data: String, key: String?, source: String): String = AES256Util.encode(data) ?: ""

    @JvmStatic
    fun decrypt(data: String, key: String?, source: String): String = AES256Util.decode(data) ?: ""
}
