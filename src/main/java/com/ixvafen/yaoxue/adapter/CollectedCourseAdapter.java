/*
 * Supplies a list widget with one row per collected course, showing image, name, price, total
 * hours and collection time. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, then fills it from the bean at the position. The delete label posts a DeleteItemEvent
 * carrying only the course id on the default EventBus, unlike the book adapter, which sends the
 * whole bean. The adapter also implements View.OnClickListener and forwards clicks to a Callback
 * supplied at construction. setList and addList change the data and then call
 * notifyDataSetChanged.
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
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.common.event.DeleteItemEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectedCourseAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private List<CollectedCourseBean> mData;
    /**
     * Receives the clicks that onClick forwards. It is set only in the constructor.
     */
    private Callback mCallback;
    /**
     * Lets the owner handle a click on any view that has this adapter registered as its click
     * listener.
     */
    public interface Callback{
        public void click(View v);
    }

    public CollectedCourseAdapter(Context context, List<CollectedCourseBean> listFiles, CollectedCourseAdapter.Callback callback) {
        this.context = context;
        this.mData = listFiles;
        mCallback=callback;
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws.
     */
    public void setList(List<CollectedCourseBean> listFiles) {
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    public void addList(List<CollectedCourseBean> listFiles) {
        // Appends in place, so mData must not be null; passing null to the constructor and then
        // calling addList before setList fails here.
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
        // Position is used as the id, so an id follows the row's place in the list rather than the
        // course.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view gets a fresh holder stored in its tag; a recycled one gets its holder back
        // from that tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_collect_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mData is read without a null check; while mData is null, getCount returns 0, so getView
        // is not asked for any row.
        final CollectedCourseBean bean = mData.get(position);
        // With a null bean the row keeps the values and delete listener left from its previous
        // use.
        if(bean != null) {
            ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
            holder.tvName.setText(bean.getName());
            holder.tvPrice.setText("¥"+bean.getPrice());
            holder.tvTotalHours.setText("总学时:"+bean.getTotal_hours());
            holder.tvTime.setText("收藏时间:"+bean.getTime());
            // Set again on every bind so the posted id belongs to the bean now shown. bean is
            // final so the listener can capture it.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DeleteItemEvent(bean.getId()));
                }
            });
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Passes the click straight to the Callback from the constructor; a null callback would
        // throw here.
        mCallback.click(v);
    }

    /**
     * Keeps the looked-up row views so a recycled row does not search its layout again.
     */
    static class ViewHolder {
        @Bind(R.id.iv_item_course_image)
        ImageView ivImage;
        @Bind(R.id.tv_item_course_name)
        TextView tvName;
        @Bind(R.id.tv_item_course_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_course_time)
        TextView tvTime;
        @Bind(R.id.tv_item_course_total_hours)
        TextView tvTotalHours;
        @Bind(R.id.tv_item_delete)
        TextView tvDelete;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
