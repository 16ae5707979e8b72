/*
 * Draws a circle centred in a square view and tints only its upper band, leaving the rest of the
 * circle and the view transparent. initView sets up three paints once, and onMeasure forces the
 * view square. onDraw composites into an offscreen layer in a fixed order: first the circle, then
 * a gray band that keeps only the circle's pixels, then a cleared band down to the circle's
 * bottom. The circle's radius comes from StatusBarUtils, not from the view's size.
 */
package com.ss.android.bytedcert.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.utils.StatusBarUtils;

public class CircleInsideBgView extends AppCompatButton {
    /**
     * Each PatchProxy.proxy call below makes its method return early when it yields a non-null
     * result, skipping the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mCenterX;
    private int mCenterY;
    /**
     * Reused buffer for the drawing bounds, filled by getDrawingRect on each draw so no Rect is
     * allocated per frame.
     */
    private Rect mRect;
    Rect topRect = new Rect();
    Rect bottomRect = new Rect();
    Paint circlePaint = new Paint();
    Paint topPaint = new Paint();
    Paint bottomPaint = new Paint();


    private Context mContext;

    public CircleInsideBgView(Context context) {
        this(context, null);
    }

    public CircleInsideBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleInsideBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "ec55f9acd5ebe2c514bcbb3a4ca1f462") != null) {
            return;
        }
        mRect = new Rect();

        circlePaint.setAntiAlias(true);
        // 设置画笔颜色为绿色
        circlePaint.setColor(Color.GREEN);


        bottomPaint.setAntiAlias(true);
        bottomPaint.setColor(Color.RED);
        // Only the mode matters here: CLEAR writes zero color and zero alpha, so the red never
        // shows.
        bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        topPaint.setAntiAlias(true);

        topPaint.setColor(getResources().getColor(R.color.byted_transparent_gray));
        // SRC_IN keeps the gray only where the layer already has alpha, which is inside the circle
        // drawn first.
        topPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "88301a80dd7b3ad102486a09aca6d1f9") != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredW, measuredH;
        measuredW = getMeasuredWidth();
        measuredH = getMeasuredHeight();
        measuredW = measuredW > measuredH ? measuredW : measuredH;
        // After the line above, measuredW already holds the larger side, so this always sets
        // measuredH to the same value; for example, 300 by 500 becomes 500 by 500.
        measuredH = measuredW < measuredH ? measuredH : measuredW;

        setMeasuredDimension(measuredW, measuredH);

    }

    //画圆形区域，中心位于控件中心
    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "a72e998755f213f5c96e33f2e6855a49") != null) {
            return;
        }
        getDrawingRect(mRect);
        mCenterX = mRect.centerX();
        mCenterY = mRect.centerY();
        // An offscreen layer, so CLEAR and SRC_IN act only on this view's own circle and not on
        // what lies beneath; restoreToCount composites the layer back.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        float outCircleRadius = StatusBarUtils.getCircleRadius(getContext());
        canvas.drawCircle(mCenterX, mCenterY, outCircleRadius, circlePaint);

        topRect.left = mRect.left;
        topRect.right = mRect.right;
        topRect.top = (int) (mCenterY - outCircleRadius);
        // The band is 40dp tall, measured from the circle's top edge; for example, a radius of 120
        // px with 40dp equal to 120 px gives a band from centerY - 120 to centerY, the upper half
        // of the circle.
        topRect.bottom = (int) (topRect.top + StatusBarUtils.dp2px(getContext(), 40));
        canvas.drawRect(topRect, topPaint);
        bottomRect.left = mRect.left;
        bottomRect.right = mRect.right;
        bottomRect.top = topRect.bottom;
        bottomRect.bottom = (int) (mCenterY + outCircleRadius);
        // Clears the circle below the band, so only the gray top segment survives the composite.
        canvas.drawRect(bottomRect, bottomPaint);
        canvas.restoreToCount(save);

    }


}
