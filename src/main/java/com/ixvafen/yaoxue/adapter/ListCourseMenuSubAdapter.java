/*
 * Shows each MenuCourseBean.Street by its city_name. The checked position of -1 matches no row, so
 * no street is highlighted until setCheckItem marks one.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuCourseBean;

import java.util.List;

/**
 * Street column (right) of the course area menu.
 */
public class ListCourseMenuSubAdapter extends CheckListAdapter<MenuCourseBean.Street> {

    public ListCourseMenuSubAdapter(Context context, List<MenuCourseBean.Street> list) {
        super(context, list, -1);
    }

    @Override
    protected String getName(MenuCourseBean.Street item) {
        return item.getCity_name();
    }
}
