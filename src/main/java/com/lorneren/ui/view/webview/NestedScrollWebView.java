/*
 * Makes the web view a nested-scrolling child, so a scrolling parent can take part of each
 * vertical drag. Each NestedScrollingChild method is delegated to a NestedScrollingChildHelper
 * that every constructor creates. onTouchEvent starts a vertical nested scroll on down and offers
 * each move to the parent both before and after the view's own scroll. It stops the nested scroll
 * on up, on cancel and on any pointer change.
 */
package com.lorneren.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends CommonWebView implements NestedScrollingChild {

    /**
     * Last touch y, adjusted by how far the parent moved this view, so each move's delta stays
     * correct.
     */
    private int lastMotionY;
    /**
     * Total window shift caused by the parent during the current gesture; it is reset on each
     * ACTION_DOWN.
     */
    private int nestedOffsetY;

    private NestedScrollingChildHelper nestedScrollHelper;

    /**
     * Output arrays reused for the helper calls; index 1 holds the vertical value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];


    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    private void initNestedScrolling() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                           int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Moves pass a shifted copy to the superclass, so the caller's event is left unchanged.
        MotionEvent motionEvent = MotionEvent.obtain(ev);

        int actionMasked = MotionEventCompat.getActionMasked(ev);
        boolean done = false;

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        // Shifting by the accumulated offset lets the WebView see coordinates as if the view had
        // not moved in the window.
        motionEvent.offsetLocation(0, nestedOffsetY);
        switch (actionMasked) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: going from lastMotionY 500 to eventY 480
                // gives 20.
                int deltaY = lastMotionY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent consumed part of the delta first; if it takes 5 of 20, this view
                    // gets 15.
                    deltaY -= scrollConsumed[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                lastMotionY = eventY - scrollOffset[1];
                int oldY = getScrollY();
                // Clamped at the top: with scrollY 10 and deltaY -25, newScrollY is 0, dyConsumed
                // is -10 and dyUnconsumed is -15, and the -15 is offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                done = super.onTouchEvent(motionEvent);
                // Only the copy is recycled, because the original event belongs to the caller.
                motionEvent.recycle();
                break;
            case MotionEvent.ACTION_DOWN:
                lastMotionY = eventY;
                // Declares a vertical nested scroll so a parent can accept it before the first
                // move.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                done = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any pointer change ends the nested scroll, so multi-touch gestures are not
                // shared with the parent.
                stopNestedScroll();
                done = super.onTouchEvent(ev);
                break;
        }
        return done;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNestedScrolling();
    }
}
