/*
 * Shows a paged, filterable list of books under a drop-down menu with two tabs: a two-level
 * category picker and a price picker. Each filter choice, pull-to-refresh or load-more sets page
 * and isRefresh and then asks the presenter for a page. The presenter answers through
 * onGetBookListSuccess, which replaces the list when isRefresh is true and appends to it
 * otherwise. Both pickers start empty and are filled by onGetMenuListSuccess. The chosen
 * category_id and prices_store are kept in fields, so later requests reuse them.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.BookAdapter;
import com.ixvafen.yaoxue.adapter.ListBookMenuAdapter;
import com.ixvafen.yaoxue.adapter.ListBookMenuSubAdapter;
import com.ixvafen.yaoxue.adapter.ListDropDownAdapter;
import com.ixvafen.yaoxue.adapter.ListPriceDownAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.MenuBookBean;
import com.ixvafen.yaoxue.bean.MenuBookResult;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.FindBookPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.FindBookView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindBookActivity extends BaseMvpActivity<FindBookView, FindBookPresenterImpl> implements FindBookView, XListView.IXListViewListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Built in initView rather than bound, so it stays null until initView has run.
     */
    XListView lvBook;
    private ListBookMenuSubAdapter bookMenuSubAdapter;
    private ListBookMenuAdapter bookMenuAdapter;
    private ListDropDownAdapter nearAdapter;
    private BookAdapter mAdapter;
    private ListPriceDownAdapter allAdapter;
    private View dropView;
    private ListView lvPro;
    private ListView lvCity;

    /**
     * Index order must match headers: entry 0 opens under the category tab and entry 1 under the
     * price tab.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = {"全部分类", "价格"};
    private String[] category = {"不限", "1000m内", "1200m内", "2000m内"};
    /**
     * Null until the first refresh response arrives; it then holds the list returned by the
     * presenter.
     */
    private List<BookBean> mData;
    private List<MenuBookBean.Price> prices = new ArrayList<>();
    /**
     * Second-level entries of the top-level category currently selected in lvPro; the sub adapter
     * is built over this list.
     */
    private List<MenuBookBean.Two> cityList = new ArrayList<>();
    private List<MenuBookBean.Category> prolist = new ArrayList<>();
    private View view;
    /**
     * Selected top-level position; starting at 0 means the first category's children are shown
     * once the menu data arrives.
     */
    private int index = 0;
    private String category_id;
    private String prices_store;
    private String order_by;
    /**
     * One-based page number sent as a string with every book-list request.
     */
    private int page = 1;
    private boolean isRefresh = true;
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_jigou);
        ButterKnife.bind(this);
        initTitle();
        // initView must run before initData, because initData sets the adapter on lvBook, which
        // initView creates.
        initView();
        initData();
        // The first request sends category_id and order_by while both are still unset, at page 1;
        // isRefresh starts true, so the reply replaces the list.
        presenter.doGetBookList(category_id, order_by, page + "");
        presenter.doGetMenuList();
    }

    @Override
    public FindBookPresenterImpl initPresenter() {
        return new FindBookPresenterImpl(this);
    }

    private void initTitle() {
		mTitleBar.setTitle(0, "", "找图书", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
//左侧按钮
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the shared flag is set, it is cleared and MainActivity is started instead
                // of simply closing; onBackPressed follows the same rule.
                if (Constants.isFromMyBookDetail) {
                    Constants.isFromMyBookDetail = false;
                    UIUtils.startActivity(FindBookActivity.this, MainActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    private void initView() {
        //查询下拉菜单 view
        dropView = UIUtils.inflate(R.layout.item_drop_down_area);
        initDropView();

        final ListView allView = new ListView(this);
        allView.setDividerHeight(0);
        // The prices list stays empty until onGetMenuListSuccess adds the price options.
        allAdapter = new ListPriceDownAdapter(this, prices);
        allView.setAdapter(allAdapter);

        //init popupViews
        popupViews.add(dropView);
        popupViews.add(allView);

        allView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allAdapter.setCheckItem(position);
                // Position 0 puts back the tab's header text headers[1]; any other position shows
                // the chosen price's name on the tab.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : prices.get(position).getName());
                mDropDownMenu.closeMenu();
                page = 1;
                isRefresh = true;
                // The price id is stored so that later refreshes, load-mores and category picks
                // send it too; this request restarts at page 1 with the current category_id.
                prices_store = prices.get(position).getId();
                presenter.doGetBookList(category_id, prices.get(position).getId(), page + "");
            }
        });

        // The book list is built in code and becomes the drop-down menu's content view.
        lvBook = new XListView(this);
        lvBook.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvBook.setBackgroundColor(UIUtils.getColor(R.color.colorCommon2));
        lvBook.setCacheColorHint(UIUtils.getColor(R.color.white));
        lvBook.setDivider(null);
        lvBook.setSelector(UIUtils.getDrawable(R.drawable.selector_lv_item));
        lvBook.setPullRefreshEnable(true);
        lvBook.setPullLoadEnable(true);
        lvBook.setXListViewListener(this);

        // The tab titles, popup views and content view are passed together; headers and popupViews
        // line up by index.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lvBook);
    }

    private void initDropView() {
        lvPro = (ListView) dropView.findViewById(R.id.lvProList);
        lvCity = (ListView) dropView.findViewById(R.id.lvCityList);
        bookMenuAdapter = new ListBookMenuAdapter(this, prolist);
        bookMenuSubAdapter = new ListBookMenuSubAdapter(this, cityList);
        lvPro.setAdapter(bookMenuAdapter);
        lvCity.setAdapter(bookMenuSubAdapter);

        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a top-level category only swaps the second-level entries; no book
                // request is sent until a second-level item is chosen.
                index = position;
                bookMenuAdapter.setCheckItem(index);
                cityList.clear();
                cityList.addAll(prolist.get(index).getTwo());
                bookMenuSubAdapter.notifyDataSetChanged();
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                bookMenuSubAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(cityList.get(position).getName());
                mDropDownMenu.closeMenu();
                // A second-level pick sets category_id and fetches page 1 together with the stored
                // price id, which is still null if no price has been picked.
                category_id = cityList.get(position).getId();
                page = 1;
                isRefresh = true;
                presenter.doGetBookList(category_id, prices_store, page + "");
            }
        });
    }


    private void initData() {
        // mData is still null here; it gets a list only when a refresh reply reaches
        // onGetBookListSuccess.
        mAdapter = new BookAdapter(FindBookActivity.this, mData);
        lvBook.setAdapter(mAdapter);
        lvBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position is one ahead of the mData index, so position 1 opens
                // mData.get(0).
                UIUtils.startActivity(FindBookActivity.this, BookDetailActivity.class, mData.get(position - 1).getId(), "book_id");
            }
        });


    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        if (prices_store != null && !"".equals(prices_store)) {
            presenter.doGetBookList(category_id, prices_store, page + "");
        } else {
            presenter.doGetBookList(category_id, order_by, page + "");
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page is raised before the request, for example from 2 to 3; showErrorMsg lowers it
        // again if this load fails.
        page++;
        if (prices_store != null&&!"".equals(prices_store)) {
            presenter.doGetBookList(category_id, prices_store, page + "");
        } else {
            presenter.doGetBookList(category_id, order_by, page + "");
        }
    }

    @Override
    public void onGetBookListSuccess(List<BookBean> bookList) {
        // Both indicators are stopped because this callback answers refresh and load-more alike.
        lvBook.stopRefresh();
        lvBook.stopLoadMore();
        lvBook.setRefreshTime("刚刚");

        if(isSelect){
            mData.clear();
            isSelect = false;
        }
        if (isRefresh) {
            // An empty refresh result empties the list and marks the end.
            if (bookList == null || bookList.size() == 0) {
                mAdapter.setList(bookList);
                mData = bookList;
                lvBook.setHasNoMore();
            } else {
                mAdapter.setList(bookList);
                mData = bookList;
            }
        } else {
            // In load-more mode the new page goes only to the adapter; mData is left as it is.
            mAdapter.addList(bookList);
        }

        mAdapter.notifyDataSetChanged();

        // The returned size is compared with the page number, not with a page size: page 3 with 2
        // results marks the end, while page 1 with 1 result does not.
        if (bookList == null || bookList.size() < page) {
            lvBook.setHasNoMore();
        }
    }

    @Override
    public void onGetMenuListSuccess(MenuBookResult menuBookResult) {
        LogUtil.e("TAG", "获取图书分类=" + menuBookResult.toString());
        prices.addAll(menuBookResult.getLists().getPrice());
        allAdapter.notifyDataSetChanged();

        prolist.addAll(menuBookResult.getLists().getCategory());
        bookMenuAdapter.notifyDataSetChanged();
        // Fills the second-level list from the category at index, which is 0 unless the user has
        // already picked a top-level category.
        cityList.addAll(prolist.get(index).getTwo());
        bookMenuSubAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (Constants.isFromMyBookDetail) {
            Constants.isFromMyBookDetail = false;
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
        lvBook.stopRefresh();
        if (lvBook.stopLoadMore()) {
            // If a load-more for page 3 fails, page drops back to 2, so the next load-more asks
            // for page 3 again.
            page--;
        }
        LogUtil.e("##错误##" + msg);
        // The message doubles as an error code: "-2" clears the stored token and user info and
        // opens LoginActivity; "-1" only shows a toast; any other message is only logged.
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
