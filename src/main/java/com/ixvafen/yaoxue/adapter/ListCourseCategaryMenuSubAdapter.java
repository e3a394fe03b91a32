/*
 * Shows each MenuCourseBean.Three by name. The checked position starts at -1 and matches no row,
 * so every row is drawn unhighlighted until setCheckItem.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuCourseBean;

import java.util.List;

/**
 * Third-level course categories (right list of a category tab).
 */
public class ListCourseCategaryMenuSubAdapter extends CheckListAdapter<MenuCourseBean.Three> {

    public ListCourseCategaryMenuSubAdapter(Context context, List<MenuCourseBean.Three> list) {
        super(context, list, -1);
    }

    @Override
    protected String getName(MenuCourseBean.Three item) {
        return item.getName();
    }
}
