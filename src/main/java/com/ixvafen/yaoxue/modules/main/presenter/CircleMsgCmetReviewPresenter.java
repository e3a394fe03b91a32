/*
 * Declares one action, posting a review, which takes no arguments.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface CircleMsgCmetReviewPresenter {

    void doPostReview();

}
