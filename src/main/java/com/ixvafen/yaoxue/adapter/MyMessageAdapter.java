/*
 * Binds MyMessageBean rows. getView inflates adapter_message_item for rows with nothing to
 * recycle, caches the title, content and time TextViews in a ViewHolder tag, and copies the bean's
 * three strings into them. No listeners are set, so taps are left to the ListView. The caller's
 * list is held by reference and swapped in through setList.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.MyMessageBean;

import java.util.List;

/**
 * List adapter for notices: title, content and time. Rows are display-only.
 */
public class MyMessageAdapter extends BaseAdapter {

    private Context context;
    private List<MyMessageBean> mData;

    public MyMessageAdapter(Context context, List<MyMessageBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Keeps the caller's list by reference, then refreshes the rows.
     */
    public void setList(List<MyMessageBean> listFiles) {
        this.mData = listFiles;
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
        // Recycled rows reuse the holder stored as their tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry is skipped, so a recycled row keeps the texts it showed for its earlier
        // position.
        MyMessageBean bean = mData.get(position);
        if (bean != null) {
            holder.tvTitle.setText(bean.getTitle());
            holder.tvContent.setText(bean.getContent());
            // Time is shown as the raw string from the bean, with no formatting here.
            holder.tvTime.setText(bean.getTime());
        }
        return convertView;
    }

    /**
     * Holds the three TextViews found once at inflation.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
            tvContent = (TextView) view.findViewById(R.id.tv_message_content);
            tvTime = (TextView) view.findViewById(R.id.tv_message_time);
        }
    }
}
