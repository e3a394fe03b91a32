package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 资料详情Presenter
 */
public interface BookPresenter {
    /**
     * 获取资料详情
     *
     * @param id
     * @param mid
     * @param token
     */
    void doGetBookInfo(String id, String mid, String token);

    /**
     * 添加收藏
     *
     * @param id
     * @param mid
     * @param token
     */
    void doCollectBook(String id, String mid, String token);

    /**
     * 取消收藏
     *
     * @param id
     * @param mid
     * @param token
     */
    void doDeleteCollect(String id, String mid, String token);

}
