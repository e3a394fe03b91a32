/*
 * Shows each MenuBookBean.Category by name. It starts with position 0 checked, so the first
 * category is highlighted until setCheckItem picks another.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBookBean;

import java.util.List;

/**
 * Book categories (left column of the book category menu).
 */
public class ListBookMenuAdapter extends CheckListAdapter<MenuBookBean.Category> {

    public ListBookMenuAdapter(Context context, List<MenuBookBean.Category> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(MenuBookBean.Category item) {
        return item.getName();
    }
}
