/*
 * Shows the user's collected books as a paged pull-to-refresh list and lets the user remove a
 * collection entry. onActivityCreated loads page 1. Refresh resets the page, load-more advances
 * it, and the success callback either replaces the list or appends to it depending on isRefresh. A
 * DeleteBookEvent, received only while the fragment is started, stores the entry's id and opens a
 * confirm dialog. Confirming calls doDeleteCollect, whose success reloads page 1. Errors stop the
 * list indicators, and on expired login they send the user to the login screen.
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
import com.ixvafen.yaoxue.adapter.CollectedBookAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.event.DeleteBookEvent;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyCollectPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCollectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已收藏的轻松读书
 */

public class CollectedBookFragment extends BaseFragment<MyCollectView, MyCollectPresenterImpl>
        implements MyCollectView, XListView.IXListViewListener {


    @Bind(R.id.lv_book_collect)
    XListView lvBook;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;

    CollectedBookAdapter mAdapter;
    List<CollectedBookBean> mData = new ArrayList<>();


    /**
     * Page number sent as a string; reset to 1 by refresh and by a successful delete, raised by
     * load-more and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Chooses, in onGetCollectedBookSuccess, between replacing the whole list and appending a
     * page.
     */
    private boolean isRefresh = true;
    /**
     * Id of the entry awaiting confirmation; a second delete event before confirming overwrites
     * it.
     */
    private String mDelCollectId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyCollectPresenterImpl initPresenter() {
        return new MyCollectPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_collect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after the views are bound in onCreateView and set up in initView, since the reply
        // writes to lvBook and the adapter.
        presenter.doGetCollectedBook(App.getInstance().getUserInfo().getMid(), "" + page, App.getInstance().getToken());
    }

    private void initView() {
        // Enables both pull gestures, which call back into onRefresh and onLoadMore through the
        // listener set next.
        lvBook.setPullRefreshEnable(true);
        lvBook.setPullLoadEnable(true);
        lvBook.setXListViewListener(this);
        mAdapter = new CollectedBookAdapter(getActivity(), mData);
        lvBook.setAdapter(mAdapter);

        lvBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is reduced by one to index mData, so position 1 opens the
                // first book, passing its id as the "book_id" extra.
                UIUtils.startActivity(getActivity(), BookDetailActivity.class, mData.get(position-1).getId(), "book_id");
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
        // Nulls the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 获取收藏的轻读书列表返回结果回调
     */
    @Override
    public void onGetCollectedBookSuccess(List<CollectedBookBean> bookList) {
        // Both indicators are stopped whichever request finished, since one callback serves
        // refresh and load-more.
        lvBook.stopRefresh();
        lvBook.stopLoadMore();
        lvBook.setRefreshTime("刚刚");

        if (isRefresh) {
            // An empty first page swaps the list for the empty view. A non-empty one shows the
            // list, hands it to the adapter and points mData at it, so item clicks read from the
            // same list.
            if (bookList.isEmpty()) {
                lvBook.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                lvBook.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mAdapter.setList(bookList);
                mData = bookList;
            }
        } else {
            mAdapter.addList(bookList);
        }
        //加载完了
        if (bookList.size() < page) {
            lvBook.setHasNoMore();
        }
    }

    @Override
    public void onGetCollectedCourseSuccess(List<CollectedCourseBean> courseList) {
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.doGetCollectedBook(App.getInstance().getUserInfo().getMid(), "" + page, App.getInstance().getToken());
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        presenter.doGetCollectedBook(App.getInstance().getUserInfo().getMid(), "" + page, App.getInstance().getToken());
    }

    /**删除收藏
     * 通过EventBus方式传递*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteBookEvent event) {
      // The id is kept in a field because the dialog's confirm handler runs later and has no
      // access to the event.
      mDelCollectId =event.collectedBookBean.getId();
        openDeleteDialog();
    }

    private void openDeleteDialog(){
        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_delete))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(clickListener)
                .create();

        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Delete events are delivered only while the fragment is started, matching the unregister
        // in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Cancel only closes the dialog; OK closes it and deletes the entry whose id was stored by the
     * last delete event.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_delte_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_delete_ok:
                    dialog.dismiss();
                    presenter.doDeleteCollect(mDelCollectId, App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
                    break;
            }
        }
    };


    @Override
    public void onDeleteCollectSuccess(IdResultBean idResultBean) {
        ToastUtil.show(getActivity(), "删除收藏成功");
        // Reloads from page 1 in refresh mode so the removed entry leaves the list.
        isRefresh = true;
        page = 1;
        presenter.doGetCollectedBook(App.getInstance().getUserInfo().getMid(), "" + page, App.getInstance().getToken());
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
        // "-2" clears the stored token and user info and opens login, and "-1" shows a toast; any
        // other message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(getActivity(), "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(getActivity(), LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(getActivity(), "非法请求");
        }
    }


}
