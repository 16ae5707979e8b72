package com.bytedance.ttgame.library.boot_manager

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig

/**
 * What a boot task gets to work with: the application context and the SDK config.
 */
class SubModuleContext(@JvmField val appContext: Context, @JvmField val sdkConfig: SdkConfig?)
