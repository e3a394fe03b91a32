package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.common.utils.UIUtils;

/**
 * The "发现" tab: the general entry to the institution, course and book lists and to the circle.
 * MainActivity sets the title itself. None of the entries needs login.
 */
public class FindFragment extends BaseFragment {

    private View view;
    @Bind(R.id.rl_find_jigou)
    RelativeLayout rlFindJigou;
    @Bind(R.id.rl_find_course)
    RelativeLayout rlFindCourse;
    @Bind(R.id.rl_find_book)
    RelativeLayout rlFindBook;
    @Bind(R.id.rl_find_circle)
    RelativeLayout rlFindCircle;

    public FindFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        //view注解
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消view注解绑定
        ButterKnife.unbind(this);
    }

    /**
     * Every entry opens its screen without extras, so FindCourseActivity lists all categories.
     */
    @OnClick({R.id.rl_find_jigou, R.id.rl_find_course, R.id.rl_find_book, R.id.rl_find_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_find_jigou://找机构
                UIUtils.startActivity(getActivity(), FindJigouActivity.class);
                break;
            case R.id.rl_find_course://找课程
                UIUtils.startActivity(getActivity(), FindCourseActivity.class);
                break;
            case R.id.rl_find_book://找图书
                UIUtils.startActivity(getActivity(), FindBookActivity.class);
                break;
            case R.id.rl_find_circle://垚友圈
                UIUtils.startActivity(getActivity(), CircleActivity.class);
                break;
        }
    }
}
