/*
 * Wrapper carrying one MenuCourseBean in its lists field, without the paging fields that
 * MenuResult has.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

public class MenuCourseResult extends BaseBean {
    private MenuCourseBean lists;

    public MenuCourseBean getLists() {
        return lists;
    }

    public void setLists(MenuCourseBean lists) {
        this.lists = lists;
    }
}
