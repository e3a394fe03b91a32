/*
 * Shows a paged, pull-to-refresh list of institutions under a drop-down menu with three filter
 * tabs: area and street, category, and sort order. onCreateView binds views, then initView builds
 * the three popup lists and the XListView content, then initData attaches the list adapter and
 * asks the presenter for the filter menus and the first page. Each filter click, pull or load-more
 * updates the shared fields area_id, street_id, category_id, order_by and page, then calls
 * presenter.doGetInstList with them and the CommonData coordinates. The presenter answers through
 * onGetMenuListSuccess, onGetInstListSuccess and showErrorMsg, which fill the adapters and stop
 * the list indicators. isRefresh and isSelect decide whether a result replaces or extends the
 * list.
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
import com.ixvafen.yaoxue.adapter.InstAdapter;
import com.ixvafen.yaoxue.adapter.ListAreaAdapter;
import com.ixvafen.yaoxue.adapter.ListCategoryAdapter;
import com.ixvafen.yaoxue.adapter.ListCityAdapter;
import com.ixvafen.yaoxue.adapter.ListDropDownAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.MenuBean;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.data.CommonData;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.NearByPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.NearByView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 附近模块实现类
 */
public class NearByFragment extends BaseFragment<NearByView, NearByPresenterImpl> implements NearByView, XListView.IXListViewListener{
   /**
    * Filled by ButterKnife.bind in onCreateView and must be set before initView uses it.
    */
   @Bind(R.id.dropDownMenu) DropDownMenu mDropDownMenu;

    /**
     * The order matches popupViews; entries 1 and 2 also serve as tab text when the first item of
     * a list is picked.
     */
    private String headers[] = {"附近", "全部分类", "智能排序"};//分类
    private List<View> popupViews = new ArrayList<>();//popWindow
    private ListCategoryAdapter allAdapter;//全部分类Adapter
    private ListAreaAdapter nearAdapter;//附近Adapter
    private ListDropDownAdapter smartAdapter;//智能排序Adapter
    private ListAreaAdapter proAdapter;
    private ListCityAdapter cityAdapter;

    /**
     * Positions here map to the order_by keys in the sort listener's switch.
     */
    private String[] smarts = {"距离最近", "销售最多", "课程最多", "浏览最多"};
    private List<MenuBean.Categary> categaries = new ArrayList<>();
    private List<MenuBean.Area> areas = new ArrayList<>();
    /**
     * Null until the first non-empty refresh result arrives; item clicks index into it.
     */
    private List<InstitutionBean> mData;//存放所有机构数据
    private InstAdapter mAdapter;
    //全局数据
    private int page = 1;
    /**
     * These four filters stay null until chosen; picking the first province sets all four to "".
     */
    private String area_id;//省市lv1 id
    private String street_id;//区域lv2 id
    private String category_id;//分类id
    private String order_by;//排序id
    XListView lvInstContent;
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;//是否刷新
    private View view;
    /**
     * Set after a filter choice so the next result first clears the old data; cleared once that
     * result is handled.
     */
    private boolean isSelect = false;
    private View dropView;
    private ListView lvPro;
    private ListView lvCity;
    /**
     * Mutated in place and followed by notifyDataSetChanged, because cityAdapter and proAdapter
     * hold these list objects.
     */
    private List<MenuBean.Street> cityList = new ArrayList<>();
    private List<MenuBean.Area> prolist = new ArrayList<>();
    /**
     * Selects which province's streets fill cityList, and gives the fallback area id for a street
     * click.
     */
    private int index = 0;//选中的省份

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nearby, container, false);
        // Binding must run before initView, which calls mDropDownMenu.
        ButterKnife.bind(this, view);
        initView();
        // initData comes after initView because lvInstContent is only created there.
        initData();

        return view;
    }

    @Override
    public NearByPresenterImpl initPresenter() {
        return new NearByPresenterImpl(this);
    }

    private void initView() {
        //全部分类
        ListView allView = new ListView(getActivity());
        allView.setDividerHeight(0);
        allAdapter = new ListCategoryAdapter(getActivity(), categaries);
        allView.setAdapter(allAdapter);
        //智能排序
        ListView smartView = new ListView(getActivity());
        smartView.setDividerHeight(0);
        smartAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(smarts));
        smartView.setAdapter(smartAdapter);
        //init popupViews
        dropView = UIUtils.inflate(R.layout.item_drop_down_area);
        // Needs dropView inflated first, since it looks up the two lists inside it.
        initDropView();
        // The order must match headers: area, category, sort. A new view gets a new set.
        popupViews.clear();
        popupViews.add(dropView);
        popupViews.add(allView);
        popupViews.add(smartView);

        //全部分类
        allView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allAdapter.setCheckItem(position);
                // Position 0 restores the header text "全部分类"; any other row shows that category's
                // name.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : categaries.get(position).getName());
                mDropDownMenu.closeMenu();
                // 刷新机构列表，以下类同
                category_id = categaries.get(position).getId();
                page = 1;
                isRefresh = true;
                // Coordinates and page are sent as strings built by concatenation.
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
                isSelect = true;
            }
        });
        //智能排序
        smartView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                smartAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : smarts[position]);
                mDropDownMenu.closeMenu();
                // For example, position 2 sets order_by to "course_nums"; a position outside 0–3
                // leaves order_by unchanged.
                switch (position){
                    case 0:
                        order_by = "distance_near";
                        break;
                    case 1:
                        order_by = "course_more";
                        break;
                    case 2:
                        order_by = "course_nums";
                        break;
                    case 3:
                        order_by = "views";
                        break;
                }
                page = 1;
                isRefresh = true;
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
                isSelect = true;
            }
        });

        //初始化课程页面
        lvInstContent = new XListView(getActivity());
        lvInstContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvInstContent.setBackgroundColor(UIUtils.getColor(R.color.colorCommon2));
        lvInstContent.setCacheColorHint(UIUtils.getColor(R.color.white));
        lvInstContent.setDivider(null);
        lvInstContent.setSelector(UIUtils.getDrawable(R.drawable.selector_lv_item));
        // xListView设置
        lvInstContent.setPullRefreshEnable(true);
        lvInstContent.setPullLoadEnable(true);
        // Pull gestures call back into onRefresh and onLoadMore on this fragment.
        lvInstContent.setXListViewListener(this);

        //init context view
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lvInstContent);
    }

    private void initDropView(){
        lvPro = (ListView) dropView.findViewById(R.id.lvProList);
        lvCity = (ListView) dropView.findViewById(R.id.lvCityList);
        proAdapter = new ListAreaAdapter(getContext(), prolist);
        cityAdapter = new ListCityAdapter(getContext(), cityList);
        lvPro.setAdapter(proAdapter);
        lvCity.setAdapter(cityAdapter);
        //Listener
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    index = position;
                    //选中状态改变
                    proAdapter.setCheckItem(index);
                    // clear plus addAll keeps the same list object that cityAdapter holds.
                    cityList.clear();
                    cityList.addAll(areas.get(index).getStreets());
                    cityAdapter.notifyDataSetChanged();
                    area_id = areas.get(index).getId();
                    // The first province works as "all": it resets every filter to "" and reloads
                    // at once; other provinces only refill the street list and wait for a street
                    // to be picked.
                    if (position==0) {
                        area_id = street_id = category_id = order_by = "";
                        //刷新
                        page = 1;
                        isRefresh = true;
                        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
                        //更新标题
                        mDropDownMenu.setTabText(prolist.get(index).getCity_name());
                        mDropDownMenu.closeMenu();
                    }
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中状态改变
                cityAdapter.setCheckItem(position);
                // 更新标题
                mDropDownMenu.setTabText(cityList.get(position).getCity_name());
                mDropDownMenu.closeMenu();
                //刷新
                street_id = cityList.get(position).getId();
                // area_id is null only before any province click, so the first street pick falls
                // back to the province at index 0.
                if (area_id==null){
                    area_id = areas.get(index).getId();
                }
                page = 1;
                isRefresh = true;
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
                isSelect = true;
            }
        });
    }
    private void initData() {
        //初始化机构列表数据
        mAdapter = new InstAdapter(getActivity(), mData);
        lvInstContent.setAdapter(mAdapter);
        //获取筛选条件
        presenter.doGetMenuList();
        //获取机构list
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
        //列表item点击事件
        lvInstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is one ahead of mData's index, so row 1 opens mData.get(0) with
                // its id, latitude and longitude.
                UIUtils.startActivity(getActivity(), JigouDetailActivity.class,
                        mData.get(position - 1).getId(), "jigou_id",
                        mData.get(position - 1).getLat(), mData.get(position - 1).getLng());
            }
        });

    }

    @Override
    public void onRefresh() {
        // Returning to page 1 with isRefresh set makes the next result replace the list.
        isRefresh = true;
        page = 1;
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; showErrorMsg lowers it again if the load fails.
        isRefresh = false;
        page++;
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
    }

    /*==========================接口回调==========================================*/
    @Override
    public void onGetInstListSuccess(List<InstitutionBean> instList) {
        // Both indicators are stopped, because the result alone does not show which gesture
        // started it.
        lvInstContent.stopRefresh();
        lvInstContent.stopLoadMore();
        lvInstContent.setRefreshTime("刚刚");
        // A result that follows a filter change first drops the rows of the previous filter.
        if (isSelect) {
            if (mData != null) {
                mData.clear();
            }
            isSelect = false;
        }
        if (isRefresh) {
            // An empty refresh result keeps the old rows and only marks that there are no more.
            if (instList == null || instList.size() == 0) {
                lvInstContent.setHasNoMore();
            } else {
                mAdapter.setList(instList);
                // mData takes the new list so item clicks index into the latest first page.
                mData = instList;
            }
        } else {
            mAdapter.addList(instList);
        }
        mAdapter.notifyDataSetChanged();
        // Compares the result size with the page number: page 3 returning 2 items marks the list
        // as having no more.
        if(instList != null && instList.size()<page){
            lvInstContent.setHasNoMore();
        }

    }

    @Override
    public void onGetMenuListSuccess(MenuResult menuResult) {
        // Entries are appended, so each call adds to the earlier entries rather than replacing
        // them.
        categaries.addAll(menuResult.getLists().getCategary());
        allAdapter.notifyDataSetChanged();
        areas.addAll(menuResult.getLists().getArea());
        // areas and prolist get the same entries; areas feeds the street lookup, prolist the
        // province adapter.
        prolist.addAll(menuResult.getLists().getArea());
        proAdapter.notifyDataSetChanged();
        // Preselects the streets of the province at index, which is 0 at first; an empty area list
        // makes areas.get throw.
        cityList.addAll(areas.get(index).getStreets());
        cityAdapter.notifyDataSetChanged();
        LogUtil.d("TAG", "筛选条件==" + menuResult.getLists().getCategary());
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
        //错误处理
        loadingDialog.dismiss();
        // A failed request stops both indicators; a failed load-more gives its page back.
        lvInstContent.stopRefresh();
        if (lvInstContent.stopLoadMore()) {
            page--;
        }
        LogUtil.e("##错误##"+msg);
        // "-2" is treated as an expired login: it clears the token and user info and opens
        // LoginActivity. "-1" only shows a toast, and any other message is only logged. A null msg
        // would throw at equals.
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
