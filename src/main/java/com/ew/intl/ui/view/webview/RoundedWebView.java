/*
 * A WebView whose drawing is clipped to a rounded rectangle, with 8dp corners by default and
 * per-corner radii adjustable. onMeasure records the size, and onDraw builds the clip path at the
 * current scroll position, so the corners stay fixed on screen while the content scrolls.
 */
package com.ew.intl.ui.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.DisplayUtil;

/**
 * Comment: 圆角WebView
 *
 */
public class RoundedWebView extends CommonWebView {
    /**
     * These start at zero only to seed cornerRadii, and initPaints replaces them with the default
     * radius.
     */
    private float radiusTopLeft = 0, radiusTopRight = 0, radiusBottomRight = 0, radiusBottomLeft = 0;
    private Paint clearPaint;
    /**
     * Eight values, an x and y radius per corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii = new float[]{
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft,
    };
    private Paint normalPaint;
    private int viewWidth;
    private int viewHeight;
    private int scrollX;
    private int scrollY;

    public RoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public RoundedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //图像内容的画笔
        normalPaint = new Paint();
        //src
        normalPaint.setXfermode(null);

        // 8dp converted to pixels for the current display density.
        float defRadius = DisplayUtil.dp2px(SdkHelper.getCurrentContext(), 8.0F);
        setRadius(defRadius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();

        Path path = new Path();
        // Offset by the scroll position because the canvas is in content coordinates while
        // scrolled.
        path.addRoundRect(new RectF(0, scrollY, scrollX + viewWidth, scrollY + viewHeight), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which sizes the clip from them.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setRadius(float r) {
        setCornerRadii(r, r, r, r);
    }

    /**
     * Writes the same value into both the x and y slot of each corner, giving circular corners;
     * used by the next onDraw.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii[0] = topLeft;
        cornerRadii[1] = topLeft;

        cornerRadii[2] = topRight;
        cornerRadii[3] = topRight;

        cornerRadii[4] = bottomRight;
        cornerRadii[5] = bottomRight;

        cornerRadii[6] = bottomLeft;
        cornerRadii[7] = bottomLeft;
    }
}
