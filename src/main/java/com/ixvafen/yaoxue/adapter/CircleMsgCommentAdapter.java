/*
 * Lists the comments on a circle post, one row per CircleDetailCommentBean, showing avatar, name,
 * floor number, relative time, content and like count. Rows come from one layout and are reused
 * through a ViewHolder kept in the view's tag. Unlike the post list, taps are sent on the default
 * EventBus. The like count posts a CircleMsgClickEvent of type 0 with the comment's like flag and
 * id, and the review button posts one of type 1 with no comment data.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.common.event.CircleMsgClickEvent;
import com.ixvafen.yaoxue.common.event.IsLikeClickEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.TimeUtils;
import com.ixvafen.yaoxue.common.views.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleMsgCommentAdapter extends BaseAdapter {


    private Context context;
    private List<CircleDetailCommentBean> listDatas;

    public CircleMsgCommentAdapter(Context context, List<CircleDetailCommentBean> listFiles) {
        this.context = context;
        this.listDatas = listFiles;
    }

    /**
     * Swaps the list reference and redraws; getCount then follows the new list's size, and a null
     * list gives no rows.
     */
    public void setListDatas(List<CircleDetailCommentBean> list) {
        this.listDatas = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return listDatas != null ? listDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {
        return (int) (listDatas != null ? position : null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CircleDetailCommentBean circleDetailCommentBean = listDatas.get(position);
        // Both values start empty so the click listeners have something final to capture when the
        // entry is null; such a row then sends empty strings.
        String msg_reply_id="";
        String isLikeFlag="";
        if (circleDetailCommentBean != null) {
            ImageManager.getInstance().displayImage(circleDetailCommentBean.getHead_img(), viewHolder.iv_user_head, ImageManager.getItemOptions());
            viewHolder.tv_user_name.setText(circleDetailCommentBean.getNickname());
            // Floors count from one: position 0 shows "1楼" and position 4 shows "5楼".
            viewHolder.tv_floor.setText((position+1)+"楼");
            viewHolder.tv_comment_time.setText(TimeUtils.getBetweenTimeByT(circleDetailCommentBean.getTime()));
            viewHolder.tv_comment_content.setText(circleDetailCommentBean.getContent());
            viewHolder.tv_zan_num.setText(circleDetailCommentBean.getLike());
           msg_reply_id=circleDetailCommentBean.getId();
            // Unlike the post list, the flag here is an int and is turned into text at bind time,
            // so a later change to the bean shows only after the row is bound again. Any nonzero
            // value gives "true".
            if (circleDetailCommentBean.getIs_like()==0){
                isLikeFlag="fasle";
            }else {
                isLikeFlag="true";
            }

        }


          final  String finalMsg_reply_id = msg_reply_id;
          final String finalIsLikeFlag = isLikeFlag;
        viewHolder.tv_zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EventBus.getDefault().post(new CircleMsgClickEvent(0, new IsLikeClickEvent(finalIsLikeFlag, finalMsg_reply_id)));
            }
        });
        // The review tap carries no position or comment id, so a receiver can't tell from the
        // event which comment was tapped.
        viewHolder.tv_review_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CircleMsgClickEvent(1));

            }
        });
        return convertView;
    }

    /**
     * A non-static inner class, so each holder references its adapter.
     */
    class ViewHolder {
        @Bind(R.id.iv_user_head)
        CircleImageView iv_user_head;
        @Bind(R.id.tv_user_name)  TextView tv_user_name;
        @Bind(R.id.tv_floor)
        TextView tv_floor;
        @Bind(R.id.tv_comment_time)
         TextView tv_comment_time;
        @Bind(R.id.tv_zan_num)
         TextView tv_zan_num;
        @Bind(R.id.tv_comment_content)
        TextView tv_comment_content;
        @Bind(R.id.rl_other_review) RelativeLayout rl_other_review;
        @Bind(R.id.tv_other_review)  TextView tv_other_review;
        @Bind(R.id.tv_review_btn) TextView tv_review_btn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
