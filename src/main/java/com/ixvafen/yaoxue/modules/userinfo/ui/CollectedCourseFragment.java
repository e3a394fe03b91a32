/*
 * Shows the signed-in user's collected courses in a pull-to-refresh list and lets the user remove
 * one. Every load calls presenter.doGetCollectedCourse with the member id, the current page as a
 * string and the token, and the presenter answers through onGetCollectedCourseSuccess or
 * showErrorMsg. The page and isRefresh fields decide whether a response replaces the list or is
 * appended, so each trigger sets them before it requests. A delete starts from a DeleteItemEvent,
 * goes through a confirm dialog and ends with a reload from page 1.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CollectedCourseAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.event.DeleteItemEvent;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyCollectPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCollectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectedCourseFragment extends BaseFragment<MyCollectView, MyCollectPresenterImpl> implements
        MyCollectView, XListView.IXListViewListener, CollectedCourseAdapter.Callback {

    @Bind(R.id.lv_course_collect)
    XListView      lvCourse;
    /**
     * Backing list for item clicks; the adapter is created with it, and each non-empty refresh
     * result replaces it.
     */
    List<CollectedCourseBean> mData = new ArrayList<>();
    CollectedCourseAdapter mAdapter;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 on refresh and after a
     * delete, and is raised by one on load-more.
     */
    private int page      = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;
    /**
     * Id of the collection entry awaiting delete confirmation, set from the last DeleteItemEvent.
     */
    private String mDelCollectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyCollectPresenterImpl initPresenter() {
        return new MyCollectPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_collect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The first page is requested only after initView has created mAdapter, so the response
        // has an adapter to fill.
        super.onActivityCreated(savedInstanceState);
        initView();
        presenter.doGetCollectedCourse(App.getInstance().getUserInfo().getMid(), page + "", App
                .getInstance().getToken());
    }

    private void initView() {
        lvCourse.setPullRefreshEnable(true);
        lvCourse.setPullLoadEnable(true);
        lvCourse.setXListViewListener(this);
        mAdapter = new CollectedCourseAdapter(getActivity(), mData, this);
        lvCourse.setAdapter(mAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is lowered by one before indexing mData, so list position 1 opens mData
                // item 0; the course id goes to the detail screen under the key course_id.
                UIUtils.startActivity(getActivity(), CourseDetailActivity.class, mData.get
                        (position -
                        1).getId(), "course_id");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; lvCourse and mEmptyView stay null until the view is created
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetCollectedCourseSuccess(List<CollectedCourseBean> courseList) {
        // Both indicators stop on every response, since this one callback serves both refresh and
        // load-more.
        lvCourse.stopRefresh();
        lvCourse.stopLoadMore();
        lvCourse.setRefreshTime("刚刚");
        // 页面数据展示
        if (isRefresh) {
            // An empty refresh result hides the list and shows the placeholder, and the adapter
            // keeps its old items.
            if (courseList.isEmpty()) {
                lvCourse.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                lvCourse.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                //刷新界面操作
                mAdapter.setList(courseList);
                mData = courseList;
            }
        } else {
            lvCourse.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Load-more results are appended even when empty, and the list stays visible.
            mAdapter.addList(courseList);
        }
        if (courseList.size() < page) {
            lvCourse.setHasNoMore();
        }
    }

    @Override
    public void onGetCollectedBookSuccess(List<CollectedBookBean> bookList) {

    }

    @Override
    public void onDeleteCollectSuccess(IdResultBean idResultBean) {
        ToastUtil.show(getActivity(), "删除收藏成功");
        // After a delete the list reloads from page 1 as a refresh, replacing the items shown.
        isRefresh = true;
        page = 1;
        presenter.doGetCollectedCourse(App.getInstance().getUserInfo().getMid(), page + "", App
                .getInstance().getToken());
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.doGetCollectedCourse(App.getInstance().getUserInfo().getMid(), page + "", App
                .getInstance().getToken());
    }

    @Override
    public void onLoadMore() {
        // If this request fails, showErrorMsg undoes the increment.
        isRefresh = false;
        page = page + 1;
        presenter.doGetCollectedCourse(App.getInstance().getUserInfo().getMid(), page + "", App
                .getInstance().getToken());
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
        // The message is read as an error code: -2 clears the stored token and user info and opens
        // login, -1 only shows a toast, and any other message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(getActivity(), "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(getActivity(), LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(getActivity(), "非法请求");
        }
    }

    com.orhanobut.dialogplus.OnClickListener clickListener = new com.orhanobut
            .dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            // Cancel just closes the dialog; confirm closes it and asks the presenter to delete
            // mDelCollectId, and success lands in onDeleteCollectSuccess.
            switch (view.getId()) {
                case R.id.tv_delte_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_delete_ok:
                    dialog.dismiss();
                    presenter.doDeleteCollect(mDelCollectId, App.getInstance().getUserInfo()
                            .getMid(), App
                            .getInstance().getToken());
                    break;
            }
        }
    };

    @Override
    public void click(View v) {
        // Opens the confirm dialog; mDelCollectId keeps whatever the last DeleteItemEvent stored.
        openDeleteDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteItemEvent event) {
        mDelCollectId = event.id;
        openDeleteDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so delete events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void openDeleteDialog() {
        // A new centered, cancelable dialog is built on each call, and all of its clicks go to
        // clickListener.
        DialogPlus dialog = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R
                .layout.dialog_delete)).setCancelable(true).setGravity(Gravity
                .CENTER).setOnClickListener(clickListener)
                .create();
        dialog.show();
    }
}
