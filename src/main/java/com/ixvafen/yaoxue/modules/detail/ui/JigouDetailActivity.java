/*
 * Shows an institution's detail screen: a title bar, an image carousel, and two tabs, intro and
 * courses, in a ViewPager. onCreate reads the institution id from the intent and asks the
 * presenter for its info. The reply in onGetJigouInfoSuccess fills the carousel with the
 * institution's images and only then builds the tab fragments, passing the info bean to the intro
 * tab and the id to the course tab, which loads its own courses. Back navigation, from the title
 * bar or the system back key, checks the shared Constants.isFromPayment flag to choose between
 * finishing and opening FindJigouActivity.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.presenter.JigouPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindJigouActivity;

import java.util.ArrayList;
import java.util.List;

public class JigouDetailActivity extends BaseMvpActivity<JigouView, JigouPresenterImpl> implements JigouView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.crs)
    Carousel carousel;

    //机构简介、机构课程
    @Bind(R.id.tabHost)
    SlidingTabLayout tabHost;

    @Bind(R.id.pager)
    ViewPager pager;
    /**
     * Pager pages, filled only once the info reply arrives; each initTabFragment call appends two
     * more.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, indexed in the same order as mFragments.
     */
    private String mTitles[] = {"简介", "课程"};
    private BaseFragment infoFragment, courseFragment;

    /**
     * Gets one banner per institution image for the carousel.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private String mID;
    //机构对象信息
    private InstitutionBean mInstitutionBean;
    /**
     * 经纬度
     */
    private String mLat, mLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigou);
        ButterKnife.bind(this);

        // Extras missing from the intent leave these fields null; mID is still sent to the
        // presenter.
        if (getIntent() != null) {
            mID = getIntent().getStringExtra("jigou_id");
            mLat = getIntent().getStringExtra("lat");
            mLng = getIntent().getStringExtra("lng");
        }

        initTitle();
        LogUtil.e("jigouID==", mID);
        presenter.doGetJigouInfo(mID);
    }

    @Override
    public JigouPresenterImpl initPresenter() {
        return new JigouPresenterImpl(this);
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "机构详情", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFromPayment is set, it is cleared, isFromJigouDetail is set for the next
                // screen, and FindJigouActivity is opened instead of finishing; onBackPressed
                // follows the same rule.
                if (Constants.isFromPayment){
                    Constants.isFromPayment = false;
                    Constants.isFromJigouDetail = true;
                    UIUtils.startActivity(JigouDetailActivity.this, FindJigouActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Starts the carousel on the shared banner list from Constants; a tap shows a toast with the
     * banner's id and position.
     */
    private void initAd(){
        carousel.setCallback(new Carousel.ClickCallback() {
            @Override
            public void perform(int id, int position) {
                //数据id与点击位置
                Toast.makeText(JigouDetailActivity.this, "id:" + id + "position" + position, Toast.LENGTH_LONG).show();
            }
        });
        carousel.startup(Constants.getBannerBean());
    }

    private void initTabFragment(JigouInfoBean jigouInfoBean) {
        //简介
        infoFragment = JigouInfoFragment.newInstance(jigouInfoBean);
        //课程
        courseFragment = JigouCourseFragment.newInstance(mID);

        mFragments.add(infoFragment);
        mFragments.add(courseFragment);

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tabHost.setViewPager(pager, mTitles);
        // A limit of 2 keeps both tab fragments alive, so switching tabs does not destroy the
        // course tab's view or its loaded list.
        pager.setOffscreenPageLimit(2);
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles by position.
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

    @Override
    public void onGetJigouInfoSuccess(JigouInfoBean jigouInfoBean) {
        LogUtil.e("TAG", "机构==" + jigouInfoBean.toString());

        // Adds one banner per image, in the order of the image array; the carousel starts before
        // the tabs are built.
        for (int i = 0; i < jigouInfoBean.getImage().length; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setImage(jigouInfoBean.getImage()[i]);
            bannerList.add(bannerBean);
        }
        carousel.startup(bannerList);
        initTabFragment(jigouInfoBean);
    }

    /**
     * Courses and comments are not shown here; the course tab requests and handles its own list.
     */
    @Override
    public void onGetJigouCourseSuccess(List<CourseBean> courseList) {

    }

    @Override
    public void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentList) {

    }

    @Override
    public void onBackPressed() {
        if (Constants.isFromPayment){
            Constants.isFromPayment = false;
            Constants.isFromJigouDetail = true;
            UIUtils.startActivity(JigouDetailActivity.this, FindJigouActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Uses the same error codes as the course tab: "-2" clears credentials and opens login, "-1"
     * shows a toast, and any other message is only logged.
     */
    @Override
    public void showErrorMsg(String msg) {
        LogUtil.e("TAG", msg);
        LogUtil.e("##错误##" + msg);
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }
}
