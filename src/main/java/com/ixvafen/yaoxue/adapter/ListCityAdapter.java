/*
 * Shows each MenuBean.Street by its city_name. The checked position of -1 matches no row, so no
 * street is highlighted at first.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBean;

import java.util.List;

/**
 * Street column (right) of the institution area menu.
 */
public class ListCityAdapter extends CheckListAdapter<MenuBean.Street> {

    public ListCityAdapter(Context context, List<MenuBean.Street> list) {
        super(context, list, -1);
    }

    @Override
    protected String getName(MenuBean.Street item) {
        return item.getCity_name();
    }
}
