/*
 * Supplies a list widget with one row per course, showing image, name, price, total hours and
 * area. The course list can be passed at construction, replaced with setList or extended with
 * addList, and each change calls notifyDataSetChanged. getView inflates item_list_course only when
 * no recycled view is given and keeps a ViewHolder in the view's tag, so later binds skip the view
 * lookups. Rows are display only: no click handling or events are set up here.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

    private Context context;
    private List<CourseBean> mData;

    /**
     * mData starts null, so getCount gives 0 until setList supplies a list, and addList must wait
     * until then.
     */
    public CourseAdapter(Context context) {
        this.context = context;
    }

    public CourseAdapter(Context context, List<CourseBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    public void setList(List<CourseBean> listFiles) {
        // Keeps a reference to the caller's list, not a copy.
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    public void addList(List<CourseBean> listFiles) {
        // Adds to the current list object in place; a null mData makes this throw.
        this.mData.addAll(listFiles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so it changes when earlier items are inserted or removed.
        return i;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Holder creation happens once per inflated view; recycled views return it from their tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions come from the widget and stay below getCount, so mData is non-null whenever
        // this runs.
        final CourseBean bean = mData.get(position);
        // A null bean leaves the recycled row showing the previous course's image and text.
        if(bean != null) {
            ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
            holder.tvName.setText(bean.getName());
            // Price and total hours are concatenated as given, after a currency sign and a label
            // respectively. Area is shown without a label.
            holder.tvPrice.setText("¥"+bean.getPrice());
            holder.tvTotalHours.setText("总学时:"+bean.getTotal_hours());
            holder.tvArea.setText(bean.getArea());
        }
        return convertView;
    }

    /**
     * Caches the five row views found by ButterKnife so each bind only sets values.
     */
    static class ViewHolder {
        @Bind(R.id.iv_item_course_image)
        ImageView ivImage;
        @Bind(R.id.tv_item_course_name)
        TextView tvName;
        @Bind(R.id.tv_item_course_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_course_area)
        TextView tvArea;
        @Bind(R.id.tv_item_course_total_hours)
        TextView tvTotalHours;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
