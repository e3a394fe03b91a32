/*
 * Loads the user's course list and the detail of one course order, passing the results to a
 * MyCourseView. Both methods show loading first, then hand a MySubscriber to the MyCourseModel
 * call. That subscriber hides loading on completion or error, shows any non-empty error message,
 * and delivers the list or the info payload to the view. Every callback checks mView for null
 * before touching it, so a response that arrives after the view reference is cleared is dropped
 * without effect. The showLoading call itself runs without that check and needs a view.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.MyCourseModel;
import com.ixvafen.yaoxue.modules.userinfo.model.MyCourseModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCourseView;

public class MyCoursePresenterImpl extends BasePresenterImpl<MyCourseView> implements MyCoursePresenter {
    MyCourseModel model;

    public MyCoursePresenterImpl(MyCourseView view) {
        mView=view;
        model=new MyCourseModelImpl();
    }

    @Override
    public void doGetMyCourse(String mid, String p, String token) {
        mView.showLoading();
        model.getMyCourse(mid, p, token, new MySubscriber<ListResult<MyCourseBean>>() {
            @Override
            public void onCompleted() {
                // Callbacks may run after the view has gone away; the null check makes completion
                // a no-op in that case.
                if (mView!=null){
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.hideLoading();
                    // An error whose message is null or empty only hides loading and shows nothing
                    // to the user.
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ListResult<MyCourseBean> myCourseResult) {
                if (mView!=null){
                    mView.onGetMyCourseSuccess(myCourseResult.getLists());
                }
            }
        });
    }

    @Override
    public void doGetMyCourseDetail(String mid, String order_no, String token) {
        mView.showLoading();
        // The detail request is keyed by order_no, where the list request takes a p value, and it
        // yields one MyCourseDetailBean instead of a list.
        model.getMyCourseDetail(mid, order_no, token, new MySubscriber<InfoResult<MyCourseDetailBean>>() {
            @Override
            public void onCompleted() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<MyCourseDetailBean> myCourseDetailInfoResult) {
                if (mView!=null){
                    // The info payload is passed through unchanged, possibly null if the response
                    // carried none.
                    mView.onGetMyCourseDetailSuccess(myCourseDetailInfoResult.getInfo());
                }
            }
        });
    }
}
