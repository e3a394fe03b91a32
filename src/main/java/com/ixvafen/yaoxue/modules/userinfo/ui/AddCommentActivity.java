/*
 * Screen where the user rates an order and writes a comment, optionally with pictures, then posts
 * it through the presenter. Images enter through a bottom dialog, a storage permission check, the
 * picker activity and onActivityResult. There each picked file is compressed and uploaded, and
 * onUploadImageSuccess appends the server's name and URL to mImageData. The grid adapter shares
 * that list. DelPostImageEvent removes entries from it while the screen is started. The confirm
 * button checks content and score, joins the stored image names, and sends everything with the
 * order number taken from the launching intent. Server errors in showErrorMsg can send the user to
 * login or close the screen.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.AddCommentImageAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.PostImageBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.event.DelPostImageEvent;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.ImagePickerImageLoader;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextWatcherUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.CommentPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.CommentView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发表评论
 */

public class AddCommentActivity extends BaseMvpActivity<CommentView, CommentPresenterImpl> implements CommentView, AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rating_bar_composite)
    RatingBar mRatingBar;
    @Bind(R.id.edt_add_comment_content)
    DeletableEditText mEdtContent;
    @Bind(R.id.gridView_add_comment_add_image)
    GridView mGridViewImg;
    @Bind(R.id.btn_confirm_add)
    Button mBtnConfirm;


    /**
     * Whole-star score taken from the rating bar; it stays 0 until the user rates, and confirm
     * refuses a score of 0.
     */
    private int mScore;
    /**
     * Order number read from the "order_no" intent extra and passed unchanged to doAddComment.
     */
    private String mOrderNo;
    /**
     * Shared with mImageAdapter, so any add or remove here must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    List<PostImageBean> mImageData =new ArrayList<>();
    AddCommentImageAdapter mImageAdapter;
    Holder holder;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 123;
    /**
     * Path of the most recently picked image, passed to the compressor.
     */
    private String mImgPath;
    /**
     * Comma-joined server file names of the uploaded images, rebuilt from mImageData on each
     * confirm press.
     */
    private String mImgNames = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // Binding must come before initTitle and initView, which use the bound fields.
        ButterKnife.bind(this);

        mOrderNo = getIntent().getStringExtra("order_no");

        initTitle();
        initView();
    }

    @Override
    public CommentPresenterImpl initPresenter() {
        return new CommentPresenterImpl(this);
    }

    /**初始化标题*/
    private void initTitle() {
        mTitleBar.setTitle(0, "",
                "发表评论", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The back icon closes the screen without posting anything.
                finish();
            }
        });
    }

    private void initView() {
        mEdtContent.addTextChangedListener(new TextWatcherUtil(this, mEdtContent, 140));
        // The adapter gets the same list instance that uploads append to and delete events remove
        // from.
        mImageAdapter =new AddCommentImageAdapter(this,mImageData);
        mGridViewImg.setAdapter(mImageAdapter);
        mGridViewImg.setOnItemClickListener(this);

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars becomes a score of 3 and half a star
                // becomes 0.
                mScore= (int) rating;
                LogUtil.e("mScore==", mScore);
            }
        });
    }

    @OnClick({R.id.btn_confirm_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                // Checks run in order: empty text after trimming is reported first, and only then
                // a missing score.
                if (TextUtils.isEmpty(mEdtContent.getText().toString().trim())){
                    ToastUtil.show(this,"请输入评论内容",1000);
                }else if (mScore<=0){
                    ToastUtil.show(this,"请评分",1000);
                }else {
                    //图片名以逗号分隔
                    mImgNames = "";
                    if (!mImageData.isEmpty()){
                        // The last name gets no trailing comma, so names [a, b, c] become "a,b,c".
                        for (int i = 0; i < mImageData.size(); i++) {
                            if (i==mImageData.size()-1){
                                mImgNames =mImgNames+mImageData.get(i).getImgName();
                            }else {
                                mImgNames=mImgNames+mImageData.get(i).getImgName()+",";
                            }
                        }
                    }
                    // The score is sent as a string, e.g. 4 becomes "4"; with no images the names
                    // argument is the empty string.
                    presenter.doAddComment(mEdtContent.getText().toString().trim(), mImgNames, App.getInstance().getUserInfo().getMid(),
                            mOrderNo,""+mScore, App.getInstance().getToken());
                }
                break;
        }
    }

    /**删除图片
     * 通过EventBus方式传递*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelPostImageEvent event) {
        // Removes the entry at the event's position and redraws the grid, so that image's name is
        // left out of the next confirm.
        if (mImageData!=null){
            mImageData.remove(event.position);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so delete events posted while the screen is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**添加图片*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the image count open the source dialog; clicking an existing image
        // does nothing here.
        if(position>=mImageData.size()){
            showSelectImgDialog();
        }
    }

    private void showSelectImgDialog(){
        // The holder inflates the dialog layout whose picker and cancel buttons
        // dialogClickListener handles.
        holder=new ViewHolder(R.layout.dialog_select_image_layout);
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(dialogClickListener)
                .create();

        dialog.show();
    }

    /**
     * Handles both dialog buttons; the final dismiss runs after every click, so the dialog always
     * closes.
     */
    OnClickListener dialogClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.action_image_picker_bt:
                    // Without storage permission, the picker opens from onRequestPermissionsResult
                    // once permission is granted, not from here.
                    if (ContextCompat.checkSelfPermission(AddCommentActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddCommentActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        //加载图片
                        selectImage();
                    }
                    break;
                case R.id.action_sheet_cancel_bt:
                    dialog.dismiss();
                    break;
            }
            dialog.dismiss();
        }

    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Our storage request code leads back to the picker once storage is granted. Other codes
            // go to the superclass.
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                // A denied or empty result opens nothing, and the user must tap the add cell
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Configures a single-pick image selector with a camera option that saves to "/temp/picture".
     * It then opens the selector, whose result comes back through onActivityResult.
     */
    private void selectImage() {
        //配置选项
        ImageConfig imageConfig
                = new ImageConfig.Builder(new ImagePickerImageLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.white))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.Weak_color6))
                //开启单选
                .singleSelect()
                .singleSelect()
                .showCamera()
                // 保存文件的路径
                .filePath("/temp/picture")
                .build();

        //启动Picker
        ImageSelector.open(AddCommentActivity.this, imageConfig);
    }



    /**
     * 图片选择结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1002 that are OK and carry data are read; the path list
        // comes from the "select_result" extra.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                //只有单选一张图片
                for (String path : pathList) {
                    LogUtil.e( "ImagePath", path);
                    mImgPath = path;
                }
                // Compresses the picked image with the argument 80 before the upload, which
                // reports back through onUploadImageSuccess.
                File imgFile = ImageManager.compressBiamp(mImgPath, 80);
                // A picked file that is no image gives no file and nothing is uploaded.
                if (imgFile != null) {
                    presenter.doUploadImage(imgFile);
                }
            }
        }
    }

    /**
     * 上传图片成功的回调
     */
    @Override
    public void onUploadImageSuccess(UploadResult uploadResult) {
        // Stores the server's URL for display and its file name for the comma-joined list sent on
        // confirm.
        PostImageBean imgBean =new PostImageBean();
        imgBean.setImgUrl(uploadResult.getUrl());
        imgBean.setImgName(uploadResult.getFilename());
        mImageData.add(imgBean);
        mImageAdapter.notifyDataSetChanged();
    }



    @Override
    public void onAddCommentSuccess(IdResultBean idResultBean) {
    }


    @Override
    public void showLoading() {
        // Uses the loadingDialog that the base activity provides.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    @Override
    public void showErrorMsg(String msg) {
        // The loading dialog is closed first so it stays hidden on every error path.
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        // "-2" clears the stored token and user info and opens login, "-1" only shows a toast, and
        // any other message closes the screen.
        if (msg.equals("-2")){
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        }else if (msg.equals("-1")){
            ToastUtil.show(this, "非法请求");
        }else {
            finish();
        }
    }
}
