/*
 * Declares a single review operation that takes no input and reports nothing back.
 */
package com.ixvafen.yaoxue.modules.main.model;

/**
 * postReview has no parameters and no subscriber, so no result reaches the caller.
 */
public interface CircleMsgCmetReviewModel {
    /**
     * 评论
     */
    void postReview();

}
