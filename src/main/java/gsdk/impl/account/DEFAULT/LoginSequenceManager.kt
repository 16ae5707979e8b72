/*
 * Detects repeated login calls with one atomic in-progress flag shared by every caller of this
 * singleton. isRepeatLogin tries to claim the flag. If the claim fails and the cached config
 * enables the check, the call is a repeat. Either outcome is reported through AppLogEventUtils.
 * startCountdown records the start time and posts a CountdownTask on the main looper. After
 * repeatIntervalMs that task releases the flag. The enable switch and interval are read once, when
 * the object is first initialized.
 */
package gsdk.impl.account.DEFAULT

import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object LoginSequenceManager {
    private const val TAG: String = "LoginSequenceManager"
    private var lastLoginTime: Long = 0
    private val loggingFlag = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Default interval used until the cached config overrides it.
     */
    private var repeatIntervalMs: Long = 15000
    private var repeatCallEnabled = false

    /**
     * 尝试执行登录（原子操作）
     * @param start 是不是发起登录
     * @return 是否成功获取登录锁
     */
    fun tryStartLogin(start: Boolean): Boolean {
        LoginLogger.d(TAG, "isLogging info:$loggingFlag")
        // With start=true this flips false to true and fails if a login already holds the flag.
        // With start=false it releases a held flag and fails if it was already clear.
        return loggingFlag.compareAndSet(!start, start)

    }


    /**
     * Runs on first access to the object, so config changes made later in the cache are not seen.
     */
    init {
        loadRepeatCallConfig()
    }

    fun startCountdown() {
        this.lastLoginTime = System.currentTimeMillis()
        // The delay is captured now, so the task fires on the main thread exactly repeatIntervalMs
        // after this call.
        mainHandler.postDelayed(CountdownTask(), repeatIntervalMs)
    }


    val isRepeatLogin: Boolean
        get() {
            LoginLogger.d(TAG, "isRepeatLogin:$loggingFlag")
            // Claiming comes first and short-circuits. A free flag is taken here and the result is
            // false. A second call while the flag is held returns true only if the check is
            // enabled; otherwise it returns false. After a countdown, lastLoginTime is 0, so the
            // reported elapsed time equals the current epoch millis.
            if (!tryStartLogin(true) && isRepeatWindowOpen) {
                // 已在登录中，视为重复调用
                AppLogEventUtils.interfaceRepeatedCall(true,
                    System.currentTimeMillis() - lastLoginTime,
                    repeatCallEnabled,
                    repeatIntervalMs,
                    1
                );
                return true
            } else {
                AppLogEventUtils.interfaceRepeatedCall(false,
                    System.currentTimeMillis() - lastLoginTime,
                    repeatCallEnabled,
                    repeatIntervalMs,
                    1
                );
                return false
            }
        }

    private val isRepeatWindowOpen: Boolean
        get() {
            // A held flag counts as a repeat only when config turned the check on.
            if (repeatCallEnabled && loggingFlag.get()) {
                return true
            } else {
                return false
            }
        }

    private fun loadRepeatCallConfig() {
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        if (cacheService == null) {
            return
        } else {
            // Picks the first array entry whose type is 1 and stops. With no cache service, no
            // array or no match, the check stays off and the interval stays at 15000.
            val array = cacheService.optJsonArray("gsdk_account_interface_repeated_calls_config")
            if (array != null) {
                for (i in 0..<array.length()) {
                    val obj = array.get(i) as JSONObject?
                    val type = obj?.optInt("type", 0)
                    if (type == 1 && obj != null) {
                        repeatCallEnabled = obj.optBoolean("isOpen")
                        // optLong yields 0 when the entry lacks duration, so the countdown would
                        // then fire immediately.
                        repeatIntervalMs = obj.optLong("duration")
                        return
                    }
                }
            }
        }
    }


    class CountdownTask : Runnable {
        override fun run() {
            // Releases the flag whoever holds it and clears the start time used for the
            // elapsed-time report.
            val result = tryStartLogin(false)
            lastLoginTime = 0
            LoginLogger.d(TAG, "Countdown ends，result:${result}")
            // Each startCountdown posts a new instance, so this removes only this instance's
            // pending posts, not other countdowns.
            mainHandler.removeCallbacks(this)
        }
    }
}
