package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 课程详情Presenter
 */
public interface CoursePresenter {

    /**
     * 获取课程详情
     *
     * @param id
     * @param mid
     * @param token
     */
    void doGetCourseDetail(String id, String mid, String token);

    /**
     * 添加收藏
     *
     * @param id
     * @param mid
     * @param token
     */
    void doCollectCourse(String id, String mid, String token);

    /**
     * 取消收藏
     *
     * @param id
     * @param mid
     * @param token
     */
    void doDeleteCollect(String id, String mid, String token);

    /**
     * 提交课程订单
     *
     * @param id
     */
    void doAddCourseOrder(String id);

}
