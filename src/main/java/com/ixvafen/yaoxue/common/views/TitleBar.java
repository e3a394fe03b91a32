/*
 * Builds the title bar in code. init adds a left slot (image plus text), a centred title, a
 * right-hand action row, a city label and a rounded search box once, and after that they are only
 * shown, hidden or filled. The public setters switch modes through setSearchMode, which flips the
 * title against the city and search views. updateLeftVisibility then decides from the children's
 * visibility whether the left slot shows. Right actions are rebuilt on each full setTitle call,
 * and all sizes go through dp().
 */
package com.ixvafen.yaoxue.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar every screen draws at its top. It has two modes:
 * plain mode (left slot with image and/or text, a centred title, right-side actions) and
 * search mode (a city label on the left and a search box), used by the home tab.
 * The search and city views are not actions, so removeAllActions leaves them alone.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Clickable container for the left image and text. It is hidden while both children are
     * hidden, or while search mode is on.
     */
    private LinearLayout mLeftLayout;
    private ImageView mLeftImage;
    private TextView mLeftText;
    private TextView mTitleText;
    /**
     * The city label and search box are visible only in search mode, and the city label's
     * visibility doubles as the search-mode flag.
     */
    private TextView mCityText;
    private TextView mSearchText;
    /**
     * Holds the right-side action views that setTitle builds and removeAllActions clears.
     */
    private LinearLayout mRightLayout;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A background given in XML is kept; white is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // At density 3.0 this is 48 * 3 + 0.5, truncated to 144 px.
        setMinimumHeight(dp(48));

        // Left slot: back image and/or text.
        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLeftLayout.setPadding(dp(12), 0, dp(12), 0);
        mLeftLayout.setMinimumHeight(dp(48));
        mLeftImage = new ImageView(context);
        mLeftImage.setVisibility(GONE);
        mLeftLayout.addView(mLeftImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLeftText = new TextView(context);
        mLeftText.setTextColor(Color.BLACK);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setVisibility(GONE);
        mLeftLayout.addView(mLeftText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The slot starts hidden and appears only once it has an image or text.
        mLeftLayout.setVisibility(GONE);
        // MATCH_PARENT height makes the full bar height tappable on the left.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftLayout, leftParams);

        // Centred title.
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.BLACK);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, whatever the widths of the left slot and the
        // actions.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleParams);

        // Right-side actions.
        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The id lets the search box be placed LEFT_OF this layout.
        mRightLayout.setId(View.generateViewId());
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightLayout, rightParams);

        // Search mode: city label on the left.
        mCityText = new TextView(context);
        // The id lets the search box be placed RIGHT_OF the city label.
        mCityText.setId(View.generateViewId());
        mCityText.setTextColor(Color.BLACK);
        mCityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mCityText.setSingleLine(true);
        mCityText.setGravity(Gravity.CENTER_VERTICAL);
        mCityText.setPadding(dp(12), 0, dp(8), 0);
        mCityText.setMinimumHeight(dp(48));
        mCityText.setVisibility(GONE);
        LayoutParams cityParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        cityParams.addRule(ALIGN_PARENT_LEFT);
        cityParams.addRule(CENTER_VERTICAL);
        addView(mCityText, cityParams);

        // Search mode: search box filling the rest of the bar.
        mSearchText = new TextView(context);
        mSearchText.setText("搜索机构/课程/图书");
        mSearchText.setTextColor(0xff999999);
        mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchText.setSingleLine(true);
        mSearchText.setGravity(Gravity.CENTER_VERTICAL);
        // The platform search icon is drawn at its intrinsic size, to the left of the hint.
        mSearchText.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        mSearchText.setPadding(dp(8), 0, dp(8), 0);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(0xffeeeeee);
        searchBg.setCornerRadius(dp(16));
        mSearchText.setBackgroundDrawable(searchBg);
        mSearchText.setVisibility(GONE);
        // MATCH_PARENT width between the two anchors fills the gap from the city label to the
        // actions.
        LayoutParams searchParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(32));
        searchParams.addRule(RIGHT_OF, mCityText.getId());
        searchParams.addRule(LEFT_OF, mRightLayout.getId());
        searchParams.addRule(CENTER_VERTICAL);
        searchParams.rightMargin = dp(12);
        addView(mSearchText, searchParams);
    }

    /**
     * Sets the three slots. A 0 left image means no image; an empty or null text means no text.
     * Callers pass 0 for the right image, so none is drawn.
     */
    public void setTitle(int leftImgRes, String leftText, String title, int rightImgRes, String rightText,
                         View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Always leaves search mode first, so the title shows again and the city and search views
        // hide.
        setSearchMode(false);
        mLeftText.setText(leftText);
        // Null and empty text both hide the label.
        mLeftText.setVisibility(TextUtils.isEmpty(leftText) ? GONE : VISIBLE);
        mLeftLayout.setOnClickListener(leftListener);
        // This runs after the text visibility is set, because it ends in updateLeftVisibility,
        // which reads both children.
        setLeftImageResource(leftImgRes);

        mTitleText.setText(title);

        // Old actions are dropped first, so repeated calls do not stack text buttons.
        removeAllActions();
        if (!TextUtils.isEmpty(rightText)) {
            TextView text = new TextView(getContext());
            text.setText(rightText);
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(dp(12), 0, dp(12), 0);
            text.setOnClickListener(rightListener);
            // The action fills the bar height, so its tap target is as tall as the bar.
            mRightLayout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows a plain title, leaving search mode.
     */
    public void setTitle(String title) {
        setSearchMode(false);
        mTitleText.setText(title);
        // This runs after setSearchMode(false) has hidden the city label, so the left slot comes
        // back if it still holds an image or text.
        updateLeftVisibility();
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * 0 hides the left image.
     */
    public void setLeftImageResource(int resId) {
        // On 0 the drawable is also cleared, so no stale image remains when the slot shows for its
        // text alone.
        if (resId != 0) {
            mLeftImage.setImageResource(resId);
            mLeftImage.setVisibility(VISIBLE);
        } else {
            mLeftImage.setImageDrawable(null);
            mLeftImage.setVisibility(GONE);
        }
        // In search mode the slot stays hidden, because the city label is visible.
        updateLeftVisibility();
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
    }

    /**
     * Home-tab mode: a city label (cityClick) and a search box (searchClick) replace the left slot
     * and the title.
     */
    public void setSearchTitle(View.OnClickListener searchClick, View.OnClickListener cityClick, String cityName) {
        // The right actions are left as they are; only the left slot and the title give way.
        setSearchMode(true);
        mCityText.setText(cityName);
        mCityText.setOnClickListener(cityClick);
        mSearchText.setOnClickListener(searchClick);
    }

    /**
     * Updates the city label of search mode.
     */
    public void setCityTitle(String city) {
        // Only the text changes; outside search mode the label stays hidden.
        mCityText.setText(city);
    }

    /**
     * Removes the right-side action views only.
     */
    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    private void setSearchMode(boolean search) {
        mCityText.setVisibility(search ? VISIBLE : GONE);
        mSearchText.setVisibility(search ? VISIBLE : GONE);
        mTitleText.setVisibility(search ? GONE : VISIBLE);
        // Leaving search mode does not show the left slot here. Each caller follows with
        // updateLeftVisibility, directly or through setLeftImageResource.
        if (search) {
            mLeftLayout.setVisibility(GONE);
        }
    }

    private void updateLeftVisibility() {
        // The slot shows only outside search mode, and only with at least one visible child.
        boolean show = mCityText.getVisibility() != VISIBLE
                && (mLeftImage.getVisibility() == VISIBLE || mLeftText.getVisibility() == VISIBLE);
        mLeftLayout.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 15 dp at density 1.5
        // is 22.5 + 0.5 = 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
