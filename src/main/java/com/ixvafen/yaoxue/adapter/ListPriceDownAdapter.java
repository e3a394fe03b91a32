/*
 * Shows each MenuBookBean.Price by name. Position 0 is checked at the start, so the first range is
 * highlighted until another is picked.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.bean.MenuBookBean;

import java.util.List;

/**
 * Price ranges of the book menu.
 */
public class ListPriceDownAdapter extends CheckListAdapter<MenuBookBean.Price> {

    public ListPriceDownAdapter(Context context, List<MenuBookBean.Price> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(MenuBookBean.Price item) {
        return item.getName();
    }
}
