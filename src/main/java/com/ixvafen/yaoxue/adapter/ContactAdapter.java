/*
 * Binds ContactBean rows. getView inflates adapter_contact_item for rows with nothing to recycle,
 * caches the name and phone TextViews in a ViewHolder tag, and fills them from the bean at that
 * position. The list is the caller's own object and is swapped in through setList. The phone view
 * gets a fresh listener on every bind that opens the dialer with the number filled in, so the user
 * still has to place the call.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.ContactBean;

import java.util.List;

/**
 * List adapter for customer-service contacts: name and phone. Tapping the phone opens the
 * dialer with the number (the screen registers no item click of its own).
 */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<ContactBean> mData;

    public ContactAdapter(Context context, List<ContactBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Keeps the caller's list by reference, then refreshes the rows.
     */
    public void setList(List<ContactBean> listFiles) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contact_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listener below captures this row's bean; each bind replaces the listener
        // left on a recycled row by its earlier position.
        final ContactBean bean = mData.get(position);
        if (bean != null) {
            holder.tvName.setText(bean.getName());
            holder.tvTel.setText(bean.getTel());
            holder.tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is appended to "tel:" as is, so tel "12345" gives tel:12345.
                    // ACTION_DIAL only opens the dialer with it and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTel()));
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the two TextViews found once at inflation, so later binds of a recycled row skip
     * findViewById.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvTel;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_contact_name);
            tvTel = (TextView) view.findViewById(R.id.tv_contact_tel);
        }
    }
}
