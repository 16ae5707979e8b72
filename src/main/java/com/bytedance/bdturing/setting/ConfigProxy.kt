/*
 * Wraps another ConfigProvider and forwards each overridden getter to it, but first lets
 * PatchProxy answer the call. Each getter passes an empty argument array, this instance, the
 * shared patchRedirect and its own fixed identifier string to PatchProxy.proxy. A non-null result
 * is cast to the getter's return type and returned in place of the wrapped provider's value. Only
 * getRegion adds logic of its own, checking the delegated region against a fixed set of Region
 * codes.
 */
package com.bytedance.bdturing.setting

import android.os.Looper
import com.bytedance.bdturing.TuringUtils
import com.bytedance.bdturing.ttnet.TTNetClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfigProxy(private val configProvider: ConfigProvider) : ConfigProvider {
    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class; it
         * stays null unless other code assigns it.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Gives callers the wrapped provider directly, which skips both the PatchProxy hook and the
     * region check in getRegion.
     */
    fun getConfigProvider(): ConfigProvider {
        return configProvider
    }

    /**
     * Returns the wrapped provider's region unchanged when it matches the CN, SINGAPOER, USA_EAST,
     * INDIA or BOE code.
     */
    override fun getRegion(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "3e62ae51b2c46b818e11f3766bb0c392"
        )
        if (null != patchProxyResult) {
            // The cast assumes the hook produced a String; any other type makes this line throw
            // ClassCastException.
            return patchProxyResult.result as String
        }
        val region = configProvider.getRegion()
        // Kotlin's == on strings is equals, so the match is exact and case-sensitive: a value
        // differing from a known code only in letter case counts as unknown.
        if ((region == Region.CN.code) || (region == Region.SINGAPOER.code)
            || (region == Region.USA_EAST.code) || (region == Region.INDIA.code) || (region == Region.BOE.code)) return region
        // Unknown regions are only rejected when the strict check is enabled
        if (TuringUtils.isStrictRegion()) throw java.lang.RuntimeException("not support this region")
        // With the strict check off, an unrecognised region is passed through unchanged rather
        // than replaced by a default.
        return region
    }

    override fun getAppName(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect, false, "fc68b91ae3658e573435884805ca0fb1"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        // Each remaining getter follows the same two steps, differing only in its identifier
        // string and the type it casts the hook result to.
        return configProvider.getAppName()
    }

    override fun getSettings(): ServiceInterceptor {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this,
            patchRedirect, false, "698ffb434ee61d5694207ead3e84e244"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as ServiceInterceptor
        }
        return configProvider.getSettings()
    }

    override fun getAppVersion(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this,
            patchRedirect, false, "00ca4bfc19eb0a7b2dc98e021f72e150"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getAppVersion()
    }

    override fun getDeviceId(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "a0cbff0701ead8ccdbfca698588179ca"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getDeviceId()
    }

    override fun getChannel(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "ca74bf813df937d52fcda6c293f6b5b4"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getChannel()
    }

    override fun getInstallId(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this,
            patchRedirect, false, "715aee3f27b2975e34435458b5dfbf12"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getInstallId()
    }

    override fun getHostUrl(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "776e11ab3aee433dd385a75752b7791d"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getHostUrl()
    }

    override fun getAid(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "f4a3dbed5073220d7778cac73c85f89d"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getAid()
    }

    override fun getSessionKey(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "058923104f692ac226f3caa23c63f38b"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getSessionKey()
    }

    override fun getLanguage(): String {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this,
            patchRedirect, false, "a9badfdd7c3f671f708334181f3b3778"
        )
        if (null != patchProxyResult) {
            return patchProxyResult.result as String
        }
        return configProvider.getLanguage()
    }

    override fun getLooper(): Looper {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this,
            patchRedirect, false, "b2bd4645c4d519cec3099a36e16c179b"
        )
        if (null != patchProxyResult) {
            // Unlike the string getters, a hook result here must be a Looper, or the cast throws.
            return patchProxyResult.result as Looper
        }
        return configProvider.getLooper()
    }

    override fun getNetworkConfig(): TTNetClient {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray(), this, patchRedirect,
            false, "64164e7c5eb36882c09a6de5846c436b"
        )
        if (null != patchProxyResult) {
            // A hook result must be a TTNetClient for this cast to succeed.
            return patchProxyResult.result as TTNetClient
        }
        // Nothing is cached here, so each call reaches the wrapped provider again.
        return configProvider.getNetworkConfig()
    }
}
