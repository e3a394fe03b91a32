package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.CategoryBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

/**
 * Grid adapter for the home page's course categories: icon and name.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryBean> mData;

    public CategoryAdapter(Context context, List<CategoryBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Keeps the caller's list by reference, then refreshes the cells.
     */
    public void setListDatas(List<CategoryBean> listFiles) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_category_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategoryBean bean = mData.get(position);
        if (bean != null) {
            ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
            holder.tvName.setText(bean.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvName;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_category_image);
            tvName = (TextView) view.findViewById(R.id.tv_category_name);
        }
    }
}
