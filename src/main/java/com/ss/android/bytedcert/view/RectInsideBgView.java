/*
 * Draws a square overlay with a rounded-rectangle window and a corner-bracket frame around it.
 * onDraw fills the view with the byted_transparent color and erases a rounded rectangle given by
 * StatusBarUtils.getCenterRect. Then, in an offscreen layer, it strokes a white rounded frame 0.8
 * dp outside that window. Two CLEAR strokes erase the middle of each frame side so only the four
 * corners remain. frameRect and clearFrameRect are reused on every draw rather than allocated in
 * onDraw.
 */
package com.ss.android.bytedcert.view;

import android.content.Context;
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
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.utils.StatusBarUtils;

public class RectInsideBgView extends AppCompatButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    Paint clearPaint = new Paint();
    Paint bgPaint = new Paint();
    Paint framePaint = new Paint();
    Paint clearFramePaint = new Paint();
    private int mCenterX;
    private int mCenterY;
    private Rect mRect;
    RectF mCenterRect;
    RectF clearFrameRect = new RectF();
    RectF frameRect = new RectF();

    public RectInsideBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    public RectInsideBgView(Context context) {
        this(context, null);
    }

    public RectInsideBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "4a109376e92cd72ad2c46f81f43e7623") != null) {
            return;
        }
        mRect = new Rect();

        clearPaint.setAntiAlias(true);
        // The zero alpha set in onDraw, combined with CLEAR or SRC_IN by API level, leaves zero
        // alpha wherever this paint draws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.byted_transparent));

        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(StatusBarUtils.dp2px(mContext, 2));
        framePaint.setStyle(Paint.Style.STROKE);

        // 3 dp is wider than the 2 dp frame stroke, so where the two lines coincide the whole
        // frame thickness is erased.
        clearFramePaint.setStrokeWidth(StatusBarUtils.dp2px(mContext, 3));
        clearFramePaint.setStyle(Paint.Style.STROKE);
        clearFramePaint.setAntiAlias(true);
        clearFramePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    // Keeps the view square, using the larger of the measured sides.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "908c2e6b269bc11d94c40d72ac3b77cd") != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Logger.d("RectInsideBgView","width " + width + " height " + height);
        if (width > height) {
            height = width;
        } else if (width < height) {
            width = height;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "d53a9fdd0ed2f4b33ac7e7b9cd05d9bc") != null) {
            return;
        }
        getDrawingRect(mRect);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        // Fills the whole drawing rect first; the window is then erased from this fill.
        canvas.drawRect(mRect, bgPaint);

        mCenterX = mRect.centerX();
        mCenterY = mRect.centerY();
        // The window is worked out on each draw from the current centre and size, so it follows
        // layout changes.
        mCenterRect = StatusBarUtils.getCenterRect(mContext,mCenterX, mCenterY, getWidth(), getHeight());
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setAlpha(0);
        canvas.drawRoundRect(mCenterRect, StatusBarUtils.dp2px(mContext, 16), StatusBarUtils.dp2px(mContext, 16), clearPaint);

        Logger.d("getCenterRect","test 3");
        // The frame and its erasing strokes go into a separate layer, so CLEAR removes only frame
        // pixels there and not the background or window drawn before. restoreToCount composites
        // the layer back.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Grows the window by 0.8 dp on every side so the frame sits just outside the cut-out.
        frameRect.left = mCenterRect.left - StatusBarUtils.dp2px(mContext, 0.8f);
        frameRect.right = mCenterRect.right + StatusBarUtils.dp2px(mContext, 0.8f);
        frameRect.top = mCenterRect.top - StatusBarUtils.dp2px(mContext, 0.8f);
        frameRect.bottom = mCenterRect.bottom + StatusBarUtils.dp2px(mContext, 0.8f);

        canvas.drawRoundRect(frameRect, StatusBarUtils.dp2px(mContext, 16), StatusBarUtils.dp2px(mContext, 16), framePaint);

        // Corner arm length is width / 6; for example, a frame 300 pixels wide keeps 50-pixel arms
        // at each corner.
        float width = frameRect.right - frameRect.left;

        // Clear the middle of each side so only the corners of the frame remain.
        clearFrameRect.bottom = frameRect.bottom - width / 6;
        // This rectangle spans the full width, with its vertical edges on the frame's left and
        // right sides. Its stroke erases those sides except the top and bottom width / 6.
        clearFrameRect.top = frameRect.top + width / 6;
        clearFrameRect.left = frameRect.left;
        clearFrameRect.right = frameRect.right;
        canvas.drawRect(clearFrameRect, clearFramePaint);

        clearFrameRect.bottom = frameRect.bottom;
        clearFrameRect.top = frameRect.top;
        // This one spans the full height with its horizontal edges on the frame's top and bottom.
        // It erases those sides except width / 6 from each corner.
        clearFrameRect.left = frameRect.left + width / 6;
        clearFrameRect.right = frameRect.right - width / 6;
        canvas.drawRect(clearFrameRect, clearFramePaint);

        canvas.restoreToCount(layerId);
    }
}
