/*
 * Adapts a list of MyBookBean records to list rows showing a cover image, name, author, publisher
 * and price. The adapter holds the caller's list by reference: setList swaps it, and addList
 * appends to it. Both then call notifyDataSetChanged, so the list view queries getCount and
 * getView again. Row views are recycled through a ViewHolder kept in each view's tag, so getView
 * rewrites every field it shows.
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
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;

import java.util.List;

public class MyBookAdapter extends BaseAdapter {

    private Context            context;
    /**
     * Null until a list is supplied, which getCount reports as zero rows.
     */
    private List<MyBookBean> mData;


    public MyBookAdapter(Context context){
    	this.context = context;
    }

    public MyBookAdapter(Context context, List<MyBookBean> listFiles){
    	this.context = context;
    	mData = listFiles;
    }

    public void setList(List<MyBookBean> listFiles) {
    	mData = listFiles;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list object itself, so the caller's list grows as well; a list must
     * have been supplied through the constructor or setList first.
     */
    public void addList(List<MyBookBean> listFiles) {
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
		// The id is only the position, so it does not stay with an item when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated and bound only when no recycled view is offered; otherwise the holder
		// stored in the tag is reused, which avoids repeated view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_book, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

		final MyBookBean bean = mData.get(position);
		// A null element leaves the row's views untouched.
		if (bean != null) {
			// The cover is loaded asynchronously by ImageManager into the recycled ImageView,
			// using its item display options.
			ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
			
			holder.tvName.setText(bean.getName());
			
			holder.tvAuthor.setText("作者:" + bean.getAuthor());
			holder.tvPublish.setText("出版社:" + bean.getPublishing());
			holder.tvPrice.setText("¥" + bean.getPrice());
		}
		return convertView;
	}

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


        ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
    }
}
