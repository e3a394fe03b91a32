/*
 * Runs a keyword search over three result kinds, institutions, courses and books, shown as three
 * tabs that each have a list view, an adapter and a backing list. A tap on the search icon stores
 * the edit text in key and asks the presenter for the kind chosen by type. A tap on a tab switches
 * type, shows only that tab's list and repeats the search with the stored key. The presenter
 * answers through the SearchView callbacks, which replace a list's contents in place and refresh
 * its adapter. Tapping a row opens the matching detail screen with that row's id.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.BookAdapter;
import com.ixvafen.yaoxue.adapter.CourseAdapter;
import com.ixvafen.yaoxue.adapter.InstAdapter;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.presenter.SearchPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchView,SearchPresenterImpl> implements SearchView{


    @Bind(R.id.tab_jihou)
    TextView tabJihou;
    @Bind(R.id.tab_kecheng)
    TextView tabKecheng;
    @Bind(R.id.tab_tushu)
    TextView tabTushu;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.lv_jigou)
    ListView lvJigou;
    @Bind(R.id.lv_kecheng)
    ListView lvKecheng;
    @Bind(R.id.lv_tushu)
    ListView lvTushu;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.edt_search)
    EditText edtSearch;

    /**
     * Each adapter is built over one of the lists below, so the lists are refilled with clear and
     * addAll and never reassigned; a new list object would leave an adapter showing the old one.
     */
    private InstAdapter mAdapter ;
    private CourseAdapter mCourseAdapter ;
    private BookAdapter mBookAdapter ;
    private List<InstitutionBean> mJigouList = new ArrayList<InstitutionBean>();
    private List<CourseBean> mKechengList = new ArrayList<CourseBean>();
    private List<BookBean> mBookList = new ArrayList<BookBean>();

    /**
     * Last keyword committed by the search icon. Tab taps reuse it, so text typed but not yet
     * searched is ignored when switching tabs.
     */
    private String key  = "" ;
    /**
     * Current tab: 1 is institutions, 2 is courses, 3 is books; onClick sends any other value to
     * the book search.
     */
    private int type ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before the tab styling and initData below touch them.
        ButterKnife.bind(this);

        // Institutions is the starting tab, matching type = 1 set after initData.
        tabJihou.setSelected(true);

        tabJihou.setBackgroundColor(getResources().getColor(R.color.bottom_text_checked));
        tabKecheng.setBackgroundColor(getResources().getColor(R.color.white));
        tabTushu.setBackgroundColor(getResources().getColor(R.color.white));

        initData() ;
        type = 1 ;
    }

    private void initData() {
        // Row taps read the backing list by position, which stays in step with the adapter because
        // both share the same list object.
        mAdapter = new InstAdapter(this,mJigouList) ;
        lvJigou.setAdapter(mAdapter);
        lvJigou.setVisibility(View.VISIBLE);

        // Opens the detail screen passing the row's id under the extra key jigou_id; the other two
        // lists do the same with course_id and book_id.
        lvJigou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //机构详情
                UIUtils.startActivity(SearchActivity.this,JigouDetailActivity.class,mJigouList.get(position).getId(),"jigou_id"
                );
            }
        });

        mCourseAdapter  = new CourseAdapter(this,mKechengList);
        lvKecheng.setAdapter(mCourseAdapter);
        lvKecheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //课程详情
                UIUtils.startActivity(SearchActivity.this,CourseDetailActivity.class,mKechengList.get(position).getId(),"course_id"
                );
            }
        });

        mBookAdapter = new BookAdapter(this,mBookList) ;
        lvTushu.setAdapter(mBookAdapter);
        lvTushu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //图书详情
                UIUtils.startActivity(SearchActivity.this,BookDetailActivity.class,mBookList.get(position).getId(),"book_id"
                );
            }
        });


    }


    /**
     * 初始化 P
     */
    @Override
    public SearchPresenterImpl initPresenter() {
        // Builds the presenter with this activity as the view it reports results and errors to.
        return new SearchPresenterImpl(this);
    }

    @OnClick({R.id.tab_jihou, R.id.tab_kecheng, R.id.tab_tushu})
    public void tabItemClick(View v) {
        // All three tabs are first reset to unselected and white, then the switch highlights only
        // the tapped one, so exactly one tab ends up highlighted.
        tabJihou.setSelected(false);
        tabKecheng.setSelected(false);
        tabTushu.setSelected(false);

        tabJihou.setBackgroundColor(getResources().getColor(R.color.white));

        tabKecheng.setBackgroundColor(getResources().getColor(R.color.white));
        tabTushu.setBackgroundColor(getResources().getColor(R.color.white));
        switch (v.getId()) {
            case R.id.tab_jihou:
                type = 1 ;
                tabJihou.setSelected(true);
                tabJihou.setBackgroundColor(getResources().getColor(R.color.bottom_text_checked));
                lvJigou.setVisibility(View.VISIBLE);
                lvKecheng.setVisibility(View.GONE);
                lvTushu.setVisibility(View.GONE);
                // A blank stored key only shows a prompt. The tab still switches, and its list
                // keeps whatever results it last held.
                if(key.trim().equals("")){
                    ToastUtil.show(this,"请输入关键词");
                }else{
                    // Every request passes an empty second argument; only the keyword changes
                    // between calls.
                    presenter.doGetSearchtList(key,"");
                }

                break;
            case R.id.tab_kecheng:
                if(key.trim().equals("")){
                    ToastUtil.show(this,"请输入关键词");
                }else{
                    presenter.doGetSearchKCList(key,"");
                }
                tabKecheng.setSelected(true);
                tabKecheng.setBackgroundColor(getResources().getColor(R.color.bottom_text_checked));
                lvJigou.setVisibility(View.GONE);
                lvKecheng.setVisibility(View.VISIBLE);
                lvTushu.setVisibility(View.GONE);
                type = 2 ;
                break;
            case R.id.tab_tushu:
                tabTushu.setSelected(true);
                tabTushu.setBackgroundColor(getResources().getColor(R.color.bottom_text_checked));
                lvJigou.setVisibility(View.GONE);
                lvKecheng.setVisibility(View.GONE);
                lvTushu.setVisibility(View.VISIBLE);
                type = 3 ;
                if(key.trim().equals("")){
                    ToastUtil.show(this,"请输入关键词");
                }else{
                    presenter.doGetSearchBookList(key,"");
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The edit text is copied into key even when blank, so a later tab tap also sees
                // the blank key and prompts instead of searching.
                key = edtSearch.getText().toString();
                if(key.trim().equals("")){
                    ToastUtil.show(this,"请输入关键词");
                }else{
                    // Routes the search to the active tab; for example, with the courses tab open
                    // (type 2) only the course search runs.
                    if(type == 1){
                        presenter.doGetSearchtList(key,"");
                    }else if(type == 2){
                        presenter.doGetSearchKCList(key,"");
                    }else{
                        presenter.doGetSearchBookList(key,"");
                    }
                }
                break;
        }
    }

    @Override
    public void onGetSearchListSuccess(List<InstitutionBean> institutionList) {
        LogUtil.e("搜索机构结果=="+institutionList.toString());
        // Results replace the list rather than append to it: a list of 3 followed by a search
        // returning 0 ends empty and shows the nothing-found toast.
        mJigouList.clear();
        mJigouList.addAll(institutionList);
        mAdapter.notifyDataSetChanged();
        if(institutionList.size() == 0){
            ToastUtil.show(this,"很抱歉，没有搜索到相关内容");
        }

    }

    @Override
    public void onGetSearchKCListSuccess(List<CourseBean> courseList) {
        LogUtil.e("搜索课程结果=="+courseList.toString());
        // Same replace-then-refresh as the institution callback, applied to the course list and
        // its adapter.
        mKechengList.clear();
        mKechengList.addAll(courseList);
        mCourseAdapter.notifyDataSetChanged();
        if(courseList.size() == 0){
            ToastUtil.show(this,"很抱歉，没有搜索到相关内容");
        }
    }

    @Override
    public void onGetSearchBookListSuccess(List<BookBean> bookList) {
        LogUtil.e("搜索图书结果=="+bookList.toString());
        // Same replace-then-refresh again, applied to the book list and its adapter.
        mBookList.clear();
        mBookList.addAll(bookList);
        mBookAdapter.notifyDataSetChanged();
        if(bookList.size() == 0){
            ToastUtil.show(this,"很抱歉，没有搜索到相关内容");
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
        // Presenter errors surface only as a toast with the given message; the lists keep their
        // previous contents.
        ToastUtil.show(this,msg);
    }

}
