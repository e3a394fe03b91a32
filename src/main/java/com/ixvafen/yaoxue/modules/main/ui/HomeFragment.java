/*
 * Builds the home screen: a banner carousel, a grid of featured institutions and a grid of
 * category tabs inside a scroll view. onCreateView binds the views and attaches adapters that have
 * no data yet, then onActivityCreated asks the presenter for the banners and the home lists. The
 * presenter replies through onGetAdvListSuccess and onGetHomeListsSuccess, which fill the carousel
 * and swap new lists into both adapters and into the fields that onItemClick reads. A click on
 * either grid opens the next screen with the chosen item's id.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CategoryAdapter;
import com.ixvafen.yaoxue.adapter.ColumnGridAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.BestInstitutionBean;
import com.ixvafen.yaoxue.bean.CategoryBean;
import com.ixvafen.yaoxue.bean.HomeLists;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.ScrollGridView;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.HomePresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.HomeView;

import java.util.List;

/**
 * 项目名称：yaoxue
 * 功能描述：首页
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenterImpl> implements HomeView, AdapterView.OnItemClickListener {
    @Bind(R.id.crs)
    Carousel carousel; // 轮播图
    @Bind(R.id.gv_best_inst)
    ScrollGridView mGridView; // 精品机构展示GridView
    @Bind(R.id.sv_home)
    ScrollView mSvHome;
    @Bind(R.id.gv_tab)
    GridView mGvTab;// 分类标签页
    ColumnGridAdapter mAdapter;
    CategoryAdapter mCategoryAdapter;

    /**
     * Null until onGetHomeListsSuccess replaces them; onItemClick reads from these, so they must
     * stay aligned with the adapters' lists.
     */
    private List<BestInstitutionBean> mInstDatas;
    private List<CategoryBean> mCategoryDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // carousel setting
        carousel.setCallback(new Carousel.ClickCallback() {
            // Carousel clicks only show a toast with the item's id and position.
            public void perform(int id, int position) {
                Toast.makeText(getContext(), "id:" + id + "position" + position, Toast.LENGTH_LONG).show();
            }
        });
        // Requests the banners stored under the index_banner key, then the home lists; each reply
        // is handled by its own callback.
        presenter.doGetAdvList("index_banner");
        presenter.doGetHomeLists();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mAdapter = new ColumnGridAdapter(getActivity(), mInstDatas);// 精品机构展示
        mGridView.setAdapter(mAdapter);
        // Both grids use this fragment as their click listener, and onItemClick tells them apart
        // by the AdapterView it receives.
        mGridView.setOnItemClickListener(this);

        mCategoryAdapter = new CategoryAdapter(getActivity(), mCategoryDatas);//tabGrid
        mGvTab.setAdapter(mCategoryAdapter);
        mGvTab.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid clicks open the institution detail with the id under jigou_id; tab clicks open the
        // course search with the category id under category_id.
        if (mGridView.equals(adapterView)) {
            UIUtils.startActivity(getActivity(), JigouDetailActivity.class, mInstDatas.get(i).getId(), "jigou_id");
        } else {
            CategoryBean categoryBean = mCategoryDatas.get(i);
            UIUtils.startActivity(getActivity(), FindCourseActivity.class, categoryBean.getId(), "category_id");
        }
    }

    @Override
    public HomePresenterImpl initPresenter() {
        return new HomePresenterImpl(this);
    }

    /**
     * 获取广告信息成功
     */
    @Override
    public void onGetAdvListSuccess(List<BannerBean> advList) {
        // The list goes to the carousel even when null or empty; the first image is logged only
        // when one exists.
        carousel.startup(advList);
        if (advList != null && !advList.isEmpty()) {
            LogUtil.e("Home##advList", advList.get(0).getImage());
        }
    }

    /**
     * 获取Home页面数据成功
     */
    @Override
    public void onGetHomeListsSuccess(HomeLists homeLists) {
        LogUtil.e("Home##Category", homeLists.getCategory().toString());
        LogUtil.e("Home##Institution", homeLists.getInstitution().toString());
        mInstDatas = homeLists.getInstitution();
        mCategoryDatas = homeLists.getCategory();
        mCategoryAdapter.setListDatas(mCategoryDatas);
        mAdapter.setList(mInstDatas);
        mSvHome.smoothScrollTo(0,20);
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
        // -2 clears the stored token and user info and opens the login screen, -1 shows an
        // invalid-request toast, and any other message is only logged.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so they do not outlive the view; onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

}
