/*
 * Shows a pageable list of institutions, filtered by area and street, category and sort order,
 * which the user picks from three drop-down tabs above the list. Each filter click or
 * pull-to-refresh resets page to 1 and sets isRefresh; load-more increments page and clears it.
 * All of them call presenter.doGetInstList with the same shared filter fields and the stored
 * coordinates. The presenter answers through onGetInstListSuccess, which replaces or appends rows
 * depending on isRefresh, and through onGetMenuListSuccess, which fills the lists behind the tabs.
 * showErrorMsg undoes a failed load-more's page step and sends code -2 to the login screen.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.MenuBean;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.data.CommonData;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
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
 * 项目名称：yaoxue
 * 功能描述：机构查找界面
 */
public class FindJigouActivity extends BaseMvpActivity<NearByView, NearByPresenterImpl> implements NearByView, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Created in code by initView rather than bound, and handed to the drop-down menu as its
     * content view; it must exist before initData attaches the adapter.
     */
    XListView lvInstContent;
    private View view;
    private boolean isSelect = false;// 是否进行了筛选
    private ListDropDownAdapter nearAdapter;// 附近
    private ListCategoryAdapter allAdapter;
    private ListDropDownAdapter smartAdapter;
    private List<View> popupViews = new ArrayList<>();

    /**
     * Tab titles, in the same order as popupViews; choosing the first row of the category or sort
     * list puts headers[1] or headers[2] back as the tab text.
     */
    private String[] headers = {"附近", "全部分类", "智能排序"};
    private String[] nears = {"不限", "1000m内", "1200m内", "2000m内"};
    private String[] alls = {"不限", "口碑", "信誉", "大众点评"};
    /**
     * The position of each entry is the sort position that the sort list's click handler maps to
     * order_by.
     */
    private String[] smarts = {"智能排序", "课程最多", "浏览最多"};

    // 区域选择器
    private ListAreaAdapter proAdapter;
    private ListCityAdapter cityAdapter;
    private View dropView;
    private ListView lvPro;
    private ListView lvCity;

    // 请求接口时用的变量
    private int page = 1;  // 默认在第一页
    /**
     * order_by, area_id, category_id and street_id start null and keep their values across
     * requests, so changing one filter leaves the others in place.
     */
    private String order_by;  //排序类型 课程数、浏览量
    private boolean isRefresh = true; // 是否是刷新操作
    private String area_id; // 区域筛选id
    private String category_id; // 分类id
    private String street_id; // 街道id

    private InstAdapter mAdapter;
    private List<InstitutionBean> mData;
    /**
     * Streets of the currently picked area, shared with cityAdapter; it is cleared and refilled on
     * each area click.
     */
    private List<MenuBean.Street> cityList = new ArrayList<>();
    /**
     * Holds the same area entries as areas; it backs proAdapter, while areas is used for index
     * lookups.
     */
    private List<MenuBean.Area> prolist = new ArrayList<>();
    /**
     * Stays 0 until an area is clicked, so by default the street list and the fallback area_id
     * come from the first area.
     */
    private int index = 0;  // 当前选中区域的位置

    private List<MenuBean.Categary> categaries = new ArrayList<>();
    private List<MenuBean.Area> areas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_jigou);
        // Binding must run before initTitle and initView, which use mTitleBar and mDropDownMenu;
        // initView must run before initData because it creates lvInstContent.
        ButterKnife.bind(this);

        initTitle();
        initView();
        initData();
    }

    @Override
    public NearByPresenterImpl initPresenter() {
        return new NearByPresenterImpl(this);
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        mTitleBar.setTitle(0, "", "找机构", 0, "", null, null);
        mTitleBar.setTitleColor(0xff000000);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static flag shared with other screens; when it is set, back clears it and opens
                // MainActivity instead of finishing, the same handling as onBackPressed.
                if (Constants.isFromJigouDetail == true) {
                    Constants.isFromJigouDetail = false;
                    UIUtils.startActivity(FindJigouActivity.this, MainActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // init allView
        final ListView allView = new ListView(this);
        allView.setDividerHeight(0);
        allAdapter = new ListCategoryAdapter(this, categaries);
        // The adapter shares categaries, so rows appear only after onGetMenuListSuccess fills that
        // list and notifies.
        allView.setAdapter(allAdapter);

        //init smartView
        final ListView smartView = new ListView(this);
        smartView.setDividerHeight(0);
        smartAdapter = new ListDropDownAdapter(this, Arrays.asList(smarts));
        smartView.setAdapter(smartAdapter);

        //init dropView
        dropView = UIUtils.inflate(R.layout.item_drop_down_area);
        initDropView();

        //init popupViews
        popupViews.add(dropView);
        popupViews.add(allView);
        popupViews.add(smartView);

        // add item click event
        allView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : categaries.get(position).getName());
                mDropDownMenu.closeMenu();


                category_id = categaries.get(position).getId();
                // Any filter change restarts at page 1 as a refresh, so the result replaces the
                // list instead of being appended.
                page = 1;
                isRefresh = true;
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
            }
        });

        // add item click event
        smartView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                smartAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : smarts[position]);
                mDropDownMenu.closeMenu();

                // Position 0 sends an empty order_by, 1 sends course_nums and 2 sends views,
                // following the order of smarts.
                switch (position) {
                    case 0:
                        order_by = "";
                        break;
                    case 1:
                        order_by = "course_nums";
                        break;
                    case 2:
                        order_by = "views";
                        break;
                }

                page = 1;
                isRefresh = true;
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
            }
        });

        //init content view
        lvInstContent = new XListView(this);
        lvInstContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvInstContent.setBackgroundColor(UIUtils.getColor(R.color.colorCommon2));
        lvInstContent.setCacheColorHint(UIUtils.getColor(R.color.white));
        lvInstContent.setDivider(null);
        lvInstContent.setSelector(UIUtils.getDrawable(R.drawable.selector_lv_item));
        // Both gestures call back into this activity's onRefresh and onLoadMore.
        lvInstContent.setPullRefreshEnable(true);
        lvInstContent.setPullLoadEnable(true);
        lvInstContent.setXListViewListener(this);

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lvInstContent);
    }

    /**
     * 初始化下拉视图
     */
    private void initDropView() {
        // init dropView
        lvPro = (ListView) dropView.findViewById(R.id.lvProList);
        lvCity = (ListView) dropView.findViewById(R.id.lvCityList);
        proAdapter = new ListAreaAdapter(this, prolist);
        cityAdapter = new ListCityAdapter(this, cityList);
        lvPro.setAdapter(proAdapter);
        lvCity.setAdapter(cityAdapter);
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking an area only updates the street list and area_id and sends no request;
                // for example, clicking row 2 sets index 2 and fills cityList with the streets of
                // areas.get(2).
                index = i;
                proAdapter.setCheckItem(i);
                cityList.clear();
                cityList.addAll(areas.get(index).getStreets());
                cityAdapter.notifyDataSetChanged();

                area_id = areas.get(index).getId();
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                cityAdapter.setCheckItem(i);
                // The tab shows the street name, and street_id together with area_id narrows the
                // request.
                mDropDownMenu.setTabText(cityList.get(i).getCity_name());
                mDropDownMenu.closeMenu();

                street_id = cityList.get(i).getId();
                if (area_id == null) { // 直接点击某区域下街道时，防止area_id为null问题
                    area_id = areas.get(index).getId();
                }
                page = 1;
                isRefresh = true;
                presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // mData is still null here; the first refresh result replaces both the adapter's list and
        // mData.
        mAdapter = new InstAdapter(this, mData);
        lvInstContent.setAdapter(mAdapter);

        // Both requests go out together, and their answers arrive separately in
        // onGetMenuListSuccess and onGetInstListSuccess.
        presenter.doGetMenuList();
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");

        // list item click
        lvInstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Subtracts one from the clicked position to index mData, so position 1 opens
                // element 0; the id, lat and lng go to the detail screen as extras.
                InstitutionBean bean = mData.get(i - 1);
                Intent intent = new Intent(FindJigouActivity.this, JigouDetailActivity.class);
                intent.putExtra("jigou_id",mData.get(i - 1).getId());
                intent.putExtra("lat",mData.get(i - 1).getLat());
                intent.putExtra("lng",mData.get(i - 1).getLng());
                startActivity(intent);
            }
        });
    }

    //    下拉刷新
    @Override
    public void onRefresh() {
        // Keeps every current filter and only resets the paging.
        isRefresh = true;
        page = 1;
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
    }

    //    上拉加载
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page advances before the request; showErrorMsg steps it back if this load fails.
        page++;
        presenter.doGetInstList(area_id, street_id, category_id, order_by, CommonData.lng + "", CommonData.lat + "", page + "");
    }

    //    获取机构列表
    @Override
    public void onGetInstListSuccess(List<InstitutionBean> instList) {
        // Both indicators are stopped, whichever request produced this result.
        lvInstContent.stopRefresh();
        lvInstContent.stopLoadMore();
        lvInstContent.setRefreshTime("刚刚");

        if (isSelect == true) { // 点击筛选时清空，显示筛选数据
            mData.clear();
            isSelect = false;
        }

        // An empty refresh result empties the list and marks it as having no more.
        if (isRefresh == true) {
            if (instList != null && instList.size() != 0) {
                mAdapter.setList(instList);
                mData = instList;
            } else {
                mAdapter.setList(instList);
                mData = instList;
                lvInstContent.setHasNoMore();
            }
        } else {
            // Load-more results are appended to the adapter's list.
            mAdapter.addList(instList);
        }
        mAdapter.notifyDataSetChanged();

        // Marks the end when the result is null or has fewer items than the current page number;
        // for example, page 3 returning 2 items stops further loading.
        if (instList == null || instList.size() < page) {
            lvInstContent.setHasNoMore();
        }
    }

    //    获取筛选菜单列表
    @Override
    public void onGetMenuListSuccess(MenuResult menuResult) {
        // Appends to the lists the adapters share, then notifies each adapter so the tabs show the
        // menu entries.
        categaries.addAll(menuResult.getLists().getCategary());
        allAdapter.notifyDataSetChanged();

        areas.addAll(menuResult.getLists().getArea());
        prolist.addAll(menuResult.getLists().getArea());
        proAdapter.notifyDataSetChanged();

        // Shows the streets of the area at index, which is 0 unless an area was clicked first;
        // this read expects the area list to be non-empty.
        cityList.addAll(areas.get(index).getStreets());
        cityAdapter.notifyDataSetChanged();
        LogUtil.d("TAG", "筛选条件==" + menuResult.getLists().getCategary());
    }

    //    按返回键退出
    @Override
    public void onBackPressed() {
        if (Constants.isFromJigouDetail == true) {
            Constants.isFromJigouDetail = false;
            UIUtils.startActivity(FindJigouActivity.this, MainActivity.class);
        } else {
            finish();
        }
    }

    //进度条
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
        lvInstContent.stopRefresh();
        if (lvInstContent.stopLoadMore()) {
            page--;
        }
        LogUtil.e("##错误##" + msg);
        // The message also carries a code: -2 means the login expired and clears the token and
        // user info before opening the login screen, -1 shows an invalid-request toast, and any
        // other message is only logged.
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
