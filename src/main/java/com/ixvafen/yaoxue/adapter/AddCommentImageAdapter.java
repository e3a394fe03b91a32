/*
 * Feeds a grid of chosen post images, where each cell shows one image with a delete button and a
 * trailing add-picture cell follows while fewer than six are chosen. Rows come from one layout and
 * are reused through a ViewHolder kept in the view's tag and bound by ButterKnife. The delete
 * button does not change the list; it posts a DelPostImageEvent carrying the cell position on the
 * default EventBus. The adapter's list changes only through setList, which redraws the grid.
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

public class AddCommentImageAdapter extends BaseAdapter {

    private List<PostImageBean> list;
    private Context context;

    public AddCommentImageAdapter(Context context, List<PostImageBean> listFiles) {
        this.context = context;
        this.list = listFiles;
    }

    public void setList(List<PostImageBean> listFiles) {
          this.list = listFiles;
            notifyDataSetChanged();
    }

    public List<PostImageBean> getList() {
        return list;
    }


    // One extra cell for the "add" button until six images are chosen
    @Override
    public int getCount() {
        // For 3 images this returns 4, so position 3 is the add cell. For 6 it returns 6, and no
        // add cell is drawn. A null list gives 0, so getView is never asked for a row.
        return list == null ? 0 : list.size() == 6 ? 6 : (list == null ? 0 : list.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_post_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
  if (position == list.size()) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_add_picture, viewHolder.ivPostImg, ImageManager.getDefaultOptions());
            viewHolder.ivDel.setVisibility(View.INVISIBLE);
            if (list.size() == 6) {
                viewHolder.ivPostImg.setVisibility(View.GONE);
                viewHolder.ivDel.setVisibility(View.GONE);
            }
        } else {
            // Image cells must show the delete button again, because a recycled view may come from
            // the add cell, where it was hidden.
            viewHolder.ivDel.setVisibility(View.VISIBLE);
            PostImageBean postImageBean = list.get(position);
            if(postImageBean != null) {
                ImageLoader.getInstance().displayImage(postImageBean.getImgUrl(), viewHolder.ivPostImg, ImageManager.getDefaultOptions());
                // The listener captures this position, so the event names the cell index as it was
                // when the row was last drawn.
                viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("postImgDel###",position+"");
                        EventBus.getDefault().post(new DelPostImageEvent(position));                    }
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
