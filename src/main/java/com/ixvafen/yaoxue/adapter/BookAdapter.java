/*
 * Lists books, one row per BookBean, showing cover, name, author, publisher and price. The data
 * list is held by reference: setList replaces it and addList appends to it, and both then redraw
 * the list. Rows are inflated from one layout and reused through a ViewHolder kept in the view's
 * tag.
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
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

public class BookAdapter extends BaseAdapter {

    /**
     * Leaves the list null, so the adapter shows no rows until setList is called. addList needs a
     * list to be set first, because it appends into that list.
     */
    public BookAdapter(Context context) {
        this.context = context;

    }

    public BookAdapter(Context context, List<BookBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    public void setList(List<BookBean> listFiles) {
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    public void addList(List<BookBean> listFiles) {
        this.mData.addAll(listFiles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_book, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BookBean bookBean = mData.get(position);


        // A null entry leaves a recycled row showing whatever it showed before. For each non-null
        // book, the delete and collected-time views of this layout are hidden.
        if (bookBean != null) {
            ImageManager.getInstance().displayImage(bookBean.getImage(), viewHolder.ivImage, ImageManager.getItemOptions());
            viewHolder.tvName.setText(bookBean.getName());
            // The labels are built into the text itself: author, publisher and a yuan sign, so a
            // price of 35 reads ¥35.
            viewHolder.tvAuthor.setText("作者:" + bookBean.getAuthor());
            viewHolder.tvPublish.setText("出版社:" + bookBean.getPublishing());
            viewHolder.tvPrice.setText("¥" + bookBean.getPrice());
            viewHolder.tv_item_book_delete.setVisibility(View.GONE);
            viewHolder.tv_item_book_collected_time.setVisibility(View.GONE);

        }
        return convertView;
    }

    private Context context;
    private List<BookBean> mData;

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
        @Bind(R.id.tv_item_book_delete)
         View tv_item_book_delete;
        @Bind(R.id.tv_item_book_collected_time)
         View tv_item_book_collected_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
