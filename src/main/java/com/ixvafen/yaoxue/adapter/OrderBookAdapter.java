/*
 * Adapts a list of BookDetailBean records to order rows showing a thumbnail, name, author,
 * publisher and price. The list is held by reference and changed through setList or addList, and
 * each then calls notifyDataSetChanged so the view rebuilds its rows. getView recycles row views
 * through a ViewHolder kept in the view's tag.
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
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

public class OrderBookAdapter extends BaseAdapter {

    private Context            context;
    /**
     * Null until a list is supplied, which getCount reports as zero rows.
     */
    private List<BookDetailBean> mData;


    public OrderBookAdapter(Context context){
    	this.context = context;
    }

    public OrderBookAdapter(Context context, List<BookDetailBean> listFiles){
    	this.context = context;
    	mData = listFiles;
    }

    public void setList(List<BookDetailBean> listFiles) {
    	mData = listFiles;
        notifyDataSetChanged();
    }

    public void addList(List<BookDetailBean> listFiles) {
    	// Adds to the same list object the caller passed in earlier, so a list must already be
    	// set.
    	mData.addAll(listFiles);
        notifyDataSetChanged();
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

	public Object getItem(int position) {
		 return mData == null ? null : mData.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed before a
		// row.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflation and view lookup happen only for new rows; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_order_book, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

		final BookDetailBean bean = mData.get(position);
		// A null element leaves the row's views as they were.
		if (bean != null) {
			// Unlike the other book rows, the image comes from the bean's thumb and not an image
			// field.
			ImageManager.getInstance().displayImage(bean.getThumb(), holder.ivImage, ImageManager.getItemOptions());
			holder.tvName.setText(bean.getName());
			
			holder.tvAuthor.setText("作者:" + bean.getAuthor());
			holder.tvPublish.setText("出版社:" + bean.getPublishing());
			holder.tvPrice.setText("¥" + bean.getPrice());
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_item_order_book_image)
		ImageView ivImage;
		@Bind(R.id.tv_item_order_book_name)
		TextView tvName;
		@Bind(R.id.tv_item_order_book_publish)
		TextView tvPublish;
		@Bind(R.id.tv_item_order_book_author)
		TextView tvAuthor;
		@Bind(R.id.tv_item_order_book_price)
		TextView tvPrice;
		@Bind(R.id.tv_item_order_book_quantity)
		TextView tvQuantity;


        ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
    }
}
