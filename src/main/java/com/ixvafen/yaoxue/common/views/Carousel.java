/*
 * Shows banners as full-size image pages with a row of indicator dots, and turns to the next page
 * every four seconds while attached to a window. startup rebuilds the adapter and dots from a
 * fresh copy of the list and restarts the timer. The page-change listener keeps the dots in step
 * with both swipes and timed turns. Taps report the banner through ClickCallback. Timer work runs
 * on a main-looper Handler, and attaching or detaching the view starts or stops it.
 */
package com.ixvafen.yaoxue.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner view: a ViewPager of images (http URLs or "drawable://id", loaded through UIL) with a row
 * of dots, turning pages by itself every few seconds. startup may be called again on the same view
 * (placeholders first, then the real images) and with null or an empty list.
 */
public class Carousel extends FrameLayout {

    /**
     * Told which banner was tapped: its id (the position when the bean has no id) and
     * its position.
     */
    public interface ClickCallback {
        void perform(int id, int position);
    }

    /**
     * Delay in milliseconds before the first turn and between turns.
     */
    private static final long INTERVAL = 4000;

    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private List<BannerBean> mBanners = new ArrayList<BannerBean>();
    private final List<View> mDots = new ArrayList<View>();
    private ClickCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each turn, so one post keeps the pages moving until stopTimer removes
     * it or fewer than two banners remain.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mBanners.size() > 1) {
                // The modulo wraps the last page back to the first: with 3 banners, page 2 goes to
                // (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mBanners.size(), true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotsLayout = new LinearLayout(context);
        mDotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotsLayout.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotsParams.bottomMargin = dp(8);
        addView(mDotsLayout, dotsParams);
        // onPageSelected fires for swipes and for setCurrentItem, so timed turns update the dots
        // too.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setCallback(ClickCallback callback) {
        mCallback = callback;
    }

    /**
     * Replaces the pages and dots with the given banners and restarts the timer.
     */
    public void startup(List<BannerBean> banners) {
        // Removing the pending turn first keeps a post from the previous list from running after
        // the swap, and stops two posts from running at once.
        stopTimer();
        // A new list each time: the old adapter keeps the old one until the new adapter is set.
        mBanners = new ArrayList<BannerBean>();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        mDots.clear();
        mDotsLayout.removeAllViews();
        // A single banner or none gets no dots, and with no dots selectDot does nothing.
        if (mBanners.size() > 1) {
            for (int i = 0; i < mBanners.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDotsLayout.addView(dot, lp);
                mDots.add(dot);
            }
        }
        mViewPager.setAdapter(new BannerAdapter(mBanners));
        selectDot(0);
        startTimer();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others use alpha 0x88, a partly transparent
            // white.
            shape.setColor(i == position ? 0xffffffff : 0x88ffffff);
            mDots.get(i).setBackgroundDrawable(shape);
        }
    }

    private void startTimer() {
        // getWindowToken is null until the view is attached, so no turns are posted early;
        // onAttachedToWindow posts the first turn later.
        if (mBanners.size() > 1 && getWindowToken() != null) {
            mHandler.postDelayed(mTurnPage, INTERVAL);
        }
    }

    private void stopTimer() {
        mHandler.removeCallbacks(mTurnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here means no turn runs while the view is detached; onAttachedToWindow posts
        // again if the view returns.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.0, dp(7) = (int)(14 + 0.5) = 14; at 1.5, dp(7)
        // = (int)(10.5 + 0.5) = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        /**
         * Holds the list given at construction, so a new list from a later startup does not change
         * the count this adapter reports.
         */
        private final List<BannerBean> mItems;

        BannerAdapter(List<BannerBean> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final BannerBean bean = mItems.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.getInstance().displayImage(bean.getImage(), imageView, ImageManager.getDefaultOptions());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // bean and position are captured when the page is created, so the callback
                        // gets this page's values even after the list is replaced.
                        mCallback.perform(idOf(bean, position), position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private int idOf(BannerBean bean, int position) {
            // A null or empty id falls back to the position; any other id must be integer text,
            // because Integer.parseInt throws NumberFormatException otherwise.
            return TextUtils.isEmpty(bean.getId()) ? position : Integer.parseInt(bean.getId());
        }
    }
}
