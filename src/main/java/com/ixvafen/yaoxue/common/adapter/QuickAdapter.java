package com.ixvafen.yaoxue.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A one-layout list adapter: each row is inflated from layoutResId and filled by convert through
 * a BaseAdapterHelper that caches the row's views. The list is kept by reference.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item);
}
