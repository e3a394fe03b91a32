/*
 * Adapts a list of MyCourseBean records to course rows with image, name, price and total hours.
 * Each row also carries a status label or a comment button, chosen from the bean's is_use and
 * is_comment strings. The comment button opens AddCommentActivity for that row's order. The list
 * is held by reference and changed through setList or addList, each followed by
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddCommentActivity;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {

    private Context            context;
    /**
     * Null until a list is supplied; getCount then reports zero rows.
     */
    private List<MyCourseBean> mData;


    public MyCourseAdapter(Context context){
    	this.context = context;
    }

    public MyCourseAdapter(Context context, List<MyCourseBean> listFiles){
    	this.context = context;
    	mData = listFiles;
    }

    public void setList(List<MyCourseBean> listFiles) {
    	mData = listFiles;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list object, so the caller's list changes too; a list must already be
     * set.
     */
    public void addList(List<MyCourseBean> listFiles) {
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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// New rows are inflated and bound once; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_my_course, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

		final MyCourseBean bean = mData.get(position);
		if (bean != null) {
			ImageManager.getInstance().displayImage(bean.getImage(), holder.ivImage, ImageManager.getItemOptions());
			
			holder.tvName.setText(bean.getName());
			holder.tvPrice.setText("¥" + bean.getPrice());
			holder.tvTotalHours.setText("总学时:" + bean.getTotal_hours());
			// Both views are reset before the status branch because a recycled row may still have
			// the other state's visibility.
			holder.btnComment.setVisibility(View.GONE);
			holder.tvIsUse.setVisibility(View.VISIBLE);
			// Status cases: is_use "1" with is_comment "1" shows label "已完成" and hides the button.
			// is_use "1" with any other is_comment shows the button and hides the label. Any other
			// is_use shows "未核销". equals is called on both getters, so they must not return null
			// here.
			if(bean.getIs_use().equals("1")) {
				// This text is then either replaced by "已完成" or hidden along with the label in the
				// inner branch.
				holder.tvIsUse.setText("已核销");
				if(bean.getIs_comment().equals("1")) {
					holder.btnComment.setVisibility(View.GONE);
					holder.tvIsUse.setVisibility(View.VISIBLE);
					holder.tvIsUse.setText("已完成");
				} else {
					holder.btnComment.setVisibility(View.VISIBLE);
					holder.tvIsUse.setVisibility(View.GONE);
				}
			} else {
				holder.tvIsUse.setText("未核销");
			}
			// The listener is set again on every bind, so a recycled button opens the comment
			// screen for the current bean. The bean's order number is passed under the "order_no"
			// extra.
			holder.btnComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AddCommentActivity.class);
					intent.putExtra("order_no", bean.getOrder_no());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_item_course_image)
		ImageView ivImage;
		@Bind(R.id.tv_item_course_name)
		TextView tvName;
		@Bind(R.id.tv_item_course_price)
		TextView tvPrice;
		@Bind(R.id.tv_item_course_total_hours)
		TextView tvTotalHours;
		@Bind(R.id.tv_item_course_is_use)
		TextView tvIsUse;
		@Bind(R.id.btn_item_course_comment)
		Button btnComment;


        ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
    }
}
