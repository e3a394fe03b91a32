/*
 * Course search screen: a drop-down menu with three filter tabs (area/street, category, sort
 * order) sits above a pull-to-refresh course list. The presenter loads the menu data and the
 * course list, then reports back through onGetMenuListSuccess, onGetCourseListSuccess and
 * showErrorMsg. Every filter click, refresh and load-more sends the current area_id, street_id,
 * category_id, order_by and page string to doGetCourseList. The isRefresh and isSelect flags, set
 * before each request, decide whether the next result replaces, appends to or first clears the
 * shown data. Category pages are fragments that call back into onClick.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CourseAdapter;
import com.ixvafen.yaoxue.adapter.ListCourseMenuAdapter;
import com.ixvafen.yaoxue.adapter.ListCourseMenuSubAdapter;
import com.ixvafen.yaoxue.adapter.ListDropDownAdapter;
import com.ixvafen.yaoxue.adapter.ListItemClickHelp;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.MenuCourseBean;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.FindCoursePresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.FindCourseView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 找课入口
 * <p/>
 */
public class FindCourseActivity extends BaseMvpActivity<FindCourseView, FindCoursePresenterImpl> implements FindCourseView, XListView.IXListViewListener, ListItemClickHelp {
    /**
     * These three views are filled in by the generated ViewBinder during ButterKnife.bind in
     * onCreate.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;
    /**
     * Built in code in initView rather than bound from the layout, and then handed to the
     * drop-down menu as its content view.
     */
    XListView lvCourse;
    private View dropView, menDropView;
    private ListDropDownAdapter allAdapter;
    private ListDropDownAdapter nearAdapter;
    private ListDropDownAdapter smartAdapter;
    private CourseAdapter mAdapter;
    private ListView lvPro, lvCity;
    private List<CourseBean> mData;
    /**
     * The order must match headers: area view, category view, then sort view.
     */
    private List<View> popupViews = new ArrayList<>();
    private String headers[] = {"附近", "全部分类", "智能排序"};
    private String nears[] = {"不限", "1000m内", "1200m内", "2000m内"};
    private String alls[] = {"不限", "口碑", "信誉", "大众点评"};
    private String smarts[] = {"智能排序", "浏览最多", "销量最多",};

    /**
     * Both stay null until the user picks an area or street, so the first request sends null for
     * them.
     */
    private String area_id;
    private String street_id;
    private ListCourseMenuAdapter mCourseMenuAdapter;
    private ListCourseMenuSubAdapter mCourseSubMenuAdapter;
    /**
     * Page numbers start at 1; each request sends page + "", so page 1 is sent as "1".
     */
    private int page = 1;
    /**
     * The area row last chosen, 0 by default; lvCity clicks and onGetMenuListSuccess read the area
     * at this index.
     */
    private int index = 0;
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;
    private List<MenuCourseBean.Street> cityList = new ArrayList<>();
    private List<MenuCourseBean.Area> prolist = new ArrayList<>();
    private List<MenuCourseBean.Area> areas = new ArrayList<>();
    private String category_id;
    private String order_by;
    /**
     * Set after every filter change so that the next successful result first clears mData.
     */
    private boolean isSelect = false;
    private SlidingTabLayout tabHost;
    private ViewPager pager;
    private List<String> mTitles = new ArrayList<String>();
    private ArrayList<CategaryFragment> mFragments = new ArrayList<CategaryFragment>();
    private String[] titleStrings;
    private View view;


    /**
     * Views must exist before initData attaches the adapter. category_id is read from the intent
     * before the first course request, so a category passed in by the caller filters that first
     * page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_jigou);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
        category_id = getIntent().getStringExtra("category_id");
        presenter.doGetMenuList();
        presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
    }

    @Override
    public FindCoursePresenterImpl initPresenter() {
        //指定P层的实现类
        return new FindCoursePresenterImpl(this);
    }

    /**
     * 初始化TitleBar
     */
    private void initTitle() {
        mTitleBar.setTitle(0, "", "找课程", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        // Mirrors onBackPressed: when the global flag is set, it is cleared and MainActivity is
        // started instead of simply finishing.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.isFromMyCourseDetail) {
                    Constants.isFromMyCourseDetail = false;
                    UIUtils.startActivity(FindCourseActivity.this, MainActivity.class);
                } else {
                    finish();
                }
            }
        });

    }

    private void initView() {
        // 初始化全部的listview
        ListView allView = new ListView(this);
        allView.setDividerHeight(0);
        allAdapter = new ListDropDownAdapter(this, Arrays.asList(alls));
        allView.setAdapter(allAdapter);
        ListView smartView = new ListView(this);
        smartView.setDividerHeight(0);
        smartAdapter = new ListDropDownAdapter(this, Arrays.asList(smarts));
        smartView.setAdapter(smartAdapter);
        dropView = UIUtils.inflate(R.layout.item_drop_down_area);
        initDropView();
        menDropView = UIUtils.inflate(R.layout.item_drop_down_categary);


        popupViews.add(dropView);
        popupViews.add(menDropView);
        popupViews.add(smartView);

        allView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : alls[position]);
                mDropDownMenu.closeMenu();
            }
        });

        smartView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                smartAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : smarts[position]);
                mDropDownMenu.closeMenu();
                // Row 0 clears the sort, row 1 sends "views", and row 2 sends "course_more".
                switch (position) {
                    case 0:
                        order_by = "";
                        break;
                    case 1:
                        order_by = "views";
                        break;
                    case 2:
                        order_by = "course_more";
                }

                // Any new sort restarts from page 1 in replace mode.
                page = 1;
                isRefresh = true;
                presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
                isSelect = true;
            }
        });
        lvCourse = new XListView(this);
        lvCourse.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvCourse.setBackgroundColor(UIUtils.getColor(R.color.colorCommon2));
        lvCourse.setCacheColorHint(UIUtils.getColor(R.color.white));
        lvCourse.setDivider(null);
        lvCourse.setSelector(UIUtils.getDrawable(R.drawable.selector_lv_item));
        lvCourse.setPullRefreshEnable(true);
        lvCourse.setPullLoadEnable(true);
        lvCourse.setXListViewListener(this);
        // init popupViews
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lvCourse);


    }


    /**
     * The left list shows areas and the right list shows the streets of the chosen area. Both
     * adapters wrap prolist and cityList, which stay empty until onGetMenuListSuccess fills them.
     */
    private void initDropView() {
        lvPro = (ListView) dropView.findViewById(R.id.lvProList);
        lvCity = (ListView) dropView.findViewById(R.id.lvCityList);
        mCourseMenuAdapter = new ListCourseMenuAdapter(this, prolist);
        mCourseSubMenuAdapter = new ListCourseMenuSubAdapter(this, cityList);
        lvPro.setAdapter(mCourseMenuAdapter);
        lvCity.setAdapter(mCourseSubMenuAdapter);
        //城市监听
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                index = i;
                mCourseMenuAdapter.setCheckItem(index);
                cityList.clear();
                // cityList is refilled in place, not reassigned, because it is the list passed to
                // mCourseSubMenuAdapter.
                cityList.addAll(areas.get(index).getStreets());
                mCourseSubMenuAdapter.notifyDataSetChanged();

                area_id = areas.get(index).getId();
                if (i == 0) {
                    // Row 0 clears every filter, including category and sort, and then requests
                    // page 1 again.
                    area_id=street_id=category_id=order_by="";
                    page = 1;
                    isRefresh = true;
                    presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
                     // prolist and areas are filled from the same area list, so the same index
                     // names the same area.
                     mDropDownMenu.setTabText(prolist.get(index).getCity_name());
                    //隐藏listvie
                    mDropDownMenu.closeMenu();
                    isSelect = true;
                }
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mCourseSubMenuAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(cityList.get(i).getCity_name());

                mDropDownMenu.closeMenu();
                street_id = cityList.get(i).getId();
                // area_id is still null only if no area row was clicked. In that case the area at
                // index, 0 by default, supplies the parent id for the chosen street.
                if (area_id == null) {//如果点击的是子类，就要获取父类的id
                    area_id = areas.get(index).getId();
                }

                isSelect = true;
                page = 1;
                isRefresh = true;
                presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
            }
        });
    }

    /**
     * Needs mTitles to be filled already: one fragment is built per title from the category at the
     * same position, and each gets this activity as its click callback.
     */
    private void initCategaryView(MenuCourseResult menuCourseResult) {

        tabHost = (SlidingTabLayout) menDropView.findViewById(R.id.tabHost);
        pager = (ViewPager) menDropView.findViewById(R.id.pager);

        for (int i = 0; i < mTitles.size(); i++) {
            MenuCourseBean.Categary categary = menuCourseResult.getLists().getCategary().get(i);
            mFragments.add(CategaryFragment.newInstance(categary.toString(), this));
        }

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        titleStrings = new String[mTitles.size()];
        // titleStrings has exactly mTitles.size() slots, so toArray fills it instead of allocating
        // a new array.
        tabHost.setViewPager(pager, mTitles.toArray(titleStrings));
        // Keeps every category page alive, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(mTitles.size());
    }

    /**
     * Called from a category fragment. The streetid argument becomes category_id, and the area and
     * street filters are kept.
     */
    @Override
    public void onClick(String areaid, String streetid, String name1, String name2) {
        // The tab shows name2 unless it is empty, in which case it shows name1; the "全部" branch
        // shows name2 like the default branch.
        if ("全部".equalsIgnoreCase(name2)) {
            mDropDownMenu.setTabText(name2);
        } else if (TextUtils.isEmpty(name2)) {//当点击name2为空则显示name1
            mDropDownMenu.setTabText(name1);
        } else {
            mDropDownMenu.setTabText(name2);
        }
        category_id = streetid;
        page = 1;
        isRefresh = true;
        presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
        mDropDownMenu.closeMenu();
        isSelect = true;
    }

    /**
     * Reads mFragments and mTitles live, so both lists must be the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE makes every page be rebuilt when the adapter is notified.
         */
        @Override
        public int getItemPosition(Object object)   //数据刷新时重新创建页面
        {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void initData() {
        // mData is still null here. It is first set from a non-empty replace result in
        // onGetCourseListSuccess.
        mAdapter = new CourseAdapter(this, mData);
        lvCourse.setAdapter(mAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is reduced by one before indexing mData. For example, row
                // position 1 opens the course at mData index 0.
                UIUtils.startActivity(FindCourseActivity.this, CourseDetailActivity.class, mData.get(i - 1).getId(), "course_id");
            }
        });

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");

    }

    /**
     * page is advanced before the request, so after page 1 the next load-more asks for "2". If
     * that request fails, showErrorMsg steps it back to 1.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        presenter.doGetCourseList(area_id, street_id, category_id, order_by, page + "");
    }

    /**
     * Both indicators are stopped whatever the request type. The isSelect clear runs once, before
     * the replace or append step.
     */
    @Override
    public void onGetCourseListSuccess(List<CourseBean> courseList) {
        lvCourse.stopRefresh();
        lvCourse.stopLoadMore();

        lvCourse.setRefreshTime("刚刚");
        if (isSelect) {
            if (mData != null) {
                mData.clear();
            }
            isSelect = false;
        }
        if (isRefresh) {
            // An empty or null replace result hides the list and shows the empty view. mData and
            // the adapter keep their old contents.
            if (courseList != null && courseList.size() != 0) {
                mAdapter.setList(courseList);
                mData = courseList;
                lvCourse.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                lvCourse.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Append mode adds each following page to what the adapter already holds.
            mAdapter.addList(courseList);
            mAdapter.notifyDataSetChanged();
        }
        if (courseList == null || courseList.size() < page) {
            lvCourse.setHasNoMore();
        }

    }


    /**
     * Expects at least one area, because the streets of the area at index, 0 at first, are loaded
     * right away. Titles are collected before initCategaryView, which sizes its loop and pager
     * from mTitles.
     */
    @Override
    public void onGetMenuListSuccess(MenuCourseResult menuCourseResult) {
        LogUtil.e("课程筛选==" + menuCourseResult.toString());
        /**
         * 获取菜单列表
         */
        areas.addAll(menuCourseResult.getLists().getArea());
        prolist.addAll(menuCourseResult.getLists().getArea());
        mCourseMenuAdapter.notifyDataSetChanged();
        cityList.addAll(areas.get(index).getStreets());
        mCourseSubMenuAdapter.notifyDataSetChanged();
        //初始化
        for (int i = 0; i < menuCourseResult.getLists().getCategary().size(); i++) {
            mTitles.add(menuCourseResult.getLists().getCategary().get(i).getName());
        }
        //动态添加ViewPager与TabLayout
        initCategaryView(menuCourseResult);
    }

    @Override
    public void onBackPressed() {
        if (Constants.isFromMyCourseDetail) {
            Constants.isFromMyCourseDetail = false;
            UIUtils.startActivity(this, MainActivity.class);
        } else {
            finish();
        }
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
        // Only "-2" and "-1" give user feedback. "-2" also clears the saved token and user info
        // before opening the login screen, and any other message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken(); //清空token
            App.getInstance().clearUserInfo(); //清空保存的用户信息
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }
}
