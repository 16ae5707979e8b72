/*
 * Holds one process-wide SDK state that moves forward through the preparing and initializing
 * phases, refusing changes out of final states and most backward moves. Callers either set the
 * state through changeState or reach PREPARED once both markZeusPrepared and
 * markInitRequestCompleted have run, in either order. All writes share the object's lock. Each
 * accepted change is posted to the main looper and delivered there to every registered
 * StateListener, so the stored state may already have moved on when a listener runs.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 1. 管理初始化状态, 目前支持以下状态：
 *
 * 2. 0x122 初始化成功
 *
 * 3. 0x12 初始化失败
 *
 * 4. 0x02 初始化中
 *
 * 5. 0x21 准备完成
 *
 * 6. 0x111 准备失败
 *
 * 7. 0x01 正在准备
 *
 * 8. 0x00 未准备
 */
object StateManager {

    private const val TAG = "StateManager"
    private const val MASK_LOW_NIBBLE = 0x000F
    private const val MASK_MID_NIBBLE = 0x00F0
    private const val MASK_HIGH_NIBBLE = 0x0F00
    private const val VALUE_ZERO = 0x0
    private const val GROUP_FAIL = 0x10
    /**
     * 0x20 marks a group's success state: PREPARED is 0x21, INITIALIZED is 0x122.
     */
    private const val FLAG_BIT_32 = 0x1 shl 5
    private const val VALUE_ONE = 0x1
    private const val VALUE_TWO = 0x2
    /**
     * 0x100: a state carrying it (PREPARE_FAIL 0x111, INITIALIZED 0x122) accepts no further
     * change.
     */
    private const val FINAL_STATE_FLAG = 0x1 shl 8

    // 初始化状态
    @Volatile
    private var state: State = State.NIL

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A copy-on-write set ignores duplicate registrations, and notifyState iterates a snapshot, so
     * listeners may add or remove themselves during a callback.
     */
    private val listeners = CopyOnWriteArraySet<StateListener>()

    @Volatile
    private var isZeusPreperad: Boolean = false  // Zeus 是否已准备完成

    @Volatile
    private var isInitRequestCompleted: Boolean = false  // 初始化请求是否已完成


    fun getState(): State = state

    @Synchronized
    fun changeState(newState: State) {
        // Logged before the same-state check, so repeated calls with the current state are logged
        // too.
        ALogger.w(TAG, "[osdk_init]changeState, $state -> $newState")
        // 相同状态
        if (newState == state) return

        if (state.getHighBits() == FINAL_STATE_FLAG) {
            ALogger.e(TAG, "Illegal state change on final state, current is $state, next is $newState")
            return
        }
        // 不允许状态倒退，唯一例外：同一分组内转为失败态，例如从 0x02 转为 0x12
        if (newState < state && (newState.getMidBits() != GROUP_FAIL || newState.getLowBits() != state.getLowBits())) {
            ALogger.e(TAG, "Illegal state change order, current is $state, next is $newState")
            return
        }
        state = newState
        // newState is captured, so each posted callback reports this change even if later changes
        // run first.
        mainHandler.post {
            notifyState(newState)
        }
    }

    private fun notifyState(newState: State) {
        for (listener in listeners) {
            listener.onStateChanged(newState)
        }
    }

    @Synchronized
    fun markZeusPrepared(onChangeSuccess: () -> Unit) {
        isZeusPreperad = true
        tryChangeStateToPrepared(onChangeSuccess)
    }

    @Synchronized
    fun markInitRequestCompleted(onChangeSuccess: () -> Unit) {
        isInitRequestCompleted = true
        tryChangeStateToPrepared(onChangeSuccess)
    }

    @Synchronized
    private fun tryChangeStateToPrepared(onChangeSuccess: () -> Unit) {
        ALogger.i(TAG, "[initSwitch]tryChangeStateToPrepared, isZeusPreperad: $isZeusPreperad, initRequestCompleted: $isInitRequestCompleted")
        if (isZeusPreperad && isInitRequestCompleted) {
            if (getState() != State.PREPARED) {
                // The callback runs before changeState, so it also runs when the change is then
                // refused, e.g. from a final state.
                onChangeSuccess()
                changeState(State.PREPARED)
            }
        }
    }

    fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    interface StateListener {
        fun onStateChanged(state: State)
    }

    // 状态值按位分层：低 4 位为分组（0x1 准备，0x2 初始化），0x10 表示失败，0x100 表示终态；
    // 状态能否前进由枚举的定义顺序决定
    enum class State(private val value: Int, private val label: String) {
        NIL(0x0, "nil"),
        PREPARE_FAIL(FINAL_STATE_FLAG + GROUP_FAIL + VALUE_ONE, "fail"),
        PREPARING(0x1, "preparing"),
        PREPARED(FLAG_BIT_32 + VALUE_ONE, "prepared"),
        INIT_FAIL(GROUP_FAIL + VALUE_TWO, "fail"),
        INITIALIZING_PRE_INIT(VALUE_TWO, "initializing_pre_init"),
        /**
         * The three initializing states share the value 0x2, so only their enum order tells them
         * apart.
         */
        INITIALIZING_DID(VALUE_TWO, "initializing_did"),
        INITIALIZING_AF_DID_GOT(VALUE_TWO, "initializing_af_did_got"),
        INITIALIZED(FINAL_STATE_FLAG + FLAG_BIT_32 + VALUE_TWO, "initialized"),
        ;

        fun getLabel(): String = label

        // 低 4 位（分组）
        fun getLowBits(): Int = value and MASK_LOW_NIBBLE

        // 4~7 位（0x10 表示失败）
        fun getMidBits(): Int = value and MASK_MID_NIBBLE

        // 8~11 位（0x100 表示终态）
        fun getHighBits(): Int = value and MASK_HIGH_NIBBLE
    }

    fun isPrepared() = getState() == State.PREPARED
    fun isInitFailed() = getState() == State.INIT_FAIL
    fun isInitializingPreInit() = getState() == State.INITIALIZING_PRE_INIT
    fun isInitializingDid() = getState() == State.INITIALIZING_DID
    fun isInitializingAfDidGot() = getState() == State.INITIALIZING_AF_DID_GOT
    fun isInitialized() = getState() == State.INITIALIZED
}
