/*
 * Shows the signed-in user's purchased books as a paged pull-to-refresh list and opens an order's
 * detail screen on tap. onCreate binds views, sets up the list and adapter, then asks the
 * presenter for page 1. Pull-down and load-more send the same request with the page counter reset
 * or advanced. The presenter answers through onGetMyBookSuccess or showErrorMsg, which read
 * isRefresh and page to decide whether rows are replaced or appended and when paging stops.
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
import com.ixvafen.yaoxue.adapter.MyBookAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyBookPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyBookView;

import java.util.List;

/**
 * Description : 我的图书界面
 */

public class MyBookActivity extends BaseMvpActivity<MyBookView, MyBookPresenterImpl> implements MyBookView,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.lv_my_book)
    XListView lvBook;

    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;

    private MyBookAdapter mAdapter;
    /**
     * Starts null and is set only by a non-empty refresh, so it holds that refresh's list; rows
     * added by load-more go to the adapter alone.
     */
    private List<MyBookBean> mData;
    /**
     * True while the pending request came from onCreate or a pull-down, so its result replaces the
     * list instead of being appended.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number, sent as text with every request, so page 2 goes out as "2".
     */
    private int page = 1;
    private String mOrderNo;

    @Override
    public MyBookPresenterImpl initPresenter() {
        return new MyBookPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book);

        // Views must be bound before initView and initData touch the title bar and list, and the
        // first request is sent only after the adapter is attached.
        ButterKnife.bind(this);
        initView();
        initData();
        presenter.doGetMyBook(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "我的图书", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);

        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void initView() {
        initTitle();
        lvBook.setPullRefreshEnable(true);
        lvBook.setPullLoadEnable(true);
        lvBook.setXListViewListener(this);
    }

    private void initData() {
        mAdapter = new MyBookAdapter(this, mData);
        lvBook.setAdapter(mAdapter);
        lvBook.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.doGetMyBook(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        presenter.doGetMyBook(App.getInstance().getUserInfo().getMid(), page + "", App.getInstance().getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions run one ahead of mData, so a tap on position 1 reads mData element
        // 0. Its order number is passed under the key "order_no".
        mOrderNo = mData.get(position - 1).getOrder_no();
        UIUtils.startActivity(this, MyBookDetailActivity.class, mOrderNo, "order_no");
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
        lvBook.stopRefresh();
        if (lvBook.stopLoadMore()) {
            page--;
        }

        LogUtil.e("##错误##" + msg);

        // "-2" is treated as an expired login: the stored token and user info are cleared before
        // the login screen opens. "-1" only shows a toast, and any other code is only logged.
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
    public void onGetMyBookSuccess(List<MyBookBean> myBookList) {
        lvBook.stopRefresh();
        lvBook.stopLoadMore();
        lvBook.setRefreshTime("刚刚");
        // A refresh replaces the rows, or on an empty result hides the list behind the empty view.
        // A load-more appends whatever came back.
        if (isRefresh) {
            if (myBookList == null || myBookList.size() == 0) {
                lvBook.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setList(myBookList);
                mData = myBookList;
            }
        } else {
            mAdapter.addList(myBookList);
        }

        // Paging stops once a page holds fewer items than the page number. On page 3, a list of 2
        // rows calls setHasNoMore, while a list of 3 rows does not.
        if (myBookList != null && myBookList.size() < page) {
            lvBook.setHasNoMore();
        }
    }

    @Override
    public void onGetMyBookDetailSuccess(MyBookDetailBean myBookDetailBean) { }
}
