// Stand-in for com.yyydjk.library.DropDownMenu, which no registry serves: a row of tab headers over a
// content view; clicking a header opens its popup view over the content (with a dimmed mask below
// it). Written from what the app calls (setDropDownMenu, setTabText, closeMenu); views built in code.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED_COLOR = 0xFFFF6600;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF333333;
    private static final int MASK_COLOR = 0x88888888;

    private LinearLayout mTabMenuView;
    private FrameLayout mPopupMenuViews;
    private LinearLayout mPopupLayer;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mPopupViews = new ArrayList<>();
    /** Index of the open tab, -1 when every popup is closed. */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds one header per text, each opening the popup view at the same index over contentView.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        removeAllViews();
        mTabs.clear();
        mPopupViews.clear();
        mCurrentTabPosition = -1;

        mTabMenuView = new LinearLayout(getContext());
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                LayoutParams dividerParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                dividerParams.topMargin = dp(12);
                dividerParams.bottomMargin = dp(12);
                mTabMenuView.addView(divider, dividerParams);
            }
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TEXT_UNSELECTED_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }

        View underLine = new View(getContext());
        underLine.setBackgroundColor(0xFFDDDDDD);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The popup layer covers the content: the open popup on top, a mask below that closes it.
        mPopupLayer = new LinearLayout(getContext());
        mPopupLayer.setOrientation(VERTICAL);
        mPopupLayer.setVisibility(GONE);
        container.addView(mPopupLayer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setBackgroundColor(Color.WHITE);
        mPopupLayer.addView(mPopupMenuViews, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 6f));
        for (View popupView : popupViews) {
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mPopupViews.add(popupView);
        }

        View maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mPopupLayer.addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 4f));
    }

    /**
     * Renames the header of the open tab; does nothing when no tab is open.
     */
    public void setTabText(String text) {
        if (mCurrentTabPosition != -1) {
            mTabs.get(mCurrentTabPosition).setText(text);
        }
    }

    /**
     * Hides the open popup, if any.
     */
    public void closeMenu() {
        if (mCurrentTabPosition != -1) {
            mTabs.get(mCurrentTabPosition).setTextColor(TEXT_UNSELECTED_COLOR);
            mPopupViews.get(mCurrentTabPosition).setVisibility(GONE);
            mPopupLayer.setVisibility(GONE);
            mCurrentTabPosition = -1;
        }
    }

    private void switchMenu(int position) {
        if (mCurrentTabPosition == position) {
            closeMenu();
            return;
        }
        closeMenu();
        if (position < mPopupViews.size()) {
            mCurrentTabPosition = position;
            mTabs.get(position).setTextColor(TEXT_SELECTED_COLOR);
            mPopupViews.get(position).setVisibility(VISIBLE);
            mPopupLayer.setVisibility(VISIBLE);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
