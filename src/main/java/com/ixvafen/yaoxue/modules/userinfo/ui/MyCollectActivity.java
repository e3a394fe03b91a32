/*
 * Shows the user's saved items in two swipeable tabs, courses and books, with a back button in the
 * title bar. onCreate binds the views, then sets the title and builds the tabs. The activity sends
 * no request of its own.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.base.BaseActivity;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.common.views.TitleBar;

import java.util.ArrayList;

/**
 * Description : 我的收藏界面
 */

public class MyCollectActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.tabHost)
    SlidingTabLayout mTabHost;

    @Bind(R.id.viewPager_my_collect)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Labels by page position: the course tab is first and the book tab second, matching the order
     * in which fragments are added to mFragments.
     */
    private String[] mTitles = {"课程", "图书"};
    private BaseFragment mBookFragment;
    private BaseFragment mCourseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);

        initTitle();
        initTabFragment();
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "我的收藏", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);

        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The course fragment goes in first so page 0 lines up with the "课程" title. Swapping the two
     * adds without swapping mTitles would mislabel both tabs.
     */
    private void initTabFragment() {
        mBookFragment = new CollectedBookFragment();
        mCourseFragment = new CollectedCourseFragment();
        mFragments.add(mCourseFragment);
        mFragments.add(mBookFragment);

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabHost.setViewPager(mViewPager, mTitles);
        // With only two pages, a limit of 2 keeps both fragments in memory, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Takes the page count from mFragments and each title from mTitles at the same index, so the
     * two arrays must stay equal in length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
