/*
 * Highlights a text view's text line by line over a given duration and shifts the view upward as
 * lines fill. startPlay runs a ValueAnimator across the measured width of the whole text. Each
 * update stores the value in consumeWidth and invalidates, and onDraw turns that width into a clip
 * path over the text covered so far, redrawing the layout inside it in playColor. When the
 * animation ends on its own, the text turns playColor and scrollCallback is told. stopPlay sets
 * forceStop first so that end handling is skipped, then resets color, width and scroll.
 */
package com.ss.android.bytedcert.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;

public class ScrollTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int normalColor = Color.WHITE;
    private int playColor = getResources().getColor(R.color.byted_yellow);
    private float consumeWidth = 0;
    private Context mContext;
    private boolean isPlaying = false;
    /**
     * The TextView's own paint, so a color set here changes how getLayout().draw renders the text.
     */
    private Paint mPaint = getPaint();
    /**
     * Total upward shift applied through translationY; it grows one line height at a time.
     */
    private int mCurScrollHeight = 0;
    private Path path = new Path();

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by stopPlay so the end listener can tell a cancel from a natural finish.
     */
    private boolean forceStop = false;

    private ScrollCallback scrollCallback;

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private ValueAnimator animator;


    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5159ba25a379d5fc91e887f37b3a513") != null) {
            return;
        }
        // The 0..1 range is only a placeholder; startPlay replaces it with setFloatValues before
        // each start.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, "eda21f4968b4176fca3ad2109add939d") != null) {
                    return;
                }
                // Highlighted width in pixels for this frame; onDraw consumes it line by line.
                consumeWidth = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, "09104c0a8ed0e8552df9de65efb44470") != null) {
                    return;
                }
                // Cancelling an Animator also calls onAnimationEnd, so forceStop is what keeps
                // stopPlay from firing the callback.
                if (!forceStop) {
                    setTextColor(playColor);
                    if (scrollCallback != null) {
                        scrollCallback.onScrollComplete();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, "840fbd541c5a818ad32cae2efe4c36f0") != null) {
                    return;
                }
                // Reached through stopPlay's animator.cancel(), which also reverts the color.
                setTextColor(normalColor);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "dbddb89cdde4ebf661d42d85c4ddcc59") != null) {
            return;
        }
        // super draws all the text in its normal color; the highlight below is painted over it.
        super.onDraw(canvas);
        mPaint.setColor(normalColor);
        // With no layout yet there are no lines to measure, so it schedules another draw and tries
        // again.
        if (getLayout() == null) {
            invalidate();
            return;
        }
        if (isPlaying) {
            path.reset();
            int lineCount = getLayout().getLineCount();
            String text = getText().toString();
            for (int i = 0; i < lineCount && consumeWidth > 0; i++) {
                String currentCharSequence = text.substring(getLayout().getLineStart(i), getLayout().getLineEnd(i));
                float currentMeasureWidth = mPaint.measureText(currentCharSequence);
                if (currentMeasureWidth <= consumeWidth) {
                    // consumeWidth is reduced in place, so it is a fresh frame width only until
                    // the next animator update sets it again.
                    consumeWidth -= currentMeasureWidth;
                    path.addRect(getLayout().getLineLeft(i), getLayout().getLineTop(i), getLayout().getLineRight(i), getLayout().getLineBottom(i), Path.Direction.CCW);
                    if (i != lineCount - 1 && getLineHeight() * i > mCurScrollHeight) {
                        mCurScrollHeight += getLineHeight();

                        Logger.e("ScrollTextViewHeight", "Scroll:" + mCurScrollHeight + " i = " + i + " line Height " + getLineHeight());
                        setTranslationY(-mCurScrollHeight);
                    }
                } else {
                    path.addRect(getLayout().getLineLeft(i), getLayout().getLineTop(i), getLayout().getLineLeft(i) + consumeWidth, getLayout().getLineBottom(i), Path.Direction.CCW);
                    break;
                }
            }
            // Restricts the redraw to the covered area, so only the text read so far shows in
            // playColor.
            canvas.clipPath(path);
            mPaint.setColor(playColor);
            getLayout().draw(canvas);
        }
    }

    /**
     * Resets translation and flags before the text check. With null or empty text it returns
     * there, and the animator is not started.
     */
    public void startPlay(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "67c728543dbf13b57abbaa64d049c3b2") != null) {
            return;
        }

        setTranslationY(0);
        isPlaying = true;
        forceStop = false;
        if (getText() == null || TextUtils.isEmpty(getText())) {
            return;
        }
        int length = getText().length();
        float start = mPaint.measureText(getText().toString().substring(0, 0));
        // The end value is the measured width of the whole text, the same unit onDraw subtracts
        // line by line.
        float end = mPaint.measureText(getText().toString().substring(0, length)) + start;
        animator.setFloatValues(start, end);
        animator.setDuration(duration);
        animator.start();
    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d9f1250955e576e63b03058452427c45") != null) {
            return;
        }
        isPlaying = false;
        // forceStop must be set before cancel, because cancel calls the end listener
        // synchronously.
        forceStop = true;
        setTextColor(normalColor);
        animator.cancel();
        consumeWidth = 0;
        // Resets scroll bookkeeping so the next play starts from the first line.
        mCurScrollHeight = 0;
        invalidate();
    }

    public ScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getPlayColor() {
        return playColor;
    }

    public void setPlayColor(int playColor) {
        this.playColor = playColor;
    }
}
