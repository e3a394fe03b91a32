/*
 * Shows circle messages in a list and lets the user like or unlike them. The presenter fetches
 * messages with the current orderBy when the view is created and again after each like change, and
 * successful loads replace the list held here and in CircleAdapter. Like taps arrive from the
 * adapter through onclick. Item taps open CircleMsgActivty with the chosen message. Error messages
 * from the presenter are turned into toasts or a return to login. The fragment receives EventBus
 * events only between onStart and onStop.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CircleAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.CircleBean;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LikeBean;
import com.ixvafen.yaoxue.common.event.CircleMsgClickEvent;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.CircleListPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirCleListFragment extends BaseFragment<CircleView, CircleListPresenterImpl> implements CircleView, AdapterView.OnItemClickListener, CircleAdapter.OnIsLikeListener {

    private View view;
    @Bind(R.id.lv_circle)
    ListView lvCircle;
    private List<CircleBean> listDatas;
    private CircleAdapter mAdapter;
    /**
     * Sort value sent with every list request; setOrderBy must run before the view is created for
     * the first request to use it.
     */
    private String orderBy;

    private List<CircleMsgBean> mCircleMsgBeanList;
    private boolean isPrepared;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cicle, container, false);
        ButterKnife.bind(this, view);
        initView();
        presenter.doGetCircleListMsg(orderBy);
        return view;
    }

    private void initView() {
        // On the first view creation the list is still null; the adapter gets real data through
        // setListDatas when a load succeeds.
        mAdapter = new CircleAdapter(getActivity(), mCircleMsgBeanList);
        lvCircle.setAdapter(mAdapter);
        lvCircle.setOnItemClickListener(this);
        mAdapter.setOnIsLikeListener(this);

    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; registering again without it would make EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvCircle when the view goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public CircleListPresenterImpl initPresenter() {
        return new CircleListPresenterImpl(this);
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
        // The dialog is dismissed here as well, so an error closes it even when hideLoading is not
        // called first.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // Code -2 shows a toast asking the user to log in again, clears the stored token and user
        // info, and opens LoginActivity. Code -1 shows an illegal-request toast. Any other text is
        // only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(getActivity(), "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(getActivity(), LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(getActivity(), "非法请求");
        }


    }

    @Override
    public void doGetCircleListMsgSuccess(List<CircleMsgBean> circleMsgBeanList) {
        mCircleMsgBeanList = circleMsgBeanList;
        mAdapter.setListDatas(mCircleMsgBeanList);
    }

    @Override
    public void doSetLikeFeedback(InfoResult<LikeBean> likeBeanInfoResult) {
        final LikeBean info = likeBeanInfoResult.getInfo();
        info.getMessage_id();
        ToastUtil.show(getActivity(), "点赞成功");
        // Reloads the whole list with the same orderBy so that the shown like state comes from a
        // fresh load.
        presenter.doGetCircleListMsg(orderBy);
    }

    @Override
    public void doCancelLikeFeedback(InfoResult<LikeBean> likeBeanInfoResult) {
        final LikeBean info = likeBeanInfoResult.getInfo();
        info.getMessage_id();
        ToastUtil.show(getActivity(), "取消点赞");
        presenter.doGetCircleListMsg(orderBy);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the last loaded list, the same one handed to the adapter.
        CircleMsgBean circleMsgBean = mCircleMsgBeanList.get(i);

        if (circleMsgBean != null)
            UIUtils.startActivity(getActivity(), CircleMsgActivty.class, "circle_msg_bean", circleMsgBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CircleMsgClickEvent circleMsgClickEvent) {
        LogUtil.e("EventBus", "onMessage##CircleMsgClickEvent");


    }

    @Override

    public void onclick(CircleMsgClickEvent event) {
        // Only style 0 is handled. An isLikeFlag equal to the string true cancels the like;
        // anything else, including null, sets it.
        switch (event.clickEventStyle) {
            case 0:
                if ("true".equals(event.isLikeClickEvent.isLikeFlag)) {
                    presenter.doCancelLike(event.isLikeClickEvent.msg_id);
                } else {
                    presenter.doSetLike(event.isLikeClickEvent.msg_id);
                }
                break;
            default:
                break;
        }
    }
}
