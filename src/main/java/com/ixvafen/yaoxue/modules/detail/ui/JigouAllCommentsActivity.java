/*
 * Lists all comments of one institution, whose id comes from the "jigou_id" extra, in a
 * pull-to-refresh list that loads one page per request. onCreate requests page 1. onRefresh and
 * onLoadMore set isRefresh and page before asking the presenter again, and
 * onGetJigouCommentSuccess reads both to decide whether the rows replace the list or are added to
 * its end.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.JigouCommentAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.presenter.JigouCommentPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouCommentView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构全部评论
 */
public class JigouAllCommentsActivity extends BaseMvpActivity<JigouCommentView,JigouCommentPresenterImpl> implements JigouCommentView,XListView.IXListViewListener {
    private JigouCommentAdapter mAdapter;
    private List<JigouCommentBean> mData = new ArrayList<>();
    /**
     * Set by onRefresh and onLoadMore; it stays false after a load-more until the next refresh,
     * and the success callback reads it to choose between replacing and appending.
     */
    private boolean isRefresh=true;
    /**
     * Number of the most recently requested page, starting at 1 and sent to the presenter as a
     * string.
     */
    private int page=1;
    private String mJigouId;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_jigou_all_comments)
    XListView lvComments;

    @Override
    public JigouCommentPresenterImpl initPresenter() {
        return new JigouCommentPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigou_all_comments);
        ButterKnife.bind(this);
        mJigouId=getIntent().getStringExtra("jigou_id");
        initTitle();
        initView();
        // The first request relies on isRefresh starting as true, so its rows replace the empty
        // list.
        presenter.doGetJigouComment(mJigouId,""+page);
    }

    private void initTitle() {
        mTitleBar.setTitle(0,"","全部评论",0,"",null,null);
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
        lvComments.setPullRefreshEnable(true);
        lvComments.setPullLoadEnable(true);
        lvComments.setXListViewListener(this);
        // mData starts empty, so a load-more before any refresh row appends to it. A refresh response
        // with at least one row replaces it.
        mAdapter = new JigouCommentAdapter(this, mData);
        lvComments.setAdapter(mAdapter);
    }

    @Override
    public void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentList) {
        // Both indicators are stopped whichever kind of request has finished.
        lvComments.stopRefresh();
        lvComments.stopLoadMore();
        lvComments.setRefreshTime("刚刚");
        if (isRefresh) {
            // An empty refresh result leaves the rows already shown in place; otherwise mData is
            // pointed at the new list as well.
            if (!jigouCommentList.isEmpty()){
                mAdapter.setList(jigouCommentList);
                mData=jigouCommentList;
            }
        }else {
            mAdapter.addList(jigouCommentList);
        }
        // The returned row count is compared with the page number: page 1 with 0 rows, or page 3
        // with 2 rows, marks the list as having no more.
        if (jigouCommentList.size()<page){
            lvComments.setHasNoMore();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        page=1;
        presenter.doGetJigouComment(mJigouId,""+page);
    }

    @Override
    public void onLoadMore() {
        isRefresh=false;
        // The page is incremented before the response arrives, so the success callback's check
        // uses the page just requested.
        page++;
        presenter.doGetJigouComment(mJigouId,""+page);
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
        lvComments.stopRefresh();
        if (lvComments.stopLoadMore()) {
            page--;
        }
        LogUtil.e("##错误##"+msg);
        // The same handling as on the course screen: "-2" clears the token and user info and opens
        // login, and "-1" only shows a toast.
        if (msg.equals("-2")) {
            ToastUtil.show(this,"登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this,LoginActivity.class);
        }else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }

    }
}
