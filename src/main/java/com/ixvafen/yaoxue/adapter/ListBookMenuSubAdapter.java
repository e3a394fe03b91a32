/*
 * Shows each MenuBookBean.Two by name. The starting checked position of -1 matches no row, so no
 * sub-category is highlighted until setCheckItem is called.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBookBean;

import java.util.List;

/**
 * Book sub-categories (right column of the book category menu).
 */
public class ListBookMenuSubAdapter extends CheckListAdapter<MenuBookBean.Two> {

    public ListBookMenuSubAdapter(Context context, List<MenuBookBean.Two> list) {
        super(context, list, -1);
    }

    @Override
    protected String getName(MenuBookBean.Two item) {
        return item.getName();
    }
}
