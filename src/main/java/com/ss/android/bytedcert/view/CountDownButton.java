/*
 * Draws a square countdown ring: a filled background with a circular hole, a track arc around the
 * hole with a gap at the bottom, and a progress arc whose length is mCurTime / mTotalTime of that
 * track. run, restart and SetCurTime set mCurTime. A java.util.Timer task started by run or
 * restart subtracts 0.01 from it every 10 ms, so it falls by about one unit per second. onDraw
 * clamps it to 0..mTotalTime before drawing. mCurTime is shared by the timer thread, callers and
 * onDraw, so the timer write, SetCurTime and the clamp all synchronize on the view. Most methods
 * first return early when PatchProxy.proxy yields a non-null result.
 */
package com.ss.android.bytedcert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.manager.AutoTestManager;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.utils.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownButton extends AppCompatButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_CIRCLE_BG_COLOR = Color.DKGRAY;
    private static final float DEFAULT_PROGRESS_LINE_WIDTH = 2;
    /**
     * Width in degrees of the gap left open at the bottom of the ring.
     */
    private static final int ANGLE_HOLE = 30;
    /**
     * Android measures angles clockwise from 3 o'clock, so -255 points the same way as 105. The
     * 330-degree sweep then ends at 435, which is 75 degrees, leaving the 30-degree gap centred on
     * 6 o'clock.
     */
    private static final int DEFAULT_ANGLE_START = -255;
    /**
     * 90 + 180 + 60 = 330 degrees: the full circle less ANGLE_HOLE.
     */
    private static final int DEFAULT_ANGLE_RANGE = 90 + 180 + (90 - ANGLE_HOLE);
    private Context mContext;
    private float mTotalTime = 9;
    private float mProgressLineWidth = DEFAULT_PROGRESS_LINE_WIDTH;
    private int mCircleBgColor = DEFAULT_CIRCLE_BG_COLOR;
    private int mProgressBgColor;
    private int mProgressColor;
    /**
     * Amount taken off mCurTime on each 10 ms tick; 100 ticks remove 1.0, so one unit lasts about
     * a second.
     */
    private final float TICK_PER = 0.01f;
    private int mCenterX;
    private int mCenterY;
    private Rect mRect;
    private RectF mRectF;
    private Paint mPaint;
    private Paint mholePaint;
    /**
     * volatile because the timer thread writes it while the UI thread reads it in onDraw.
     */
    private volatile float mCurTime = 9;
    private Timer mTimer;

    /**
     * Last value passed to run. It starts at -1, so the first run with any other value goes ahead.
     */
    private int mSetTimeInt = -1;
    private boolean isCounting = false;

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    /**
     * Puts the ring back to full and cancels any timer, so it stays still; it does not request a
     * redraw itself.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7248663ab3f61a4a416f9937120828b4") != null) {
            return;
        }
        mCurTime = mTotalTime;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls refresh first so the previous timer is cancelled before a new one is made; the task
     * then runs at once and every 10 ms after.
     */
    public void restart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f58d5394f9815aafe8129bd4343344a8") != null) {
            return;
        }
        refresh();
        mTimer = new Timer();
        mTimer.schedule(new CountDownTask(this), 0, 10);
    }

    /**
     * Cancels the timer but leaves mCurTime alone, so the ring freezes at its current length.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "84f8963dda6863b4728c4f294be75624") != null) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Starts a countdown from time unless time equals the previous run value. stop and refresh
     * don't reset mSetTimeInt, so run(5) after run(5) and stop() still returns early, while run(4)
     * restarts at 4.
     */
    public void run(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, "bc16c1f33e3f987f2aeed9b01c19056a") != null) {
            return;
        }
        if (mSetTimeInt == time) {
            Logger.e("count down run", "yyy mcurTime:" + mSetTimeInt + " a:" + time);
            return;
        }
        mSetTimeInt = time;
        Logger.e("count down run", "xxx mcurTime:" + mSetTimeInt + " a:" + time);
        mCurTime = time;
        // The old timer must go before a new one starts; two live tasks would each subtract a tick
        // and drain the ring twice as fast.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new CountDownTask(this), 0, 10);
        postInvalidate();
    }

    /**
     * The lock keeps this write from interleaving with the timer task's read-modify-write of
     * mCurTime. Values outside 0..mTotalTime are clamped at the next draw.
     */
    public void SetCurTime(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, "09b6e3cd92328b3874612fa354ccbd77") != null) {
            return;
        }
        synchronized (this) {
            mCurTime = time;
        }
        postInvalidate();
    }

    /**
     * Also resets the current time to the new total so the ring redraws full; a running timer
     * keeps counting down from there.
     */
    public void SetTotalTime(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, "22303583fd56a34bdcb2b3ab53da587a") != null) {
            return;
        }
        mTotalTime = time;
        mCurTime = mTotalTime;
        postInvalidate();
    }

    /**
     * Holds the button only weakly, so a scheduled timer does not keep the view reachable; once
     * the button is collected each run does nothing.
     */
    private static class CountDownTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<CountDownButton> buttonRef;

        CountDownTask(CountDownButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "99f8b25b6bda2bf1b36a851e8db42e0f") != null) {
                return;
            }
            CountDownButton mButton = null;
            if (buttonRef != null) {
                mButton = buttonRef.get();
            }
            if(mButton != null) {
                // -= on a volatile float is not atomic, so the lock keeps it consistent with
                // SetCurTime and the clamp in onDraw.
                synchronized (mButton) {
                    mButton.mCurTime -= mButton.TICK_PER;
                }
                // postInvalidate rather than invalidate, because this runs on the Timer's
                // background thread.
                mButton.postInvalidate();
            }
        }
    }

    private void initView(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "136f9b26154bd665d093fa4fe5e1ae87") != null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.byted_CountDownButton);
        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        // Colors given as XML attributes win; otherwise the progress colors come from
        // FaceLiveSettings and the circle background falls back to DKGRAY.
        this.mProgressBgColor = typedArray.getColor(R.styleable.byted_CountDownButton_byted_progressBgColor, settings.faceLiveProgressBgColor());
        this.mProgressColor = typedArray.getColor(R.styleable.byted_CountDownButton_byted_progressColor, settings.faceLiveProgressColor());

        // A positive width from settings is used as given; otherwise the line is 4 dp converted to
        // pixels.
        if(settings.getProgressWidth() > 0) {
            mProgressLineWidth = settings.getProgressWidth();
        } else {
            mProgressLineWidth = StatusBarUtils.dp2px(mContext, 4);
        }

        this.mCircleBgColor = typedArray.getColor(R.styleable.byted_CountDownButton_byted_circleBgColr, DEFAULT_CIRCLE_BG_COLOR);
        typedArray.recycle();
        mTimer = null;
        mRect = new Rect();
        mRectF = new RectF();
        mPaint = new Paint();
        mholePaint = new Paint();

        // With zero alpha, CLEAR and SRC_IN both leave zero alpha where this paint draws, which is
        // how onDraw cuts the hole; the mode is chosen by API level.
        mholePaint.setAntiAlias(true);
        mholePaint.setAlpha(0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mholePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mholePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
    }

    // Keeps the view square, using the larger of the measured sides.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "4cbf142e202c075847081e0be7d8d2b3") != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > height) {
            height = width;
        } else if (width < height) {
            width = height;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "6e5219c645742027cf70697286ef0b4e") != null) {
            return;
        }
        // The centre is recomputed on every draw, so a size change is picked up without extra
        // bookkeeping.
        getDrawingRect(mRect);
        mCenterX = mRect.centerX();
        mCenterY = mRect.centerY();

        // In auto-test mode the circle moves up to 74% of the normal centre Y; for example, 400
        // becomes 296.
        if (AutoTestManager.getInstance().isAutoTest()) {
            mCenterY = (int)(mRect.centerY()*0.74);
        }

        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getBgColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressLineWidth);
        float circleRadius = StatusBarUtils.getCircleRadius(getContext());

        // Fills the whole view with the background color, then the hole paint clears a circle of
        // circleRadius from it.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mRect, mPaint);
        canvas.drawCircle(mCenterX, mCenterY, circleRadius, mholePaint);

        mPaint.setAntiAlias(true);
        mPaint.setColor(mProgressBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressLineWidth);

        float dpGap = StatusBarUtils.dp2px(mContext, 4);
        if (settings.getProgressGap() > 0) {
            dpGap = settings.getProgressGap();
        }
        // A stroke is centred on its path, so adding half the line width keeps the stroke's inner
        // edge dpGap outside the hole. For example, radius 100, width 8 and gap 8 give 100 + 4 + 8
        // = 112.
        float lineRadius = circleRadius + mProgressLineWidth / 2 + dpGap;
        RectF rect = new RectF(mCenterX - lineRadius, mCenterY - lineRadius, mCenterX + lineRadius, mCenterY + lineRadius);
        canvas.drawArc(rect, DEFAULT_ANGLE_START, DEFAULT_ANGLE_RANGE, false, mPaint);

        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Clamped under the same lock the timer uses, so a late tick below zero or a SetCurTime
        // above the total never reaches the sweep.
        synchronized (this) {
            if (mCurTime > mTotalTime) {
                mCurTime = mTotalTime;
            }

            if (mCurTime < 0) {
                mCurTime = 0;
            }
        }
        // Starts at the track's end, 75 degrees, and sweeps counterclockwise. With 4.5 left of 9
        // the sweep is -165 degrees and reaches 12 o'clock; 0 left draws nothing.
        canvas.drawArc(rect, 75, -(float)((mCurTime / 1.0 / mTotalTime) * DEFAULT_ANGLE_RANGE), false, mPaint);
    }

    /**
     * Returns the color set through setBgColor, or the settings' screen background color until one
     * is set.
     */
    public int getBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8364b698ab296f51c66c7d3f1b3bddb5");
        if (result != null) {
            return (Integer) result.result;
        }
        if (mBgColor != null) {
            return mBgColor;
        } else {
            return BytedCertManager.getInstance().getSettings().faceLiveScreenBgColor();
        }
    }

    /**
     * Sets the view's own background as well as the color onDraw fills with.
     */
    public void setBgColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, "aa8bccdbed95328ad4836c0a5d3bd6c0") != null) {
            return;
        }
        mBgColor = color;
        setBackgroundColor(mBgColor);
        postInvalidate();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setProgressColor(int color){
        this.mProgressColor = color;
    }

    public void setProgressBgColor(int color){
        this.mProgressBgColor = color;
    }

    /**
     * Stays null until setBgColor is called, which makes getBgColor fall back to settings.
     */
    private Integer mBgColor = null;
}
