/*
 * Shows each MenuCourseBean.Two by name. It starts with checked position -1, which no row has, so
 * nothing is highlighted until setCheckItem.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuCourseBean;

import java.util.List;

/**
 * Second-level course categories (left list of a category tab).
 */
public class ListCourseCategaryAdapter extends CheckListAdapter<MenuCourseBean.Two> {

    public ListCourseCategaryAdapter(Context context, List<MenuCourseBean.Two> list) {
        super(context, list, -1);
    }

    @Override
    protected String getName(MenuCourseBean.Two item) {
        return item.getName();
    }
}
