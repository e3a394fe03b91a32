/*
 * Presenter for the review view. The constructor stores the view, and the model is created at
 * field initialisation, so both exist before any action runs.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.modules.main.model.CircleMsgCmetReviewModelImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleMsgCmetReviewView;

public class CircleMsgCmetReviewPresenterImpl extends BasePresenterImpl<CircleMsgCmetReviewView>
        implements CircleMsgCmetReviewPresenter {

    CircleMsgCmetReviewModelImpl mCircleMsgCmetReviewModel = new CircleMsgCmetReviewModelImpl();

    public CircleMsgCmetReviewPresenterImpl(CircleMsgCmetReviewView cmetReviewView){
        mView = cmetReviewView;
    }

    @Override
    public void doPostReview() {
        mView.showLoading();

    }
}
