/*
 * Shows picked images in a grid, followed by a trailing add-picture cell. Taps on a delete icon
 * are posted through EventBus as a DelPostImageEvent carrying the row position. The adapter does
 * not remove the entry itself, so the event's handler must change the list and hand it back
 * through setList. getList returns the same list object the adapter holds.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.PostImageBean;
import com.ixvafen.yaoxue.common.event.DelPostImageEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostImageAdapter extends BaseAdapter {

    private Context            context;
    private List<PostImageBean> list;


    public PostImageAdapter( Context context, List<PostImageBean> listFiles){
    	this.context = context;
    	list = listFiles;
    }

    public void setList(List<PostImageBean> listFiles) {
    	list = listFiles;
        notifyDataSetChanged();
    }

    public List<PostImageBean> getList() {
    	return list;
    }

    @Override
    public int getCount() {
    	// Count examples: a null list gives 0. An empty list gives 1, the add cell. One image
    	// gives 1, that image alone with no add cell. Three images give 4: the images at positions
    	// 0 to 2 and the add cell at 3.
    	int count = 0;
    	if(list != null) {
    		if(list.size() == 1) {
        		count = 1;
        	} else if(list != null) {
        		count = list.size() + 1;
        	}
    	}
        return count;
    }

	public Object getItem(int position) {
		 return list == null ? null : list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_post_image, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
		// The position equal to list.size() is the extra add cell. Its icon is loaded as a
		// drawable URI through Universal Image Loader. Its delete icon is made INVISIBLE so the
		// icon keeps its space.
		if(position == list.size()) {
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_add_picture, holder.ivPostImg, ImageManager.getDefaultOptions());
			holder.ivDel.setVisibility(View.INVISIBLE);
			if(list.size() == 1) {
				holder.ivPostImg.setVisibility(View.GONE);
				holder.ivDel.setVisibility(View.GONE);
			}
		} else {
			// The delete icon is shown again because a recycled view may come from the add cell,
			// where it was hidden.
			holder.ivDel.setVisibility(View.VISIBLE);
			PostImageBean bean = list.get(position);
			if (bean != null) {
				ImageLoader.getInstance().displayImage(bean.getImgUrl(), holder.ivPostImg, ImageManager.getDefaultOptions());
				// The captured position is the index this row was bound with. The listener is
				// replaced on every bind, so a recycled row reports its current position.
				holder.ivDel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.e("postImgDel###", "" + position);
						EventBus.getDefault().post(new DelPostImageEvent(position));
					}
				});
			}
		}
		
		
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_item_post_add)
		ImageView ivPostImg;
		@Bind(R.id.iv_item_post_del)
		ImageView ivDel;


        ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
    }
}
