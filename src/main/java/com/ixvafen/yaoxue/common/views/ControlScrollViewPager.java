/*
 * Lets the support ViewPager's touch paging be turned off: while noScroll is set, both touch
 * callbacks report the event as unhandled, so a swipe neither gets intercepted from the child
 * pages nor moves the pager.
 */
package com.ixvafen.yaoxue.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off with setNoScroll(true).
 */
public class ControlScrollViewPager extends ViewPager {

    /**
     * False by default, so the pager swipes as usual until setNoScroll(true).
     */
    private boolean noScroll = false;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps the pager from starting a drag.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
