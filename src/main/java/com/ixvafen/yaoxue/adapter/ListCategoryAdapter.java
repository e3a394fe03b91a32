/*
 * Shows each MenuBean.Categary by name. Position 0 is checked at the start, so the first category
 * is highlighted until another is chosen.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBean;

import java.util.List;

/**
 * Institution categories of the drop-down menu.
 */
public class ListCategoryAdapter extends CheckListAdapter<MenuBean.Categary> {

    public ListCategoryAdapter(Context context, List<MenuBean.Categary> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(MenuBean.Categary item) {
        return item.getName();
    }
}
