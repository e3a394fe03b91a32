/*
 * Adds pull-down refresh and pull-up load-more to a ListView by resizing two views during a drag.
 * The header's inner container grows in height at the top, and the footer hint's bottom margin
 * grows at the bottom. On release, onTouchEvent checks each against its threshold, starts refresh
 * or load-more through the listener, and hands the shrink-back to a Scroller that computeScroll
 * applies frame by frame. mPullRefreshing, mPullLoading and mHasNoMore are the shared state. The
 * caller ends each request with stopRefresh, stopLoadMore or setHasNoMore.
 */
package com.ixvafen.yaoxue.common.views.xListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more.
 * It holds exactly one header view, the pull-refresh header, before the data (so item click
 * positions are one more than the data index) and one footer after the data: "查看更多"
 * (a tap or a pull up loads more), "正在加载..." while loading, and "没有更多了" after
 * setHasNoMore(). The no-more state lasts until the next refresh (a pull down, or stopRefresh
 * after any reload of the first page).
 */
public class XListView extends ListView {

    /**
     * Receives pull-refresh and load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Tells computeScroll whether the running Scroller animation drives the header height or the
     * footer margin.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Drag damping: finger travel is divided by 1.8, so a 90 px drag moves the header or footer by
     * 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private IXListViewListener mListViewListener;

    // header
    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContainer;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * The header content height, 60 dp. Pulling past it arms a refresh, and while refreshing the
     * header settles back to it.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // footer
    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mHasNoMore;
    /**
     * Footer margin, 50 dp, past which a release starts load-more.
     */
    private int mPullLoadDelta;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mHeaderViewHeight = dp(60);
        mPullLoadDelta = dp(50);

        // Header: a container whose height is the visible part, holding fixed-height content.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        // The content is bottom-aligned in a container that starts at height 0, so a pull reveals
        // it from its bottom edge upward.
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderHint.setText("下拉刷新");
        headerContent.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.GRAY);
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerContent.addView(mHeaderTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
        // At height 0 the header takes no space until it is pulled.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Marked not selectable, so the header never acts as a clickable row.
        addHeaderView(mHeaderView, null, false);

        // Footer: one hint line; a tap loads more.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        mFooterHint = new TextView(context);
        mFooterHint.setTextColor(Color.GRAY);
        mFooterHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setText("查看更多");
        // The footer is always attached, but its hint stays hidden until setPullLoadEnable is
        // called.
        mFooterHint.setVisibility(GONE);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        addFooterView(mFooterView, null, false);
    }

    /**
     * Callers turn these on once, while setting up the list.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Shows the hint and makes it tappable. A tap goes through startLoadMore, which applies
        // the same guards as a pull.
        mFooterHint.setVisibility(VISIBLE);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    /**
     * Ends the refresh state. The list now shows a first page, so "no more" is cleared too.
     */
    public void stopRefresh() {
        // The header is animated back only when a refresh was running; the hint text and the
        // no-more reset apply on every call.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
        mHeaderHint.setText("下拉刷新");
        mHasNoMore = false;
        updateFooterHint();
    }

    /** Ends the load-more state; true when a load-more was running. */
    public boolean stopLoadMore() {
        // Returns false when nothing was loading, e.g. after setHasNoMore has already cleared
        // mPullLoading.
        if (mPullLoading) {
            mPullLoading = false;
            updateFooterHint();
            return true;
        }
        return false;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新: " + time);
    }

    /**
     * Shows "no more" in the footer and stops load-more until the next refresh.
     */
    public void setHasNoMore() {
        mHasNoMore = true;
        // Also clears the loading flag, so no separate stopLoadMore is needed.
        mPullLoading = false;
        updateFooterHint();
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void updateFooterHint() {
        // The order sets priority: no-more wins over loading, and loading wins over the idle hint.
        if (mHasNoMore) {
            mFooterHint.setText("没有更多了");
        } else if (mPullLoading) {
            mFooterHint.setText("正在加载...");
        } else {
            mFooterHint.setText("查看更多");
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // No-more is cleared before the listener runs, so load-more works again after the refresh.
        mHasNoMore = false;
        updateFooterHint();
        mHeaderHint.setText("正在刷新...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Drops the request when load-more is off, nothing more exists, or a load is already
        // running, so taps and pulls cannot issue duplicate onLoadMore calls.
        if (!mEnablePullLoad || mHasNoMore || mPullLoading) {
            return;
        }
        mPullLoading = true;
        updateFooterHint();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Clamped at 0, since dragging back up can push the value below zero.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    /**
     * The footer pull is stored as the hint's bottom margin, not as a height.
     */
    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterHint.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHint.getLayoutParams();
        lp.bottomMargin = margin;
        mFooterHint.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // Adds the damped delta to the current height. At density 1, height 40 plus delta 30 gives
        // 70, which is above 60, so the hint switches to release-to-refresh.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list pinned at its top while the header grows.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Nothing to animate when the header is already closed.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below 60 dp is left alone so the refreshing hint stays
        // in view.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        // A refreshing header pulled past 60 dp settles back to 60; otherwise it closes to 0. E.g.
        // 90 down to 60 is a scroll of -30.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLL_BACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        // The hint text only changes while a release could still start a load.
        if (mEnablePullLoad && !mPullLoading && !mHasNoMore) {
            mFooterHint.setText(height > mPullLoadDelta ? "松开载入更多" : "查看更多");
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // Only a pulled footer needs animating back to margin 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a baseline when no ACTION_DOWN has reset it since the last release, so the first
        // move does not jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header has priority. A pull at the top, or any move while the header is
                // open, resizes the header. Otherwise a drag up on the last row, or any move while
                // the footer is open, resizes the footer.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped because dragging up gives a negative deltaY but must
                    // grow the margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture and clear the baseline.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header is past its content height and no
                    // refresh is running. resetHeaderHeight then either closes it or settles it at
                    // 60 dp.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    // The footer margin must pass 50 dp, and startLoadMore still applies its own
                    // guards.
                    if (mEnablePullLoad && getFooterBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // super always runs, so the list scrolls normally around the pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame writes the Scroller's current value to the header or footer and posts another
        // redraw, until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    private int dp(int value) {
        // E.g. 50 dp at density 1.5 is 75 + 0.5, truncated to 75.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
