/*
 * Lists circle posts, one row per CircleMsgBean, showing the author's name and avatar, the content
 * text and image, and the like and comment counts. Rows come from one layout, inflated with a
 * LayoutInflater made once in the constructor and reused through a ViewHolder kept in the view's
 * tag. Tapping the like count does not post on EventBus. It builds a CircleMsgClickEvent of type 0
 * wrapping an IsLikeClickEvent and hands it to the OnIsLikeListener given through
 * setOnIsLikeListener, so that listener must be set before such a tap.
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
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.common.event.CircleMsgClickEvent;
import com.ixvafen.yaoxue.common.event.IsLikeClickEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.views.CircleImageView;

import java.util.List;

public class CircleAdapter extends BaseAdapter {

    private Context context;
    private List<CircleMsgBean> listDatas;
    public OnIsLikeListener onIsLikeListener;
    public LayoutInflater layoutInflater;

    public CircleAdapter(Context context, List<CircleMsgBean> listFiles) {
        this.context = context;
        this.listDatas = listFiles;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws; no copy is made, so later changes to that list show
     * on the next redraw.
     */
    public void setListDatas(List<CircleMsgBean> list) {
        this.listDatas = list;
        notifyDataSetChanged();
    }

    public void setOnIsLikeListener(OnIsLikeListener onIsLikeListener) {
        this.onIsLikeListener = onIsLikeListener;
    }

    @Override
    public int getCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listDatas != null ? listDatas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_circle, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CircleMsgBean circleMsgBean = listDatas.get(i);
        // The id defaults to empty text so the click listener still has a final value to capture
        // when the entry is null.
        String msg_id = "";
        if (null != circleMsgBean) {
            viewHolder.tv_name.setText(circleMsgBean.getNickname());
            viewHolder.tv_zan_num.setText(circleMsgBean.getLike());
            viewHolder.tv_comment_num.setText(circleMsgBean.getComment());
            viewHolder.tv_content.setText(circleMsgBean.getContent());
            ImageManager.getInstance().displayImage(circleMsgBean.getImage(), viewHolder.iv_content, ImageManager.getItemOptions());
            ImageManager.getInstance().displayImage(circleMsgBean.getHead_img(), viewHolder.iv_user_head, ImageManager.getItemOptions());
            msg_id = circleMsgBean.getId();
        }
        final String finalMsg_id = msg_id;
        // A new listener is set on every bind, replacing the one left from the row this view last
        // showed.
        viewHolder.tv_zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No user or a null member id means no one is logged in. A toast then asks the user to log in
                // first, and no event is sent. A null entry has no message to like, so it sends none either.
                String mid = App.getInstance().getUserInfo() == null ? null : App.getInstance().getUserInfo().getMid();
                if (mid == null) {
                    ToastUtil.show(context,"请先登录",1000);
                } else if (circleMsgBean != null) {
                    // The like state is read from the bean at tap time, not at bind time: "0"
                    // becomes "false" and any other value becomes "true", so a bean whose flag is
                    // "1" sends "true" with its message id.
                    String isLinkFlag = circleMsgBean.getIs_like();
                    String isLike = isLinkFlag.equals("0") ? "false" : "true";
                    onIsLikeListener.onclick(new CircleMsgClickEvent(0, new IsLikeClickEvent(isLike, finalMsg_id)));
                }
            }
        });
        return convertView;
    }

    /**
     * Receives like taps; the adapter calls it with the event instead of dispatching the event
     * itself.
     */
    public interface OnIsLikeListener {
        void onclick(CircleMsgClickEvent event);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_comment_num)
        TextView tv_comment_num;
        @Bind(R.id.tv_zan_num)
        TextView tv_zan_num;
        @Bind(R.id.iv_content)
        ImageView iv_content;
        @Bind(R.id.iv_user_head)
        CircleImageView iv_user_head;
        @Bind(R.id.tv_content)
        TextView tv_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
