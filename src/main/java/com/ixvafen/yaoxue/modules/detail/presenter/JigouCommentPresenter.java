package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 机构评论
 */
public interface JigouCommentPresenter {
    /**
     * 获取机构评论
     *
     * @param id
     * @param page
     */
    void doGetJigouComment(String id, String page);
}
