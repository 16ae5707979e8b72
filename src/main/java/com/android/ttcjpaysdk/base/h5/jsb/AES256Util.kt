/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding. The public calls use a
 * 256-bit key made in memory, so only this process can decode what it has encoded. encode puts a
 * random IV in front of the ciphertext and Base64-encodes both. decode splits that IV off again.
 * Any failure on either side yields null.
 */
package com.android.ttcjpaysdk.base.h5.jsb

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES256Util {
    private const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
    private const val AES = "AES"
    /**
     * The key is generated on first use and never stored, so text encoded before a process restart
     * cannot be decoded afterwards.
     */
    private val DEFAULT_SECRET_KEY: ByteArray by lazy {
        val keyGenerator = KeyGenerator.getInstance(AES)
        keyGenerator.init(256)
        val secretKey = keyGenerator.generateKey()
        return@lazy secretKey.encoded
    }

    // 字符串加密
    fun encode(content: String): String? {
        return encode(DEFAULT_SECRET_KEY, content)
    }

    /**
     * Each text gets its own random 16-byte IV, which goes ahead of the ciphertext. Any cipher or
     * encoding failure is printed and turns into null rather than being thrown.
     */
    private fun encode(key: ByteArray, content: String): String? {
        try {
            val secretKey = SecretKeySpec(key, AES)
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            return Base64.encodeToString(iv + cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 字符串解密
    fun decode(content: String?): String? {
        return decode(DEFAULT_SECRET_KEY, content)
    }

    /**
     * Input is Base64 of a 16-byte IV followed by ciphertext. For example, "hello" pads to 16
     * bytes, giving 32 bytes, which is 44 Base64 characters.
     */
    private fun decode(key: ByteArray, content: String?): String? {
        try {
            val secretKey = SecretKeySpec(key, AES)
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            val decode = Base64.decode(content, Base64.NO_WRAP)
            // If the decoded input is shorter than 16 bytes, this line throws; the catch then
            // makes the call return null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(decode, 0, 16))
            return String(cipher.doFinal(decode, 16, decode.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
