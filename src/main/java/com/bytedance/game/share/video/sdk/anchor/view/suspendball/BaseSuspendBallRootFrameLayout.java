/*
 * Root layout of the suspended ball that watches key events. When the back key arrives and a
 * listener is set, it shows a toast and closes the listener's ball, then lets the event continue
 * through normal dispatch.
 */
package com.bytedance.game.share.video.sdk.anchor.view.suspendball;

import game.video.share.sdk.anchor.internal.impl.ui.ball.BackKeyCloseListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

public class BaseSuspendBallRootFrameLayout extends FrameLayout {

    public BaseSuspendBallRootFrameLayout(Context context) {
        super(context);
    }

    public BaseSuspendBallRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSuspendBallRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 监听返回按钮点击
     */
    public interface OnBackKeyClickListener {

    }

    public OnBackKeyClickListener backKeyListener;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, so both press and release of back reach the close call.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backKeyListener != null) {
                // 点击返回按钮之后，关闭悬浮球
                BackKeyCloseListener closeListener = (BackKeyCloseListener) backKeyListener;
                Toast.makeText(closeListener.suspendBall.context, "关闭悬浮球！", Toast.LENGTH_SHORT).show();
                closeListener.suspendBall.close();
            }
        }
        // The event is still passed on after closing, so child views also see the back key.
        return super.dispatchKeyEvent(event);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        backKeyListener = listener;
    }
}
