/*
 * Supplies rows for a list of comments, each showing an avatar, nickname, star rating, time, text,
 * up to six picture thumbnails and an optional reply block. Data enters through the two-argument
 * constructor, setList or addList, and the last two call notifyDataSetChanged so the list queries
 * getCount and getView again. getView reuses row views by keeping a ViewHolder, whose fields
 * ButterKnife fills, as each row's tag. Tapping a thumbnail starts PhotoViewPagerActivity with the
 * comment's whole image array and the tapped position.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.views.CircleImageView;
import com.ixvafen.yaoxue.modules.main.ui.PhotoViewPagerActivity;

import java.util.List;

public class JigouCommentAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start the photo screen. The intent adds no new-task flag,
     * so this should be an Activity context.
     */
    private Context context;

    /**
     * Leaves mData null, so getCount reports 0 until setList supplies a list. setList has to come
     * before addList, because addList appends to the existing list.
     */
    public JigouCommentAdapter(Context context) {
        this.context = context;
    }

    private List<JigouCommentBean> mData;

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear after
     * the next notifyDataSetChanged.
     */
    public JigouCommentAdapter(Context context, List<JigouCommentBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Swaps in a new list reference and redraws. Passing null empties the display, because
     * getCount treats null as zero rows.
     */
    public void setList(List<JigouCommentBean> listFiles) {
        this.mData = listFiles;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, which is the one handed to the constructor or setList,
     * so that caller's list grows too. It needs a non-null list that supports addAll; an
     * unmodifiable list throws UnsupportedOperationException.
     */
    public void addList(List<JigouCommentBean> listFiles) {
        this.mData.addAll(listFiles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never calls getView on a missing list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // With a list present, an out-of-range position throws from List.get, as usual for
        // java.util.List.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setList or addList.
        return position;
    }

    /**
     * Binds one comment into a row. It reuses convertView when given and creates a row plus holder
     * otherwise, then sets text, rating, thumbnails and the reply block. Each visibility and
     * listener is set on every pass, so nothing from a previous comment lingers in a recycled row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied; the list's default row layout params are used instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_jigou_comment, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the reuse branch below skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads mData directly, relying on getCount having returned a size that covers this
        // position.
        final JigouCommentBean bean = mData.get(position);
        // A null entry leaves every view exactly as it was last bound, which for a recycled row is
        // the previous comment's content.
        if (bean != null) {
            ImageManager.getInstance().displayImage(bean.getHead_img(), holder.ivHead, ImageManager.getUserHeadOptions());
            holder.tvName.setText(bean.getNickname());
            // The score is passed straight to setRating, so its scale must match the RatingBar's
            // star count.
            holder.ratingBarStar.setRating(bean.getScore());
            holder.tvTime.setText(bean.getTime());
            holder.tvCommentContent.setText(bean.getContent());
            // Picks one branch by image count. Each branch sets all six thumbnail visibilities,
            // because a recycled row may carry a different count. Example: with 4 images, slots 1
            // to 4 become VISIBLE and slots 5 and 6 INVISIBLE. With 0 images all six are GONE.
            // Counts of 6 or more share the last branch.
            if (bean.getImage().length == 0) {
                holder.ivImage1.setVisibility(View.GONE);
                holder.ivImage2.setVisibility(View.GONE);
                holder.ivImage3.setVisibility(View.GONE);
                holder.ivImage4.setVisibility(View.GONE);
                holder.ivImage5.setVisibility(View.GONE);
                holder.ivImage6.setVisibility(View.GONE);
            } else if (bean.getImage().length == 1) {
                //显示第一个
                holder.ivImage1.setVisibility(View.VISIBLE);
                // A new listener is attached on every bind, capturing the final bean, so a
                // recycled row opens the current comment's pictures rather than an earlier
                // comment's.
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        // The whole image array is sent, not just the thumbnails shown, and
                        // "index" chooses which picture the viewer starts on, here the first.
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                // INVISIBLE keeps a view's space in the layout while GONE removes it. With one
                // image, slots 2 and 3 hold their space beside slot 1, and slots 4 to 6 collapse.
                holder.ivImage2.setVisibility(View.INVISIBLE);
                holder.ivImage3.setVisibility(View.INVISIBLE);
                holder.ivImage4.setVisibility(View.GONE);
                holder.ivImage5.setVisibility(View.GONE);
                holder.ivImage6.setVisibility(View.GONE);
                // Images are requested only after the visibilities are set. The same display
                // options as the avatar are used for these thumbnails.
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
            } else if (bean.getImage().length == 2) {
                //显示前两个
                holder.ivImage1.setVisibility(View.VISIBLE);
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                // The index passed for each slot is its zero-based position in the array, so slot
                // 2 opens at picture 1.
                holder.ivImage2.setVisibility(View.VISIBLE);
                holder.ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",1);
                        context.startActivity(intent);
                    }
                });
                // With two images the third slot stays INVISIBLE, keeping its space, while slots 4
                // to 6 are GONE.
                holder.ivImage3.setVisibility(View.INVISIBLE);
                holder.ivImage4.setVisibility(View.GONE);
                holder.ivImage5.setVisibility(View.GONE);
                holder.ivImage6.setVisibility(View.GONE);
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[1], holder.ivImage2, ImageManager.getUserHeadOptions());
            } else if (bean.getImage().length == 3) {
                //显示前三个
                holder.ivImage1.setVisibility(View.VISIBLE);
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage2.setVisibility(View.VISIBLE);
                holder.ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",1);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage3.setVisibility(View.VISIBLE);
                holder.ivImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",2);
                        context.startActivity(intent);
                    }
                });
                // With exactly three images, slots 4 to 6 all collapse with GONE, so no empty
                // space remains below the first three.
                holder.ivImage4.setVisibility(View.GONE);
                holder.ivImage5.setVisibility(View.GONE);
                holder.ivImage6.setVisibility(View.GONE);
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[1], holder.ivImage2, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[2], holder.ivImage3, ImageManager.getUserHeadOptions());
            } else if (bean.getImage().length == 4) {
                //显示前四个
                holder.ivImage1.setVisibility(View.VISIBLE);
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage2.setVisibility(View.VISIBLE);
                holder.ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",1);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage3.setVisibility(View.VISIBLE);
                holder.ivImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",2);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage4.setVisibility(View.VISIBLE);
                holder.ivImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",3);
                        context.startActivity(intent);
                    }
                });
                // With four images, slots 5 and 6 are INVISIBLE rather than GONE, so they keep the
                // space next to slot 4 instead of collapsing it.
                holder.ivImage5.setVisibility(View.INVISIBLE);
                holder.ivImage6.setVisibility(View.INVISIBLE);
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[1], holder.ivImage2, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[2], holder.ivImage3, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[3], holder.ivImage4, ImageManager.getUserHeadOptions());
            } else if (bean.getImage().length == 5) {
                //显示前五个
                holder.ivImage1.setVisibility(View.VISIBLE);
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage2.setVisibility(View.VISIBLE);
                holder.ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",1);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage3.setVisibility(View.VISIBLE);
                holder.ivImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",2);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage4.setVisibility(View.VISIBLE);
                holder.ivImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",3);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage5.setVisibility(View.VISIBLE);
                holder.ivImage5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",4);
                        context.startActivity(intent);
                    }
                });
                // With five images only slot 6 is kept as empty space.
                holder.ivImage6.setVisibility(View.INVISIBLE);
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[1], holder.ivImage2, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[2], holder.ivImage3, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[3], holder.ivImage4, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[4], holder.ivImage5, ImageManager.getUserHeadOptions());
            } else if (bean.getImage().length >= 6) {
                //显示六个
                holder.ivImage1.setVisibility(View.VISIBLE);
                // From here only the first six pictures get thumbnails. For example, with 8
                // images, slots show array entries 0 to 5, but the intent still carries all 8, so
                // the viewer can reach the last two by paging.
                holder.ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",0);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage2.setVisibility(View.VISIBLE);
                holder.ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",1);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage3.setVisibility(View.VISIBLE);
                holder.ivImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",2);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage4.setVisibility(View.VISIBLE);
                holder.ivImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",3);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage5.setVisibility(View.VISIBLE);
                holder.ivImage5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",4);
                        context.startActivity(intent);
                    }
                });
                holder.ivImage6.setVisibility(View.VISIBLE);
                holder.ivImage6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                        intent.putExtra("images",bean.getImage());
                        intent.putExtra("index",5);
                        context.startActivity(intent);
                    }
                });
                // Six load calls, one per slot, each reading an array index below 6, which the
                // length check above guarantees exists.
                ImageManager.getInstance().displayImage(bean.getImage()[0], holder.ivImage1, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[1], holder.ivImage2, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[2], holder.ivImage3, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[3], holder.ivImage4, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[4], holder.ivImage5, ImageManager.getUserHeadOptions());
                ImageManager.getInstance().displayImage(bean.getImage()[5], holder.ivImage6, ImageManager.getUserHeadOptions());
            }
            // When TextUtil.isEmpty reports no reply, the block is hidden without resetting its
            // text, so a recycled row keeps stale reply text, hidden from view.
            if (TextUtil.isEmpty(bean.getReply_content())) {
                holder.llCommentReply.setVisibility(View.GONE);
            } else {
                holder.llCommentReply.setVisibility(View.VISIBLE);
                // The text is set only in this branch, after the block is made visible, so every
                // shown reply block carries the current comment's reply.
                holder.tvCommentReply.setText(bean.getReply_content());
            }
        }
        // The same row view is returned whether it was newly inflated or reused, now holding this
        // position's data.
        return convertView;
    }

    /**
     * Caches the row's views so getView looks them up once per inflated row and not on every bind;
     * the fields are package-private so ButterKnife's binder can set them.
     */
    static class ViewHolder {
        @Bind(R.id.iv_jigou_comment_head)
        CircleImageView ivHead;
        @Bind(R.id.tv_jigou_comment_name)
        TextView tvName;
        @Bind(R.id.rating_bar_jigou_comment_star)
        RatingBar ratingBarStar;
        @Bind(R.id.tv_jigou_comment_time)
        TextView tvTime;
        @Bind(R.id.tv_jigou_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.iv_jigou_comment_image1)
        ImageView ivImage1;
        @Bind(R.id.iv_jigou_comment_image2)
        ImageView ivImage2;
        @Bind(R.id.iv_jigou_comment_image3)
        ImageView ivImage3;
        @Bind(R.id.iv_jigou_comment_image4)
        ImageView ivImage4;
        @Bind(R.id.iv_jigou_comment_image5)
        ImageView ivImage5;
        @Bind(R.id.iv_jigou_comment_image6)
        ImageView ivImage6;
        @Bind(R.id.tv_jigou_comment_reply)
        TextView tvCommentReply;
        @Bind(R.id.ll_jigou_comment_reply)
        LinearLayout llCommentReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
