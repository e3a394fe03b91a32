/*
 * Generic paged wrapper: lists holds one page of items of type E, and totalPages and listRows stay
 * strings. lists stays null until set, so callers should not assume an empty list.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.util.List;

/**
 * list节点
 */
public class ListResult<E> extends BaseBean {
    private List<E> lists;

    public List<E> getLists() {
        return lists;
    }

    public void setLists(List<E> lists) {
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
