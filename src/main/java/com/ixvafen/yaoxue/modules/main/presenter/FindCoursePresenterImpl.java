/*
 * Drives the course search screen with a menu request and a course-list request filtered by area,
 * street, category and order, plus a page value p. Each request shows loading, hides it on
 * completion or error, and forwards its result to the view. Course results arrive as a ListResult
 * and only the list goes on; the menu result is passed whole.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.FindCourseModel;
import com.ixvafen.yaoxue.modules.main.model.FindCourseModelImpl;
import com.ixvafen.yaoxue.modules.main.view.FindCourseView;

public class FindCoursePresenterImpl extends BasePresenterImpl<FindCourseView> implements FindCoursePresenter {

    FindCourseModel model;

    public FindCoursePresenterImpl(FindCourseView view) {
        this.mView = view;
        model = new FindCourseModelImpl();
    }

    @Override
    public void doGetCourseList(String area_id, String street_id, String category_id, String order_by, String p) {
        mView.showLoading();
        // The five strings go to the model in the interface's order. None is checked or defaulted
        // here, so empty filters travel as given.
        model.getCourseList(area_id, street_id, category_id, order_by, p, new MySubscriber<ListResult<CourseBean>>() {

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(ListResult<CourseBean> courseListResult) {
                mView.onGetCourseListSuccess(courseListResult.getLists());
            }
        });
    }

    @Override
    public void doGetMenuList() {
        mView.showLoading();
        model.getMunuList(new MySubscriber<MenuCourseResult>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // Menu errors are logged even when their message is empty, then shown only if the
                // message has text.
                LogUtil.e("TAG", "错误==" + e.getMessage());
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }
            @Override
            public void onNext(MenuCourseResult MenuList) {
                mView.onGetMenuListSuccess(MenuList);
            }
        });
    }
}
