/*
 * Shows each MenuBean.Area by its city_name. Starting at checked position 0 highlights the first
 * area before the user picks one.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBean;

import java.util.List;

/**
 * Area column (left) of the institution area menu.
 */
public class ListAreaAdapter extends CheckListAdapter<MenuBean.Area> {

    public ListAreaAdapter(Context context, List<MenuBean.Area> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(MenuBean.Area item) {
        return item.getCity_name();
    }
}
