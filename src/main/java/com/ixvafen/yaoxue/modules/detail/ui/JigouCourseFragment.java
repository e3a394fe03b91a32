/*
 * Shows one institution's courses as a pull-to-refresh, load-more list. The id arrives through the
 * arguments set by newInstance. onActivityCreated asks the presenter for the first page, and
 * onRefresh and onLoadMore ask for page 1 or the next page after setting isRefresh. The presenter
 * answers through onGetJigouCourseSuccess, which replaces or appends rows depending on isRefresh,
 * or through showErrorMsg. page and isRefresh are shared between request and reply, so each reply
 * is read against the mode and page of the latest request.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CourseAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.presenter.JigouPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class JigouCourseFragment extends BaseFragment<JigouView, JigouPresenterImpl> implements JigouView,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @Bind(R.id.lv_jigou_course)
    XListView lvCourse;

    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;

    /**
     * Institution id read from the "jigou_id" argument; it stays null when the fragment has no
     * arguments and is passed as it is to every request.
     */
    private String mJigouID;
    private CourseAdapter mAdapter;
    /**
     * Backs both the adapter and the click lookup; a non-empty refresh reply replaces it with the
     * reply list.
     */
    private List<CourseBean> listData = new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it decides whether a
     * reply replaces or extends the rows.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page of the latest request; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mJigouID = getArguments().getString("jigou_id");
        }
    }

    /**
     * Stores the id under "jigou_id" so onCreate can read it back, including when the system
     * recreates the fragment from its arguments.
     */
    public static JigouCourseFragment newInstance(String id){
        JigouCourseFragment fragment = new JigouCourseFragment();
        Bundle args = new Bundle();
        args.putString("jigou_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jigou_course, container, false);
        // The views must be bound before initView and initData, because both use lvCourse.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        lvCourse.setPullRefreshEnable(true);
        lvCourse.setPullLoadEnable(true);
        lvCourse.setXListViewListener(this);
    }

    private void initData() {
        // listData starts empty. Rows reach the adapter later through setList and addList.
        mAdapter = new CourseAdapter(getActivity(), listData);
        lvCourse.setAdapter(mAdapter);
        lvCourse.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of the data, so tapping position 1 opens CourseDetailActivity
        // with the course id of listData index 0.
        UIUtils.startActivity(getActivity(), CourseDetailActivity.class, listData.get(position - 1).getId(),"course_id");
    }

    @Override
    public JigouPresenterImpl initPresenter() {
        return new JigouPresenterImpl(this);
    }

    @Override
    public void onGetJigouInfoSuccess(JigouInfoBean jigouInfoBean) {
        //do nothing
    }

    @Override
    public void onGetJigouCourseSuccess(List<CourseBean> courseList) {
        // Both indicators are stopped in either mode, since the reply may answer a refresh or a
        // load-more.
        lvCourse.stopRefresh();
        lvCourse.stopLoadMore();
        lvCourse.setRefreshTime("刚刚");
        if (isRefresh) {
            // An empty refresh reply swaps the list for the empty view and leaves listData and the
            // adapter as they were.
            if (courseList == null || courseList.size() == 0) {
                lvCourse.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setList(courseList);
                listData = courseList;
            }
        } else {
            // Load-more replies go straight to the adapter.
            mAdapter.addList(courseList);
        }
        //返回条数少于页码时不再加载更多
        if (courseList == null || courseList.size() < page) {
            lvCourse.setHasNoMore();
        }
    }

    @Override
    public void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentList) {
        //do nothing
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
        // A failed request stops both indicators; a failed load-more gives its page back.
        lvCourse.stopRefresh();
        if (lvCourse.stopLoadMore()) {
            page--;
        }
        LogUtil.e("##错误##" + msg);
        // "-2" clears the stored token and user info and opens the login screen; "-1" only shows a
        // toast; any other message is only logged.
        if (msg.equals("-2")){
            ToastUtil.show(getActivity(),"登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(getActivity(), LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(getActivity(),"非法请求");
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 in replace mode.
        isRefresh = true;
        page = 1;
        presenter.doGetJigouCourse(mJigouID, "" + page);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        presenter.doGetJigouCourse(mJigouID, "" + page);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses the initial page 1 with isRefresh true, and runs after onCreateView
        // has set up the list and adapter.
        presenter.doGetJigouCourse(mJigouID, "" + page);
    }
}
