/*
 * Lets a WebView take part in vertical nested scrolling: it offers each drag to the parent first,
 * scrolls itself, then passes the rest on. The NestedScrollingChild methods simply delegate to
 * NestedScrollingChildHelper. onTouchEvent keeps the last touch Y and a running window offset
 * across one gesture, so moved events still line up after the parent shifts this view.
 */
package com.ew.intl.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * Comment: 嵌套滑动时webview的内部滑动处理
 *
 */
public class NestedScrollWebView extends CommonWebView implements NestedScrollingChild {

    private NestedScrollingChildHelper nestedHelper;
    private int lastMotionY;
    /**
     * Total distance the parent has moved this view in the window during the current gesture;
     * reset on ACTION_DOWN.
     */
    private int nestedYOffset;
    /**
     * Output arrays reused by the helper: index 1 holds the vertical window shift or the amount
     * consumed.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    private void initHelper() {
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy whose location is shifted by nestedYOffset, so the WebView sees coordinates as if
        // the view had not moved.
        final MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        final int y = (int) ev.getY();
        vtev.offsetLocation(0, nestedYOffset);
        boolean ret = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                ret = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: from 500 to 480 gives 20, and if the
                // parent pre-consumes 5, 15 is left for this view.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                // Takes away the parent's shift so the next delta measures only finger movement.
                lastMotionY = y - scrollOffset[1];
                final int oldY = getScrollY();
                // Own scroll cannot go below 0. Example: at scrollY 0 with deltaY -20, dyConsumed
                // is 0 and dyUnconsumed -20 goes to the parent, for example to expand a header.
                final int newScrollY = Math.max(0, oldY + deltaY);
                final int dyConsumed = newScrollY - oldY;
                final int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                // The WebView scrolls itself from the shifted copy, not from the raw event.
                ret = super.onTouchEvent(vtev);
                vtev.recycle();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any pointer change, lift or cancel ends the nested scroll with the parent.
                stopNestedScroll();
                ret = super.onTouchEvent(ev);

                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);

    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }
}
