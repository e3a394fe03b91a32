/*
 * Supplies a list widget with one row per collected book, backed by a list that the caller can
 * replace or extend. getView inflates the row layout only when no recycled view is given. It then
 * keeps a ViewHolder in the view's tag and fills it from the bean at that position. The delete
 * label does not remove anything itself: it posts a DeleteBookEvent carrying the bean on the
 * default EventBus, so a subscriber does the removal. setList and addList both call
 * notifyDataSetChanged so the widget redraws.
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
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.common.event.DeleteBookEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectedBookAdapter extends BaseAdapter {

    private Context context;
    private List<CollectedBookBean> mData;

    /**
     * mData stays null here, so getCount reports 0 until setList runs. setList must also come
     * before addList, because addList appends to mData.
     */
    public CollectedBookAdapter(Context context) {
        this.context = context;
    }

    public CollectedBookAdapter(Context context, List<CollectedBookBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    public void setList(List<CollectedBookBean> listFiles) {
        // Keeps the caller's list object rather than a copy, so later changes the caller makes
        // appear after the next notify.
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    public void addList(List<CollectedBookBean> listFiles) {
        // Appends in place to whatever list was last given to the constructor or setList.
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
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh inflate builds a holder. A recycled view already carries its holder in the
        // tag, which avoids repeating the view lookups.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_book, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads mData directly; the widget asks only for positions below getCount, which is 0
        // while mData is null.
        final CollectedBookBean bean = mData.get(position);
        // A null entry skips binding, so a recycled row keeps the text and delete listener of the
        // bean it showed before.
        if(bean != null) {
            ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
            holder.tvName.setText(bean.getName());
            holder.tvAuthor.setText("作者:"+bean.getAuthor());
            holder.tvPublish.setText("出版社:"+bean.getPublishing());
            holder.tvPrice.setText("¥"+bean.getPrice());
            holder.tvTime.setText("收藏时间:"+bean.getTime());
            // The listener is replaced on every bind, so a click always carries the bean of the
            // row's current position and not the one it showed before recycling.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DeleteBookEvent(bean));
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views once they are found, so scrolling reuses them instead of searching the
     * layout again.
     */
    static class ViewHolder {
        @Bind(R.id.iv_item_book_image)
        ImageView ivImage;
        @Bind(R.id.tv_item_book_name)
        TextView tvName;
        @Bind(R.id.tv_item_book_publish)
        TextView tvPublish;
        @Bind(R.id.tv_item_book_author)
        TextView tvAuthor;
        @Bind(R.id.tv_item_book_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_book_collected_time)
        TextView tvTime;
        @Bind(R.id.tv_item_book_delete)
        TextView tvDelete;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
