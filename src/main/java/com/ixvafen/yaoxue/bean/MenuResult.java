/*
 * Wrapper pairing one MenuBean under lists with totalPages and listRows, both kept as strings. It
 * has the same shape as HomeResult except for the payload type.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

public class MenuResult extends BaseBean {
    private MenuBean lists;

    public MenuBean getLists() {
        return lists;
    }

    public void setLists(MenuBean lists) {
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
