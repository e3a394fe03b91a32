package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 机构详情
 */
public interface JigouPresenter {
    /**
     * 获取机构信息
     *
     * @param id
     */
    void doGetJigouInfo(String id);

    /**
     * 获取机构课程
     *
     * @param id
     * @param page
     */
    void doGetJigouCourse(String id, String page);

    /**
     * 获取机构评论
     *
     * @param id
     * @param page
     */
    void doGetJigouComment(String id, String page);
}
