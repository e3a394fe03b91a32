/*
 * Shows each MenuCourseBean.Area by its city_name. It starts with position 0 checked, so the first
 * area is highlighted before any pick.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuCourseBean;

import java.util.List;

/**
 * Area column (left) of the course area menu.
 */
public class ListCourseMenuAdapter extends CheckListAdapter<MenuCourseBean.Area> {

    public ListCourseMenuAdapter(Context context, List<MenuCourseBean.Area> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(MenuCourseBean.Area item) {
        return item.getCity_name();
    }
}
