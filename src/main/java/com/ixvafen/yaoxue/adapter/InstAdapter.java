/*
 * Binds InstitutionBean rows. getView inflates adapter_inst_item for new rows, caches the logo
 * ImageView and three TextViews in a ViewHolder tag, and fills them from the bean. setList swaps
 * in the caller's list, while addList appends a further batch to the list already held. Because
 * that list is the caller's own object, the caller sees the appended rows too.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

/**
 * List adapter for institutions: logo, name, address and distance.
 */
public class InstAdapter extends BaseAdapter {

    private Context context;
    private List<InstitutionBean> mData;

    public InstAdapter(Context context, List<InstitutionBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Keeps the caller's list by reference, then refreshes the rows.
     */
    public void setList(List<InstitutionBean> listFiles) {
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so one must already be set.
     */
    public void addList(List<InstitutionBean> listFiles) {
        // addAll grows the held list in place, so 10 rows plus 10 more give a getCount of 20 after
        // the redraw.
        this.mData.addAll(listFiles);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inst_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InstitutionBean bean = mData.get(position);
        if (bean != null) {
            // The logo goes through ImageManager with the same institution options that
            // ColumnGridAdapter uses for logos.
            ImageManager.getInstance().displayImage(bean.getLogo(), holder.ivLogo, ImageManager.getJgouItemOptions());
            holder.tvName.setText(bean.getName());
            holder.tvAddress.setText(bean.getAddress());
            // Distance is shown exactly as the bean's string; no unit or formatting is added here.
            holder.tvDistance.setText(bean.getDistance());
        }
        return convertView;
    }

    /**
     * Holds the logo and three text views found once at inflation, reused for every later bind of
     * that row.
     */
    static class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;

        ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_inst_logo);
            tvName = (TextView) view.findViewById(R.id.tv_inst_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_inst_address);
            tvDistance = (TextView) view.findViewById(R.id.tv_inst_distance);
        }
    }
}
