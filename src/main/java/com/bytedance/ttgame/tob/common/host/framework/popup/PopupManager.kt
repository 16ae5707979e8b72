/*
 * Orders popup windows by integer type, with higher types first, and shows them through
 * IPopupWindow.onShow. Windows added while the app is in the background are held and replayed on
 * the return to the foreground. Otherwise a window shows at once only when nothing is showing or
 * its type beats the last shown one. If not, it joins a type-sorted waiting list, and each dismiss
 * may take one window from that list.
 */
package com.bytedance.ttgame.tob.common.host.framework.popup

import com.bytedance.ttgame.tob.common.host.framework.lifecycle.AppLifecycleManager

import java.util.LinkedList

object PopupManager {
    /**
     * Ids start at 1 and grow by one per addPopupWindow call, so the first window gets id 1 and
     * the next gets 2.
     */
    private var mWindowIndex: Int = 1
    private val mWaitingWindows: LinkedList<WindowWrapper> = LinkedList()
    private val mShowingWindows: ArrayList<WindowWrapper> = ArrayList()
    @JvmField
    val mWaitingWrapperBackground = LinkedList<WindowWrapper>()

    /**
     * Replays the wrappers queued in the background, in arrival order, once the app returns to the
     * foreground, then empties that queue.
     */
    init {
        AppLifecycleManager.getInstance()
            .registerLifecycleListener(object : AppLifecycleManager.LifecycleAdapter() {
                override fun enterForeground() {
                    if (mWaitingWrapperBackground.isNotEmpty()) {
                        mWaitingWrapperBackground.forEach { wrapper ->
                            addPopupWindowActual(wrapper)
                        }
                        mWaitingWrapperBackground.clear()
                    }
                }
            })
    }


    // 添加弹框
    fun addPopupWindow(type: Int, window: IPopupWindow): Int {
        val ww = WindowWrapper(mWindowIndex++, type, window)
        if (AppLifecycleManager.getInstance().isBackground()) {
            mWaitingWrapperBackground.add(ww)
        } else {
            addPopupWindowActual(ww)
        }
        return ww.getId()
    }

    fun addPopupWindowActual(wrapper: WindowWrapper) {
        // A wrapper whose type is equal to or lower than the top window waits. For example,
        // waiting [3,1] plus a type-2 wrapper gives [3,2,1], and equal types keep their arrival
        // order.
        if (mShowingWindows.isNotEmpty() && wrapper.getType() <= mShowingWindows.last().getType()) {
            //弹框排序，高优先级的放在前面
            var insert = false
            var i = 0
            for (window in mWaitingWindows) {
                if (wrapper.getType() > window.getType()) {
                    mWaitingWindows.add(i, wrapper)
                    insert = true
                    break
                }
                i++
            }
            if (!insert) {
                mWaitingWindows.add(wrapper)
            }
        } else {
            mShowingWindows.add(wrapper)
            wrapper.window.onShow(wrapper.getId())
        }
    }

    // 结束弹框
    fun onPopupWindowDismiss(id: Int) {
        mShowingWindows.removeAll { it.getId() == id }
        // 尝试继续弹窗
        if (mWaitingWindows.isNotEmpty()) {
            // Promotes at most one waiting wrapper, and only if nothing is showing or the
            // wrapper's type is higher than the topmost remaining window.
            if (mShowingWindows.isEmpty() || mWaitingWindows.first().getType() > mShowingWindows.last().getType()) { // 弹框排序，高优先级的放在前面
                val wrapper = mWaitingWindows.pop()
                mShowingWindows.add(wrapper)
                wrapper.window.onShow(wrapper.getId())
            }
        }
    }

    fun getTheLastWindowType(): Int {
        // Returns 0 when nothing is showing, so callers cannot tell this apart from a shown window
        // of type 0.
        if(mShowingWindows.isEmpty()){
            return 0
        }
        return mShowingWindows.last().getType()
    }

    class WindowWrapper(private val windowId: Int, private val windowType: Int, val window: IPopupWindow) {
        fun getId(): Int {
            return windowId
        }
        fun getType(): Int {
            return windowType
        }
    }

    interface IPopupWindow {
        fun onShow(id: Int)
    }
}
