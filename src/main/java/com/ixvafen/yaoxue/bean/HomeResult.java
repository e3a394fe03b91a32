/*
 * Paged wrapper for home screen data: one HomeLists payload plus totalPages and listRows. Both
 * paging values are strings rather than numbers, so callers must parse them before doing
 * arithmetic. As a BaseBean, it prints as JSON.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 首页数据集bean
 */
public class HomeResult extends BaseBean {
    private HomeLists lists;

    public HomeLists getLists() {
        return lists;
    }

    public void setLists(HomeLists lists) {
        this.lists = lists;
    }

    private String totalPages;

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    private String listRows;

    public String getListRows() {
        return listRows;
    }

    public void setListRows(String listRows) {
        this.listRows = listRows;
    }
}
