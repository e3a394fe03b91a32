package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import java.util.List;

/**
 * One-line choices of a drop-down menu (sort or filter words).
 */
public class ListDropDownAdapter extends CheckListAdapter<String> {

    public ListDropDownAdapter(Context context, List<String> list) {
        super(context, list, 0);
    }

    @Override
    protected String getName(String item) {
        return item;
    }
}
