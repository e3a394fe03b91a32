/*
 * Shows the signed-in user's purchased courses as a paged list with pull-to-refresh and load-more,
 * and opens a course's detail screen when a row is tapped. Every request goes through the
 * presenter with the member id, the page number as text and the token, all taken from the app
 * singleton; the presenter answers through the view callbacks. The isRefresh flag and the page
 * counter are set before each request, and the success callback reads them to decide whether the
 * result replaces the list or is appended. On errors the list indicators stop, and an
 * expired-login code clears the stored credentials and opens the login screen.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.MyCourseAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyCoursePresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCourseView;

import java.util.List;

/**
 * Description: 我的课程列表
 */
public class MyCourseActivity extends BaseMvpActivity<MyCourseView, MyCoursePresenterImpl>
        implements MyCourseView, AdapterView.OnItemClickListener,XListView.IXListViewListener{
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_my_course)
    XListView lvCourse;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;

    /**
     * Holds the list delivered by the last non-empty refresh; item clicks read order numbers from
     * it.
     */
    private List<MyCourseBean> mData;
    private MyCourseAdapter mAdapter;
    private String mOrderNo;
    /**
     * True for a page-1 request (first load or pull-to-refresh) and false for load-more;
     * onGetMyCourseSuccess reads it to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    /**
     * One-based page of the most recent request; load-more advances it before asking, and a failed
     * load-more moves it back in showErrorMsg.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        // Binding has to come before initTitle and initView, because both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    /**
     * Each return to this screen (for example back from the detail screen) requests the list again
     * from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public MyCoursePresenterImpl initPresenter() {
        return new MyCoursePresenterImpl(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitleBar.setTitle(0, "", "我的课程",
                0, "", null, null);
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
     * 初始化视图
     */
    private void initView() {
        lvCourse.setPullRefreshEnable(true);
        lvCourse.setPullLoadEnable(true);
        lvCourse.setXListViewListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter is created with mData, which no response has filled yet; results reach the
        // list later through setList or addList.
        presenter.doGetMyCourse(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
        mAdapter = new MyCourseAdapter(this, mData);
        lvCourse.setAdapter(mAdapter);
        lvCourse.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.doGetMyCourse(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Example: after page 1, load-more requests page 2; if that request fails, showErrorMsg
        // sets page back to 1.
        page = page + 1;
        presenter.doGetMyCourse(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of the data index, so the row at position 1 reads
        // mData.get(0); the order number goes to the detail screen under the "order_no" key.
        mOrderNo = mData.get(position - 1).getOrder_no();
        UIUtils.startActivity(this, MyCourseDetailActivity.class, mOrderNo, "order_no");
    }

    @Override
    public void onGetMyCourseSuccess(List<MyCourseBean> myCourseList) {
        // Both indicators are stopped, whichever kind of request has just finished.
        lvCourse.stopRefresh();
        lvCourse.stopLoadMore();
        lvCourse.setRefreshTime("刚刚");
        if (isRefresh) {
            // A null or empty first page hides the list and shows the empty-state layout instead.
            if (myCourseList == null || myCourseList.size() == 0) {
                lvCourse.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                lvCourse.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mAdapter.setList(myCourseList);
                mData = myCourseList;
            }
        } else {
            mAdapter.addList(myCourseList);
        }
        if (myCourseList == null || myCourseList.size() < page) {
            lvCourse.setHasNoMore();
        }
    }

    @Override
    public void onGetMyCourseDetailSuccess(MyCourseDetailBean myCourseDetailBean) {
        // do nothing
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
        // A failed request stops both indicators; a failed load-more gives its page back.
        lvCourse.stopRefresh();
        if (lvCourse.stopLoadMore()) {
            page--;
        }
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
