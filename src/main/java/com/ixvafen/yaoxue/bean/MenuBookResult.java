/*
 * Wrapper carrying one MenuBookBean in its lists field, without the paging fields that MenuResult
 * has.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

public class MenuBookResult extends BaseBean {
    private MenuBookBean lists;

    public MenuBookBean getLists() {
        return lists;
    }

    public void setLists(MenuBookBean lists) {
        this.lists = lists;
    }

}
