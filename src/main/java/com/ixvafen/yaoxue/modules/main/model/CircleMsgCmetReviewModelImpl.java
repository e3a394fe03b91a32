package com.ixvafen.yaoxue.modules.main.model;

/**
 * Implements CircleMsgCmetReviewModel with a postReview whose body is empty.
 */
public class CircleMsgCmetReviewModelImpl implements CircleMsgCmetReviewModel {
    @Override
    public void postReview() {
    }

}
