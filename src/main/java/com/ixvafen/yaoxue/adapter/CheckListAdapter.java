package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;

import java.util.List;

/**
 * One-line filter rows with a checked state, for the drop-down menus and the two-column pickers.
 * The list is kept by reference: callers fill it and call notifyDataSetChanged. The checked row
 * (setCheckItem) is highlighted.
 */
public abstract class CheckListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> mData;
    private int checkItemPosition;

    public CheckListAdapter(Context context, List<T> list, int checkItemPosition) {
        this.context = context;
        this.mData = list;
        this.checkItemPosition = checkItemPosition;
    }

    /**
     * The text of a row.
     */
    protected abstract String getName(T item);

    /**
     * Marks one row as checked and redraws the rows.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_check_item, null);
            tvName = (TextView) convertView.findViewById(R.id.tv_check_item_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        T item = mData.get(position);
        if (item != null) {
            tvName.setText(getName(item));
        }
        if (position == checkItemPosition) {
            tvName.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.colorCommon2));
        } else {
            tvName.setTextColor(0xff333333);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
