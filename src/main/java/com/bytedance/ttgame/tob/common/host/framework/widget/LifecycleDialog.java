/*
 * A Dialog tied to a FragmentActivity's lifecycle. When built with one, it registers as an
 * observer, and on ON_DESTROY it dismisses itself and marks itself destroyed, so later show and
 * dismiss requests are ignored. showDialog and dismissLifecycleDialog act only while the activity
 * is alive and not finishing. If a content view was set through setContextViewForAnimation,
 * showing plays a scale-and-fade entrance on it. Dismissing then plays the reverse, and the window
 * is removed only after that exit animation ends. Without such a view, showing is unanimated and
 * dismissal immediate.
 */
package com.bytedance.ttgame.tob.common.host.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.animation.PathInterpolatorCompat;

public class LifecycleDialog extends Dialog implements LifecycleObserver {

    /**
     * Stays null when the context is not a FragmentActivity or when the cancelable constructor is
     * used. isShowable is then false, so showDialog never shows.
     */
    private FragmentActivity mActivity;

    private boolean mStatusDestroyed; // activity状态是否Destroy

    protected View contextViewForAnimation = null;

    /**
     * Duration in milliseconds, shared by the enter and exit animations.
     */
    private int animationDuringTime = 100;

    public LifecycleDialog(Context context) {
        super(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
            mActivity.getLifecycle().addObserver(this);
        }
    }

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
            mActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Neither sets mActivity nor registers the observer, so showDialog and dismissLifecycleDialog
     * do nothing for dialogs built this way.
     */
    protected LifecycleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        // Dismissed directly, without the exit animation, because dismissLifecycleDialog does
        // nothing while the activity is finishing and the window must be gone before destroy ends.
        if (isShowing()) {
            dismiss();
        }
        // Set after the window is gone and never cleared, so the dialog can no longer be shown or
        // dismissed through the lifecycle-aware methods.
        mStatusDestroyed = true;
    }

    /**
     * Also false while already showing, so repeated showDialog calls do not restart the animation
     * or call show again.
     */
    protected boolean isShowable() {
        return mActivity != null
                && !mActivity.isFinishing()
                && !mStatusDestroyed
                && !isShowing();
    }

    public void showDialog() {
        if (isShowable()) {
            if (getContentViewForAnimation() != null) {
                // The animation is set on the view before show() adds the window, so it is in
                // place when the view is first drawn.
                getContentViewForAnimation().startAnimation(getEnterAnimation());
            }
            show();
        }
    }

    /**
     * Mirrors isShowable but requires the dialog to be showing. On the animated path, the actual
     * dismiss is left to the exit animation's end listener.
     */
    public void dismissLifecycleDialog() {
        if (mActivity != null
                && !mActivity.isFinishing()
                && !mStatusDestroyed
                && isShowing()) {
            if (getContentViewForAnimation() != null) {
                getContentViewForAnimation().startAnimation(getExitAnimation());
            } else {
                dismiss();
            }
        }
    }


    public Animation getEnterAnimation() {
        AnimationSet enterAnimations = new AnimationSet(true);

        AlphaAnimation enterAlphaAnimation = new AlphaAnimation(0, 1);
        enterAlphaAnimation.setInterpolator(new LinearInterpolator());

        // Scales from 0 to 1 around the view's center, since both pivots are 0.5 relative to the
        // view itself.
        ScaleAnimation enterScaleAnimation = new ScaleAnimation(0f, 1f,
                0f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        enterScaleAnimation.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));

        enterAnimations.addAnimation(enterScaleAnimation);
        enterAnimations.addAnimation(enterAlphaAnimation);

        // The set's duration applies to both child animations, so scale and fade finish together
        // after 100 ms.
        enterAnimations.setDuration(animationDuringTime);

        return enterAnimations;
    }

    public Animation getExitAnimation() {
        AnimationSet exitAnimations = new AnimationSet(true);

        AlphaAnimation exitAlphaAnimation = new AlphaAnimation(1, 0);
        exitAlphaAnimation.setInterpolator(new LinearInterpolator());

        ScaleAnimation exitScaleAnimation = new ScaleAnimation(1f, 0f,
                1f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        exitScaleAnimation.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));

        exitAnimations.addAnimation(exitScaleAnimation);
        exitAnimations.addAnimation(exitAlphaAnimation);
        exitAnimations.setDuration(animationDuringTime);
        // Keeps the view at scale 0 and alpha 0 after the end, so it does not snap back to full
        // size before the window is removed.
        exitAnimations.setFillAfter(true);
        exitAnimations.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getContentViewForAnimation() != null) {
                    // Posted to run after the animation callback returns.
                    // LifecycleDialog.super.dismiss() calls Dialog.dismiss directly and bypasses
                    // any subclass override of dismiss.
                    getContentViewForAnimation().post(new Runnable() {
                        @Override
                        public void run() {
                            LifecycleDialog.super.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return exitAnimations;
    }

    public View getContentViewForAnimation() {
        return contextViewForAnimation;
    }

    /**
     * Must be set before showDialog for the entrance to play, and before dismissLifecycleDialog
     * for the animated exit.
     */
    public void setContextViewForAnimation(View contextViewForAnimation) {
        this.contextViewForAnimation = contextViewForAnimation;
    }

}
