package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.MenuBookBean;

import java.util.List;

/**
 * Book sub-categories (right column of the book category menu). The list is kept by reference: callers fill it
 * and call notifyDataSetChanged. The checked row (setCheckItem) is highlighted.
 */
public class ListBookMenuSubAdapter extends BaseAdapter {

    private Context context;
    private List<MenuBookBean.Two> mData;
    private int checkItemPosition = -1;

    public ListBookMenuSubAdapter(Context context, List<MenuBookBean.Two> list) {
        this.context = context;
        this.mData = list;
    }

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_check_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuBookBean.Two item = mData.get(position);
        if (item != null) {
            holder.tvName.setText(item.getName());
        }
        if (position == checkItemPosition) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.colorCommon2));
        } else {
            holder.tvName.setTextColor(0xff333333);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_check_item_name);
        }
    }
}
