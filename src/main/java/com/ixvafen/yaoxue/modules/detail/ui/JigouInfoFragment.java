/*
 * Shows an institution's details: logo, name, address, traffic, intro and its comment list, all
 * taken from the JigouInfoBean passed in through newInstance. onCreate reads that bean back from
 * the arguments, onCreateView inflates the layout, binds the views and fills them from the bean,
 * and onDestroyView unbinds them again. Taps on the map link, the buy button and the two comment
 * rows go through onClick, which opens a map, the discount order screen or the full comment list
 * with the institution id. Error codes from the presenter become toasts, and one of them sends the
 * user to log in again.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.JigouCommentAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.common.data.CommonData;
import com.ixvafen.yaoxue.common.utils.CheckUtils;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.OpenMapUtils;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.ListViewForScrollView;
import com.ixvafen.yaoxue.modules.detail.presenter.JigouPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.ui.DiscountOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构简介
 */

public class JigouInfoFragment extends BaseFragment<JigouView, JigouPresenterImpl> implements JigouView {
    /**
     * Argument key shared by newInstance, which stores the bean, and onCreate, which reads it
     * back.
     */
    private static final String JIGOU_INFO = "jigou_info";
    /**
     * Set once in onCreate and read by initView and onClick, so it has to be in place before
     * onCreateView runs.
     */
    private JigouInfoBean mJiGouInfoBean;
    /**
     * Starts empty and is replaced by the list from getComment_list() in initView when that list
     * has entries; the adapter is built over it.
     */
    private List<JigouCommentBean> mCommentList = new ArrayList<>();
    private JigouCommentAdapter mAdapter;
    @Bind(R.id.iv_inst_info_image)
    ImageView ivImage;
    @Bind(R.id.tv_inst_info_name)
    TextView tvName;
    @Bind(R.id.tv_inst_info_address)
    TextView tvAddress;
    @Bind(R.id.tv_inst_info_traffic)
    TextView tvTraffic;
    @Bind(R.id.btn_inst_info_buy)
    Button btnBuy;
    @Bind(R.id.btn_inst_info_collect)
    Button btnCollect;
    @Bind(R.id.tv_inst_info_intro)
    TextView tvIntro;
    @Bind(R.id.tv_inst_info_check_map)
    TextView tvCheckMap;
    @Bind(R.id.rl_jigou_info_comment)
    RelativeLayout rlComment;
    @Bind(R.id.lv_jigou_info_comment)
    ListViewForScrollView lvComment;
    @Bind(R.id.rl_jigou_info_all_comment)
    RelativeLayout rlAllComment;
    @Bind(R.id.rl_jigou_info_no_comment)
    RelativeLayout rlNoComment;


    /**
     * Institution id copied from the bean in onCreate and handed on when onClick opens the order
     * or comment screens.
     */
    private String mId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are put in place by newInstance; the bean is Serializable so it can travel in
        // the Bundle.
        if (getArguments() != null) {
            mJiGouInfoBean = (JigouInfoBean) getArguments().getSerializable(JIGOU_INFO);
            mId = mJiGouInfoBean.getId();
        }
    }

    /**
     * Use this instead of the constructor: the bean goes into the arguments Bundle, which the
     * system keeps when it recreates the fragment, and onCreate reads it from there.
     */
    public static JigouInfoFragment newInstance(JigouInfoBean jigouInfoBean) {
        JigouInfoFragment fragment = new JigouInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(JIGOU_INFO, jigouInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jigou_info, container, false);
        // Binding has to precede initView, which writes straight into the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder; no view field may be used after
        // this until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public JigouPresenterImpl initPresenter() {
        return new JigouPresenterImpl(this);
    }

    /**
     * Copies the bean's text fields into the views and loads the logo through ImageManager. With
     * an empty comment list, the list, its header row and the all-comments row are hidden and the
     * no-comment row shown; otherwise an adapter is built over the bean's list. Example: a bean
     * with zero comments leaves only the no-comment row visible in that area.
     */
    private void initView() {
        ImageManager.getInstance().displayImage(mJiGouInfoBean.getLogo(), ivImage, ImageManager.getItemOptions());
        tvName.setText(mJiGouInfoBean.getName());
        tvAddress.setText(mJiGouInfoBean.getAddress());
        tvTraffic.setText(mJiGouInfoBean.getTraffic());
        tvIntro.setText(mJiGouInfoBean.getIntro());
        if (mJiGouInfoBean.getComment_list().isEmpty()) {
            lvComment.setVisibility(View.GONE);
            rlComment.setVisibility(View.GONE);
            rlAllComment.setVisibility(View.GONE);
            rlNoComment.setVisibility(View.VISIBLE);
        } else {
            mCommentList = mJiGouInfoBean.getComment_list();
            mAdapter = new JigouCommentAdapter(getActivity(), mCommentList);
            lvComment.setAdapter(mAdapter);
        }
    }

    @Override
    public void onGetJigouInfoSuccess(JigouInfoBean jigouInfoBean) {

    }

    @Override
    public void onGetJigouCourseSuccess(List<CourseBean> courseList) {

    }

    @Override
    public void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentList) {

    }

    /**
     * This id list must match the views given click listeners in the ViewBinder; all of them
     * arrive in this one method.
     */
    @OnClick({R.id.tv_inst_info_check_map, R.id.btn_inst_info_collect, R.id.btn_inst_info_buy, R.id.rl_jigou_info_comment, R.id.rl_jigou_info_all_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_inst_info_check_map:
                ToastUtil.show(getActivity(), "查看地图");
                /**判断是否支持手机自带地图导航*/
                boolean isMinimap = CheckUtils.isMinimap(getActivity());
                // The device check result, the bean's latitude, longitude and name, and fixed
                // extra arguments are all passed to OpenMapUtils, which does the actual opening.
                OpenMapUtils.openMinimap(getActivity(), isMinimap, CommonData.streed, mJiGouInfoBean.getLat(), mJiGouInfoBean.getLng(), mJiGouInfoBean.getName(), "2");
                break;
            case R.id.btn_inst_info_buy:
                // Hands mId and the key "jigou_id" to UIUtils to start the discount order screen.
                UIUtils.startActivity(getActivity(), DiscountOrderActivity.class, mId, "jigou_id");
                break;
            case R.id.rl_jigou_info_comment:
                // The comment header row and the all-comments row open the same full comment
                // screen with the same id.
                UIUtils.startActivity(getActivity(), JigouAllCommentsActivity.class, mId, "jigou_id");
                break;
            case R.id.rl_jigou_info_all_comment:
                UIUtils.startActivity(getActivity(), JigouAllCommentsActivity.class, mId, "jigou_id");
                break;
        }
    }

    private void openBrowserBaidu(String Lat, String Lng, String address) {
        Uri webpage = Uri.parse("http://api.map.baidu.com/marker?location=" + Lat + "," + Lng + "&title=" + address + "&content=" + address + "&output=html");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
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
        LogUtil.e("##错误##"+msg);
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
