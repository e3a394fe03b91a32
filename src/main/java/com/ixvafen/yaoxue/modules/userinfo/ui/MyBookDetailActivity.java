/*
 * Shows one book order in detail. onCreate reads the order number from the launching intent and
 * asks the presenter for that order. onGetMyBookDetailSuccess then fills the carousel, the text
 * fields and two tabs holding the book's intro and catalog. It shares MyBookView and
 * MyBookPresenterImpl with the book list, so the list callback is left empty here. Both the
 * title-bar back button and the system back key follow one rule: after a payment flow they open
 * FindBookActivity instead of closing.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.ui.BookInfoFragment;
import com.ixvafen.yaoxue.modules.detail.ui.BookMuluFragment;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindBookActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyBookPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyBookView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 图书订单详情界面
 */

public class MyBookDetailActivity extends BaseMvpActivity<MyBookView, MyBookPresenterImpl> implements MyBookView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.crs)
    Carousel carousel;

    @Bind(R.id.tv_my_book_detail_name)
    TextView tvName;             // 名称

    @Bind(R.id.tv_my_book_detail_author)
    TextView tvAuthor;           // 作者

    @Bind(R.id.tv_my_book_detail_publication_date)
    TextView tvPublicationDate;  // 出版时间

    @Bind(R.id.tv_my_book_detail_publishing)
    TextView tvPublishing;       // 出版社

    @Bind(R.id.tv_my_book_detail_order_time)
    TextView tvOrderTime;        // 订单时间

    @Bind(R.id.tv_book_detail_price)
    TextView tvPrice;            // 订单总价

    @Bind(R.id.tv_my_book_detail_order_status)
    TextView tvOrderStatus;      // 订单状态

    @Bind(R.id.tabHost)
    SlidingTabLayout tabHost;

    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Tab titles by position. They must keep the same order and count as mFragments, since the
     * pager adapter indexes both with one position.
     */
    private String[] mTitles = {"内容推荐", "图书目录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BaseFragment infoFragment;
    private BaseFragment muluFragment;
    private String mOrderNo;
    /**
     * Carousel entries, one per image of the order's book. The list is appended to on each detail
     * result and never cleared.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private MyBookDetailBean mBookDetailBean;
    private String mBookId;

    @Override
    public MyBookPresenterImpl initPresenter() { return new MyBookPresenterImpl(this); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_detail);

        ButterKnife.bind(this);
        // Same key that MyBookActivity uses when it opens this screen from a list tap.
        mOrderNo = getIntent().getStringExtra("order_no");

        initTitle();

        presenter.doGetMyBookDetail(App.getInstance().getUserInfo().getMid(),
                mOrderNo, App.getInstance().getToken());
    }

    private void initTitle() {
        // 标题栏
        mTitleBar.setTitle(0, "", "图书详情", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);

        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Constants.isFromPayment is set, the flag is cleared and isFromMyBookDetail
                // raised before FindBookActivity starts; otherwise the screen just closes.
                // onBackPressed repeats this logic, so the two must change together.
                if (Constants.isFromPayment) {
                    Constants.isFromPayment = false;
                    Constants.isFromMyBookDetail = true;
                    UIUtils.startActivity(MyBookDetailActivity.this, FindBookActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the two tab pages from the detail result, intro first and catalog second to match
     * mTitles. It then attaches the pager adapter and links the tab strip to the pager. Each call
     * appends two more fragments to mFragments.
     */
    private void initTabFragment(MyBookDetailBean myBookDetailBean) {
        // 内容推荐
        infoFragment = new BookInfoFragment();
        infoFragment = BookInfoFragment.newInstance(myBookDetailBean.getIntro());
        // 图书目录
        muluFragment = new BookMuluFragment();
        muluFragment = BookMuluFragment.newInstance(myBookDetailBean.getCatalog());

        mFragments.add(infoFragment);
        mFragments.add(muluFragment);

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabHost.setViewPager(pager, mTitles);
        // A limit of 4 exceeds the two pages, so both tab fragments stay alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(4);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();

        LogUtil.e("##错误##" + msg);

        // Same handling as the list screen: "-2" clears the stored token and user info and opens
        // login, "-1" shows a toast, and anything else is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            // 清除登录token和账号
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();

            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

    @Override
    public void onGetMyBookSuccess(List<MyBookBean> myBookList) { }

    @Override
    public void onGetMyBookDetailSuccess(MyBookDetailBean myBookDetailBean) {
        mBookDetailBean = myBookDetailBean;
        // 轮播图片
        for (int i = 0; i < mBookDetailBean.getImage().length; i++) {
            // Wraps each image string of the result in its own BannerBean, so a book with three
            // images adds three entries to bannerList.
            BannerBean bannerBean = new BannerBean();
            bannerBean.setImage(mBookDetailBean.getImage()[i]);
            bannerList.add(bannerBean);
        }
        carousel.startup(bannerList);
        // 名称等属性
        tvName.setText(mBookDetailBean.getName());
        tvAuthor.setText(mBookDetailBean.getAuthor());
        tvPublishing.setText(mBookDetailBean.getPublishing());
        tvPublicationDate.setText(mBookDetailBean.getPublication_date());
        // Puts the yuan sign in front of the price as received, so a price of 39.9 shows as
        // "¥39.9".
        tvPrice.setText("¥" + mBookDetailBean.getPrice());
        tvOrderTime.setText(mBookDetailBean.getCreate_time());
        tvOrderStatus.setText(mBookDetailBean.getOrder_status());

        // 图书详情TabFragment
        initTabFragment(myBookDetailBean);
    }

    /**
     * Serves mFragments as pages and mTitles as their labels. The page count comes from mFragments
     * alone, so every fragment needs a title at the same index.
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

    /**
     * System back follows the title-bar rule: a set payment flag sends the user to
     * FindBookActivity, and otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (Constants.isFromPayment) {
            Constants.isFromPayment = false;
            Constants.isFromMyBookDetail = true;
            UIUtils.startActivity(MyBookDetailActivity.this, FindBookActivity.class);
        } else {
            finish();
        }
    }
}
