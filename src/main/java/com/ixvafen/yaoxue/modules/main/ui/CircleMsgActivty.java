/*
 * Shows one circle post with its comments and lets the user add a comment and like or unlike
 * comments. The post arrives as a Parcelable extra. initView fills a list header from it and
 * attaches an adapter over mCommentBeanList, and then onCreate asks the presenter for the
 * comments. Each successful post, like or unlike starts a fresh fetch, and getCommentSuccess
 * refills the same list in place. Click events reach onMessage through EventBus only between
 * onStart and onStop.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CircleMsgCommentAdapter;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;
import com.ixvafen.yaoxue.common.event.CircleMsgClickEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.CircleImageView;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.CircleMsgPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleMsgView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMsgActivty extends BaseMvpActivity<CircleMsgView, CircleMsgPresenterImpl> implements CircleMsgView {

    @Bind(R.id.title_bar)
    TitleBar title_bar;
    @Bind(R.id.lv_comment)
    ListView lv_comment;
    @Bind(R.id.et_publish)
    EditText et_publish;

    CircleImageView iv_user_head;
    TextView tv_user_name;
    TextView tv_zan_num;
    TextView tv_comment_num;
    TextView tv_title;
    TextView tv_time;
    TextView tv_content;
    ImageView iv_content;

    private View headView;
    private CircleMsgBean mCircleMsgBean;
    private List<CircleDetailCommentBean> mCommentBeanList;
    private CircleMsgCommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_msg_activty);
        ButterKnife.bind(this);

        // Must be read before initView and the first fetch, because both dereference it; an intent
        // without "circle_msg_bean" leaves it null and they fail.
        mCircleMsgBean = getIntent().getParcelableExtra("circle_msg_bean");
        initTitle();
        initView();
        // Comments are requested only after initView has created the list and adapter, so
        // getCommentSuccess has a list to fill.
        presenter.doGetComments(mCircleMsgBean.getId());
    }

    @Override
    public CircleMsgPresenterImpl initPresenter() {
        return new CircleMsgPresenterImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the page is
        // not visible are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        title_bar.setTitle(0, "", "详情", 0, "发帖", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.startActivity(CircleMsgActivty.this, PostingActivity.class);
            }
        });
        title_bar.setTitleColor(Color.BLACK);
        title_bar.setLeftImageResource(R.drawable.nav_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        headView = UIUtils.inflate(R.layout.layout_coment_head);
        // The header is added before setAdapter, so the post shows as row 0 above the comments and
        // comment positions in the ListView are shifted by one.
        lv_comment.addHeaderView(headView);

        iv_content = (ImageView) headView.findViewById(R.id.iv_content);
        iv_user_head = (CircleImageView) headView.findViewById(R.id.iv_user_head);
        tv_user_name = (TextView) headView.findViewById(R.id.tv_user_name);
        tv_zan_num = (TextView) headView.findViewById(R.id.tv_zan_num);
        tv_comment_num = (TextView) headView.findViewById(R.id.tv_comment_num);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);

        //init data
        ImageManager.getInstance().displayImage(mCircleMsgBean.getHead_img(), iv_user_head, ImageManager.getItemOptions());
        ImageManager.getInstance().displayImage(mCircleMsgBean.getImage(), iv_content, ImageManager.getItemOptions());
        tv_user_name.setText(mCircleMsgBean.getNickname());
        tv_zan_num.setText(mCircleMsgBean.getLike());
        tv_comment_num.setText(mCircleMsgBean.getComment());
        tv_title.setText(mCircleMsgBean.getTitle());
        tv_time.setText(mCircleMsgBean.getTime());
        tv_content.setText(mCircleMsgBean.getContent());

        mCommentBeanList = new ArrayList<>();
        // The adapter holds this same list object, so getCommentSuccess clears and refills it
        // instead of assigning a new list, and then notifies the adapter.
        mAdapter = new CircleMsgCommentAdapter(this, mCommentBeanList);
        lv_comment.setAdapter(mAdapter);
    }

    @Override
    public void getCommentSuccess(List<CircleDetailCommentBean> commentBeanListResult) {
        // Replaces the whole list, so a fetch after posting or liking shows the server's current
        // comments without duplicates.
        mCommentBeanList.clear();
        mCommentBeanList.addAll(commentBeanListResult);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void postCommentSuccess(CommentResultBean bean) {
        presenter.doGetComments(mCircleMsgBean.getId());
        // The input is cleared only after the server accepts the comment, so the text stays in the
        // box if the post fails.
        et_publish.setText("");
        ToastUtil.show(this, "提交评论成功");
    }

    @Override
    public void replyLikeSuccess(CommentDoLikeBean bean) {
        ToastUtil.show(this, "点赞", 1000);
        presenter.doGetComments(mCircleMsgBean.getId());
    }

    @Override
    public void cancelReplyLikeSuccess(CommentDoLikeBean bean) {
        ToastUtil.show(this, "取消点赞", 1000);
        presenter.doGetComments(mCircleMsgBean.getId());
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // Two codes are handled: "-2" sends the user to the login screen, and "-1" shows an
        // illegal-request toast. Any other message is only logged after the dialog is dismissed.
        if (msg.equals("-2")) {
            ToastUtil.show(CircleMsgActivty.this, "登录信息已过期，请重新登录");
            UIUtils.startActivity(CircleMsgActivty.this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(CircleMsgActivty.this, "非法请求");
        }
    }

    @OnClick(R.id.btn_publish)
    public void btn_publish(View view) {
        // The trimmed text is sent as it is, and an empty string is still passed to the presenter.
        String comment = et_publish.getText().toString().trim();
        presenter.doPostComments(mCircleMsgBean.getId(), comment);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(CircleMsgClickEvent event) {
        // Style 0 is a like toggle, and style 1 opens the reply screen with request code 0; other
        // values do nothing.
        switch (event.clickEventStyle) {
            case 0:
                // A flag of "true" cancels the like, and any other value, including null, adds
                // one; putting the literal first keeps a null flag from throwing.
                if ("true".equals(event.isLikeClickEvent.isLikeFlag)) {
                    presenter.doCancelLike(event.isLikeClickEvent.msg_id);
                } else {
                    presenter.doLike(event.isLikeClickEvent.msg_id);
                }
                break;
            case 1:
                UIUtils.startActivityForResult(this, CircleMsgCmetReviewActivity.class, 0);
                break;
        }
    }
}
