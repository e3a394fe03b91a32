/*
 * Shows two tabs of the same circle list fragment, one ordered by "last" and one by "new", in a
 * ViewPager linked to a sliding tab strip under a title bar. onCreate sets the layout, binds the
 * views, then builds the title bar and then the tabs. The pager adapter reads mFragments and
 * mTitles by the same position, so the two must keep the same length and order. The "发帖" action
 * opens the posting screen only when the app holds a token, and otherwise asks the user to log in.
 */
package com.ixvafen.yaoxue.modules.main.ui;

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
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseActivity;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;

import java.util.ArrayList;

/**
 *  垚友圈页面
 *
 *
 */
public class CircleActivity extends BaseActivity {

    @Bind(R.id.tabHost)
    SlidingTabLayout mTabHost;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Filled once in initTabFragment: index 0 is the last-reply list and index 1 the latest list,
     * matching the order of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private String[] mTitles = {"最后回复", "最新发表"};
    private CirCleListFragment finalReplyFragment;
    private CirCleListFragment latestPubliFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        // Binding must come before initTitle and initTabFragment, because both use the bound
        // views.
        ButterKnife.bind(this);

        initTitle();
        initTabFragment();
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "垚友圈", 0, "发帖", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When TextUtil reports the token empty, shows a toast and opens the login screen
                // instead of the posting screen.
                if (TextUtil.isEmpty(App.getInstance().getToken())) {
                    ToastUtil.show(CircleActivity.this, "请先登录");
                    UIUtils.startActivity(CircleActivity.this, LoginActivity.class);
                } else {
                    UIUtils.startActivity(CircleActivity.this, PostingActivity.class);
                }
            }
        });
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
     * 初始化tab以及相关Fragment
     */
    private void initTabFragment() {
        finalReplyFragment = new CirCleListFragment();
        latestPubliFragment = new CirCleListFragment();

        finalReplyFragment.setOrderBy("last");
        latestPubliFragment.setOrderBy("new");

        mFragments.add(finalReplyFragment);
        mFragments.add(latestPubliFragment);

        // The adapter is set before the tab strip is linked, so the strip attaches to a pager that
        // already has its pages and titles.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabHost.setViewPager(pager, mTitles);
        // With two pages, a limit of 4 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        pager.setOffscreenPageLimit(4);
    }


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
            // Positions run from 0 to getCount() - 1, which is 0 or 1 here; any third fragment
            // would have no title in mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
