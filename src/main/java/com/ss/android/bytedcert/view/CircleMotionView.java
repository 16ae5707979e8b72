/*
 * Renders an animated ring around a transparent circular window: each frame fills the view with a
 * background color, cuts out a circle, then draws arcs around it that turn in opposite directions.
 * startAnimation drives a ValueAnimator whose value goes into mInCircleFactor and
 * mOutCircleFactor; onDraw reads both to rotate the arcs. drawInCircle must run before
 * drawCircumCircle because it computes the centre both methods use, and the two share one Paint
 * that each resets and reconfigures. animationRunning is a flag kept apart from the animator,
 * which callers can also set.
 */
package com.ss.android.bytedcert.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.manager.AutoTestManager;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.utils.BitmapUtils;
import com.ss.android.bytedcert.utils.StatusBarUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class CircleMotionView extends AppCompatButton {
    private static final String TAG = "Animation#";
    /**
     * Each PatchProxy.proxy call in this class ends its method early when it returns non-null; in
     * that case the getters return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 进度条线宽
     */
    private float mProgressLineWidth = 2;
    private final float DEFAULT_PROGRESS_LINE_WIDTH = 2;
    /**
     * 背景色,默认白色
     */
    private Integer mBgColor = -1;
    private Integer mProgressBgColor;
    private final int DEFAULT_CIRCLE_BG_COLOR = 0xff444444;
    /**
     * 进度显示部分的颜色
     */
    private Integer mProgressColor;
    /**
     * Its alpha byte is 0x00, but the drawing code calls setAlpha(255) after setColor, so the
     * color is drawn opaque.
     */
    private final int DEFAULT_PROGRESS_COLOR = 0xFF95AA;

    private final float DEFAULT_SWEEP_RANGE = 180;//圆心角多少度
    /**
     * Sweeping 358 rather than 360 degrees leaves a 2-degree gap in the dashed outer ring.
     */
    private final float DEFAULT_OUT_SWEEP_RANGE = 358;

    private int mCenterX;
    private int mCenterY;
    private Rect mRect;
    private RectF oval;
    private Paint mInPaint;
    private Paint mGlobalPaint;
    /**
     * Rotation factors, the inner one roughly 0 to 2 and the outer one three quarters of it; they
     * are volatile so writes from the animator callback are visible to whichever thread draws.
     */
    private volatile float mOutCircleFactor = 0f;
    private volatile float mInCircleFactor = 0f;
    private Path mPath;
    private Point point;

    /**
     * Read by isRunning and set by startAnimation, stopAnimation and resetRunningState, so it can
     * differ from the animator's real state.
     */
    final private AtomicBoolean animationRunning = new AtomicBoolean(false);
    private Context mContext;

    public CircleMotionView(Context context) {
        this(context, null);
    }

    public CircleMotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "543e39ab97341b7ef3a1cd8954a71c6f") != null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.byted_CountDownButton);
        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        // A positive configured width is used as it is; zero or a negative value falls back to 2dp
        // converted to pixels.
        if (settings.getProgressWidth() > 0) {
            mProgressLineWidth = settings.getProgressWidth();
        } else {
            mProgressLineWidth = StatusBarUtils.dp2px(mContext, DEFAULT_PROGRESS_LINE_WIDTH);
        }
        array.recycle();
        mRect = new Rect();
        oval = new RectF();
        mInPaint = new Paint();
        mPath = new Path();
        point = new Point();
        mInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        mGlobalPaint = new Paint();
        mGlobalPaint.setAntiAlias(true);
        mGlobalPaint.setAlpha(0);
        // With alpha 0 under either mode the drawn circle comes out fully transparent: CLEAR
        // zeroes the pixels, and SRC_IN multiplies by a source alpha of zero.
        if (Build.VERSION.SDK_INT < 21) {
            mGlobalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mGlobalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
    }

    public void startAnimation(int duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, "7482016985ad4dfdbed595e84faaef22") != null) {
            return;
        }
        // Cancelling first stops an earlier animator from continuing to write the factors once a
        // new one starts.
        if (animator != null) {
            animator.cancel();
        }
        Log.d(TAG, "start animation");
        // The keyframes 0, 2 and 0.001 make one cycle climb to 2 and fall back almost to 0;
        // REVERSE then replays each cycle backwards, repeating until stopAnimation.
        animator = ValueAnimator.ofFloat(0f, 2f, 0.001f);
        animator.setDuration(duration);
        animator.setInterpolator(new BackEaseInOutInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, "483169f451297e2e4eb7508768c22263") != null) {
                    return;
                }
                // invalidate only schedules a redraw, so the factors set next are already in place
                // when onDraw runs.
                invalidate();
                mInCircleFactor = (float) animation.getAnimatedValue();
                // The outer arcs turn at three quarters of the inner speed; for example, an inner
                // factor of 1.0 gives an outer factor of 0.75, which rotates the outer arcs by 135
                // degrees.
                mOutCircleFactor = mInCircleFactor * 0.75f;
            }
        });
        animator.start();
        animationRunning.set(true);
    }

    private ValueAnimator animator;

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "238ed71109bdd691c10b65e057679432") != null) {
            return;
        }
        // Calling this with no animator leaves animationRunning unchanged.
        if (null != animator) {
            Log.d(TAG, "stop animation");
            animator.cancel();
            animator = null;
            animationRunning.set(false);
        }
    }

    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2fc191bbfd286403f7c86aab99b6520a");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Returns the flag rather than asking the animator, so resetRunningState can override it.
        return animationRunning.get();
    }

    /**
     * Sets only the flag; it neither starts nor cancels the animator.
     */
    public void resetRunningState(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7a4e9d55b3d6afbc2fd1ee111c269be4") != null) {
            return;
        }
        animationRunning.set(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "ad4de3bc4ccf7e1cf92d62422c1dbb84") != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredW, measuredH;
        measuredW = getMeasuredWidth();
        measuredH = getMeasuredHeight();
        measuredW = measuredW > measuredH ? measuredW : measuredH;
        // measuredW already holds the larger side here, so both dimensions become that value; for
        // example, 400 by 300 gives 400 by 400.
        measuredH = measuredW < measuredH ? measuredH : measuredW;
        setMeasuredDimension(measuredW, measuredH);
    }

    //先画内圈，再画外圈
    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "4ecd617e40d7b87b668ecf91568f8c59") != null) {
            return;
        }
        // Order matters: drawInCircle computes mCenterX and mCenterY, which drawCircumCircle
        // reuses, and it paints the background the rings sit on.
        drawInCircle(canvas);
        drawCircumCircle(canvas);
    }

    private void drawInCircle(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "e9ae60cbd0ccb3958c483488ee551aab") != null) {
            return;
        }
        //按前景色重绘中间园，模拟透出背景
        mInPaint.reset();
        // The shared paint has just been reset, which drops the dash effect and round cap that
        // drawCircumCircle left on it during the previous frame.
        getDrawingRect(mRect);
        mCenterX = mRect.centerX();
        mCenterY = mRect.centerY();
        //自测调整动画中心y轴坐标
        if (AutoTestManager.getInstance().isAutoTest()) {
            // In auto-test mode the centre moves up to 74% of its normal y; for example, a centerY
            // of 500 becomes 370, and drawCircumCircle follows because it reuses mCenterY.
            mCenterY = (int) (mRect.centerY() * 0.74);
        }
        float outCircleRadius = StatusBarUtils.getCircleRadius(getContext());
        // This is half a line width beyond the window's radius; the inner arcs below add a further
        // 10 px.
        float circleRadius = outCircleRadius + mProgressLineWidth / 2;

        mInPaint.setAntiAlias(true);
        mInPaint.setColor(getBgColor());
        //画默认进度圆
        mInPaint.setStyle(Paint.Style.STROKE);
        //define inner edge line
        mInPaint.setStrokeWidth(mProgressLineWidth);
        // FILL overrides the STROKE set above, so the next drawRect paints the whole view in the
        // background color.
        mInPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mRect, mInPaint);

        // Cuts the transparent window out of that fill using mGlobalPaint.
        canvas.drawCircle(mCenterX, mCenterY, outCircleRadius, mGlobalPaint);
        mInPaint.setAntiAlias(true);
        mInPaint.setColor(getProgressBgColor());
        mInPaint.setAlpha(255);
        // 画圆圈，进度效果由叠加形成
        mInPaint.setStyle(Paint.Style.STROKE);
        //define inner edge line
        mInPaint.setStrokeWidth(mProgressLineWidth);
        oval.left = (int) (mCenterX - (circleRadius + 10));//左上角x
        oval.top = (int) (mCenterY - (circleRadius + 10));//左上角y
        oval.right = (int) (mCenterX + (circleRadius + 10));//右下角x
        oval.bottom = (int) (mCenterY + (circleRadius + 10));//右下角y


        // A thin 180-degree arc; the thick arc below starts exactly 180 degrees later (145 = -35 +
        // 180), so together they make a full ring, half thin and half thick. With mInCircleFactor
        // at 0.5, the thin arc starts at -125 degrees and the thick one at 55.
        canvas.drawArc(oval, -35 - mInCircleFactor * 180, 180, false, mInPaint);

        // Triple width; the color and the alpha of 255 carry over from the arc above.
        mInPaint.setStrokeWidth(mProgressLineWidth * 3);
        mInPaint.setAlpha((int) 255);
        canvas.drawArc(oval, 145 - mInCircleFactor * 180, 180, false, mInPaint);


    }

    public void drawCircumCircle(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "05326e096e03b3015022b4e1315cc576") != null) {
            return;
        }


        //画进度弧
        float tempRadius = StatusBarUtils.getCircleRadius(getContext()) + mProgressLineWidth / 2 + StatusBarUtils.dp2px(getContext(), 16);
        // Resetting keeps anything from drawInCircle, such as its triple stroke width, from
        // carrying over; tempRadius places this ring 16dp further out than the inner ring's base
        // radius.
        mInPaint.reset();
        mInPaint.setAntiAlias(true);
        //define the width of the curve
        mInPaint.setStrokeWidth(mProgressLineWidth);
        mInPaint.setStyle(Paint.Style.STROKE);
        mInPaint.setColor(getProgressColor());
        mInPaint.setAlpha(255);
        mInPaint.setStrokeWidth(mProgressLineWidth);

        // Dashes of 20 px on and 20 px off along the arc, starting at phase 0.
        mInPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        mInPaint.setStrokeCap(Paint.Cap.ROUND);//用于转折或者点
        oval.left = (int) (mCenterX - tempRadius);//左上角x
        oval.top = (int) (mCenterY - tempRadius);//左上角y
        oval.right = (int) (mCenterX + tempRadius);//右下角x
        oval.bottom = (int) (mCenterY + tempRadius);//右下角y
        // Starts at 145 minus the factor times 180 degrees, so a factor of 0.75 gives 10 degrees;
        // this ring turns the same way as the inner arcs.
        canvas.drawArc(oval, 145 - mOutCircleFactor * 180, DEFAULT_OUT_SWEEP_RANGE, false, mInPaint);//绘制虚线


        // This second reset drops the dash effect, so the next arc is solid.
        mInPaint.reset();
        mInPaint.setAntiAlias(true);
        //define the width of the curve
        mInPaint.setStrokeWidth(mProgressLineWidth);
        mInPaint.setStyle(Paint.Style.STROKE);
        mInPaint.setColor(getProgressColor());
        mInPaint.setAlpha(255);
        mInPaint.setStrokeCap(Paint.Cap.ROUND);
        mInPaint.setStrokeWidth((float) (mProgressLineWidth * 3));
        // A solid half arc at triple width that turns opposite to the dashed ring; a factor of
        // 0.75 starts it at 100 degrees.
        canvas.drawArc(oval, -35 + mOutCircleFactor * 180, DEFAULT_SWEEP_RANGE, false, mInPaint);

    }

    /**
     * 绘制三个围绕 (x, y) 旋转的三角形
     */
    private void drawTriangle(Canvas canvas, Paint paint, int x, int y, int width, float rotate) {
        if (PatchProxy.proxy(new Object[]{canvas, paint, new Integer(x), new Integer(y), new Integer(width), new Float(rotate)}, this, changeQuickRedirect, false, "647fa36b13790b4b2e4ec383652a8cb9") != null) {
            return;
        }
        // The path is rewound only here, so it keeps each earlier triangle and every drawPath
        // paints those again along with the new one.
        mPath.rewind();
        paint.setStyle(Paint.Style.FILL);
        //画第一个三角形
        BitmapUtils.rotatePoint(x - width, y - 10, x, y, rotate, point);
        // First triangle: a base 20 px tall at x - width with its apex 20 px toward x. Each vertex
        // goes through BitmapUtils.rotatePoint with (x, y) and the angle, and the result is read
        // back from point.
        mPath.moveTo(point.x, point.y);

        BitmapUtils.rotatePoint(x - width + 20, y, x, y, rotate, point);
        mPath.lineTo(point.x, point.y);

        BitmapUtils.rotatePoint(x - width, y + 10, x, y, rotate, point);
        mPath.lineTo(point.x, point.y);
        mPath.close();

        canvas.drawPath(mPath, paint);
        //画第二个三角形
        BitmapUtils.rotatePoint(x + width, y - 10, x, y, rotate + 15, point);
        // The second triangle mirrors the first at x + width, with its apex pointing back toward x
        // and 15 degrees added to the angle.
        mPath.moveTo(point.x, point.y);

        BitmapUtils.rotatePoint(x + width - 20, y, x, y, rotate + 15, point);
        mPath.lineTo(point.x, point.y);

        BitmapUtils.rotatePoint(x + width, y + 10, x, y, rotate + 15, point);
        mPath.lineTo(point.x, point.y);

        mPath.close();

        canvas.drawPath(mPath, paint);
        //画第三个三角形
        BitmapUtils.rotatePoint(x - 10, y + width, x, y, rotate + 30, point);
        // The third triangle sits at y + width with its apex toward y and 30 degrees added to the
        // angle.
        mPath.moveTo(point.x, point.y);

        BitmapUtils.rotatePoint(x, y + width - 20, x, y, rotate + 30, point);
        mPath.lineTo(point.x, point.y);

        BitmapUtils.rotatePoint(x + 10, y + width, x, y, rotate + 30, point);
        mPath.lineTo(point.x, point.y);
        mPath.close();

        canvas.drawPath(mPath, paint);
    }


    public void setBgColor(int bgColor) {
        if (PatchProxy.proxy(new Object[]{bgColor}, this, changeQuickRedirect, false, "a4123aae085fde41b22a2f013201cb3e") != null) {
            return;
        }
        // The color is stored for drawInCircle's fill and also set as the view's background;
        // postInvalidate may be called from a thread other than the UI thread.
        mBgColor = bgColor;
        setBackgroundColor(bgColor);
        postInvalidate();//调用刷新的相关方法
    }

    public int getBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6af86878b3717ec9e1f348f5c015cb75");
        if (result != null) {
            return (Integer) result.result;
        }
        // Returns the stored color when one is set; mBgColor starts as -1, which as an ARGB int is
        // opaque white.
        if (mBgColor != null) {
            return mBgColor;
        }
        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        return settings.faceLiveScreenBgColor();
    }

    public void setProgressColor(int progressColor) {
        if (PatchProxy.proxy(new Object[]{progressColor}, this, changeQuickRedirect, false, "7e3d3390d3bf3c7b16f447ea013172ca") != null) {
            return;
        }
        // No redraw is requested, so the new color appears on the next frame that gets drawn.
        mProgressColor = progressColor;
    }

    public int getProgressColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f99a23105157862623d278822c784d11");
        if (result != null) {
            return (Integer) result.result;
        }
        if (mProgressColor != null) {
            return mProgressColor;
        }
        return DEFAULT_PROGRESS_COLOR;
    }

    public void setProgressBgColor(int progressBgColor) {
        if (PatchProxy.proxy(new Object[]{progressBgColor}, this, changeQuickRedirect, false, "91b6b4c88ccf323a55ad1772ca48910d") != null) {
            return;
        }
        // Used by drawInCircle for both inner arcs; like setProgressColor, it requests no redraw.
        mProgressBgColor = progressBgColor;
    }

    public int getProgressBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "413aceeab9b31de0d009d59ff5f08bda");
        if (result != null) {
            return (Integer) result.result;
        }
        if (mProgressBgColor != null) {
            return mProgressBgColor;
        }
        return DEFAULT_PROGRESS_COLOR;
    }

    /**
     * 前后两段带回弹的缓动插值器
     */
    public static class BackEaseInOutInterpolator implements Interpolator {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The overshoot amount; at 0.3, the dip and the overshoot stay around a tenth of a percent
         * of the output range.
         */
        private float tension = 0.3f;
        /**
         * Holds only the value last returned.
         */
        private float currentValue;

        @Override
        public float getInterpolation(float input) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "5a7ab04187e972b744e75891b1bf7881");
            if (result != null) {
                return (Float) result.result;
            }
            // For the first half, easeInBack on 2t is scaled to 0 through 0.5 and dips slightly
            // below 0 (about -0.0012 near t = 0.077). For the second half, easeOutBack on 2t - 2,
            // which lies in [-1, 0), is shifted by 2 and halved to 0.5 through 1, overshooting
            // slightly (t = 0.95 gives about 1.00085). Both halves give 0.5 at t = 0.5, so the
            // curve has no jump.
            if (input < 0.5) {
                currentValue = (float) (easeInBack(input * 2, tension) * 0.5);
            } else {
                currentValue = (float) ((easeOutBack(input * 2 - 2, tension) + 2) * 0.5);
            }
            return currentValue;
        }

        private float easeInBack(float input, float overshoot) {
            // s²((o + 1)s - o) is 0 at s = 0 and 1 at s = 1, and it is negative for s below o / (o
            // + 1).
            return input * input * ((overshoot + 1) * input - overshoot);
        }

        private float easeOutBack(float input, float overshoot) {
            // For u in [-1, 0], this is -1 at u = -1 and 0 at u = 0, and it is positive for u
            // between -o / (o + 1) and 0, which produces the overshoot.
            return input * input * ((overshoot + 1) * input + overshoot);
        }

    }

}
