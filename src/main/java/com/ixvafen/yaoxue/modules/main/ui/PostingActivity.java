/*
 * A screen where the user writes a titled post with one picture and submits it through
 * PostingPresenterImpl. A grid cell past the shown images opens a bottom sheet, and its picker
 * button checks storage permission before it opens ImageSelector. The picked path is compressed
 * and sent to presenter.doUploadImage. onUploadImageSuccess stores the returned file name, which
 * the post button needs. A DelPostImageEvent, received only between onStart and onStop, removes an
 * image and clears that name, so another upload is needed before posting.
 */
package com.ixvafen.yaoxue.modules.main.ui;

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
import com.ixvafen.yaoxue.adapter.PostImageAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.PostImageBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.event.DelPostImageEvent;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.utils.ApiUtil;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.ImagePickerImageLoader;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextWatcherUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.PostingPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.PostingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the presenter's view: the presenter reports back through the PostingView
 * callbacks, and grid taps arrive in onItemClick.
 */
public class PostingActivity extends BaseMvpActivity<PostingView, PostingPresenterImpl> implements PostingView,
        AdapterView.OnItemClickListener {

    private static final String TAG = PostingActivity.class.getName();


    /**
     * onRequestPermissionsResult matches on this code to know the grant came from the picker
     * request.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 124;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_posting_title)
    DeletableEditText mEtTitle;
    @Bind(R.id.et_posting_content)
    DeletableEditText mEtContent;
    @Bind(R.id.gridView_post_img)
    GridView mGridViewImg;
    @Bind(R.id.btn_post)
    Button mBtnPost;

    /**
     * If the picker returns several paths, this keeps only the last one.
     */
    private String mImgPath; // 图片的本地path;

    /**
     * Both fields are set in onUploadImageSuccess. The name is sent with the post, and a null name
     * makes onClick refuse to post.
     */
    private String mResponseImgUrl;
    private String mResponseImgName;
    PostImageAdapter mPostImageAdapter;
    /**
     * The adapter is built on this same list object, so changing it here and calling
     * notifyDataSetChanged refreshes the grid. After an upload it holds exactly one item.
     */
    List<PostImageBean> mImageData = new ArrayList<>();

    Holder holder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posting);
        // Binding must run before initTitle and initView, because the bound fields are null until
        // then.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();

    }

    @Override
    public PostingPresenterImpl initPresenter() {
        return new PostingPresenterImpl(this);
    }

    private void initTitle() {

        mTitleBar.setTitle(0, "", "发帖", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostingActivity.this.finish();
            }
        });
    }

    private void initView() {
        // Each field gets its own TextWatcherUtil, built with 20 for the title and 140 for the
        // content.
        mEtTitle.addTextChangedListener(new TextWatcherUtil(this, mEtTitle, 20));
        mEtContent.addTextChangedListener(new TextWatcherUtil(this, mEtContent, 140));
    }

    private void initData() {
        mPostImageAdapter = new PostImageAdapter(this, mImageData);
        mGridViewImg.setAdapter(mPostImageAdapter);
        mGridViewImg.setOnItemClickListener(this);
    }

    @OnClick(R.id.btn_post)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                // The checks run in order and the first failure shows its toast. A title of only
                // spaces trims to empty, so it fails even if the content is filled.
                if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入标题", 1000);
                } else if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入内容", 1000);
                } else if (TextUtils.isEmpty(mResponseImgName)) {
                    ToastUtil.show(this, "请上传配图", 1000);
                } else {

                    // The arguments are content, uploaded file name, member id, title and token,
                    // with the texts trimmed as in the checks.
                    presenter.doPosting(mEtContent.getText().toString().trim(),
                            mResponseImgName,
                            App.getInstance().getUserInfo().getMid(),
                            mEtTitle.getText().toString().trim(),
                            App.getInstance().getToken());
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter's data. The name is cleared because
     * only one uploaded name is tracked, whatever position is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelPostImageEvent event) {
        if (mImageData != null) {
            mImageData.remove(event.position);
            mResponseImgName = null;
            mPostImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so delete events reach the screen only
        // while it is started.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only a tap at or past the number of images opens the sheet. With one image, position 0
        // does nothing and position 1 opens it.
        if (position >= mImageData.size()) {
            showSelectImgDialog();
        }
    }

    /**
     * The picker button opens the picker at once if storage access is granted. Otherwise it asks
     * for it, and the picker then opens from onRequestPermissionsResult.
     */
    OnClickListener dialogClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.action_image_picker_bt:
                    if (ContextCompat.checkSelfPermission(PostingActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 申请动态权限
                        ActivityCompat.requestPermissions(PostingActivity.this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        selectImage();
                    }
                    break;

                case R.id.action_sheet_cancel_bt:
                    dialog.dismiss();
                    break;
            }
            // This runs after the switch, so every click closes the sheet, including the picker
            // button.
            dialog.dismiss();
        }
    };

    private void showSelectImgDialog() {
        // A new holder and dialog are built on each open.
        holder = new ViewHolder(R.layout.dialog_select_image_layout);

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(dialogClickListener)
                .create();
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002, with RESULT_OK and non-null data, is handled; other results only
        // reach super.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                //拿到图片
                List<String> pathList = data.getStringArrayListExtra("select_result");
                for (String path : pathList) {
                    LogUtil.e("ImagePath", path);
                    mImgPath = path;
                }
                // If the list is empty, mImgPath keeps its earlier value, which may be null.
                File imgFile = ImageManager.compressBiamp(mImgPath, 80);
                // A picked file that is no image gives no file and nothing is uploaded.
                if (imgFile != null) {
                    presenter.doUploadImage(imgFile);
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file", under the file's own name, through
     * ApiUtil.uploadMemberIcon. It logs the returned file name, or "error" on failure.
     */
    private void upLoad(File imgFile) {

        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imgFile.getName(), fileRQ);

        ApiUtil.uploadMemberIcon(part).enqueue(new Callback<HttpResult<InfoResult<UploadResult>>>() {
            @Override
            public void onResponse(Call<HttpResult<InfoResult<UploadResult>>> call, Response<HttpResult<InfoResult<UploadResult>>> response) {
                LogUtil.e("TAG", response.body().getData().getInfo().getFilename());

            }

            @Override
            public void onFailure(Call<HttpResult<InfoResult<UploadResult>>> call, Throwable t) {
                LogUtil.e("TAG", "error");
            }
        });
    }

    @Override
    public void onUploadImageSuccess(UploadResult uploadResult) {
        // Clearing before adding replaces any earlier picture, so the grid and the stored name
        // always refer to the latest upload.
        mResponseImgName = uploadResult.getFilename();
        mResponseImgUrl = uploadResult.getUrl();
        mImageData.clear();

        PostImageBean imgBean = new PostImageBean();
        imgBean.setImgUrl(uploadResult.getUrl());
        mImageData.add(imgBean);
        mPostImageAdapter.setList(mImageData);
    }

    @Override
    public void onPostingSuccess(IdResultBean idResultBean) {
        ToastUtil.show(this, "发帖成功");
        // Opens CircleActivity; this activity is not finished here.
        UIUtils.startActivity(this, CircleActivity.class);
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
        // The loading dialog is closed first for every error. Only "-2" and "-1" get a toast;
        // other messages are just logged.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            // On "-2", the token and user info are cleared before LoginActivity opens, so the
            // stale login is not reused.
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // The picker opens only once storage is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
                break;
            default:
                // Request codes not started here go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void selectImage() {
        // Configures a single selection with a camera entry, colours from app resources, and file
        // path "/temp/picture".
        ImageConfig imageConfig = new ImageConfig.Builder(
                new ImagePickerImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.white))
                .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                .titleTextColor(getResources().getColor(R.color.Weak_color6))
                .singleSelect()
                .singleSelect()
                .showCamera()
                .filePath("/temp/picture")
                .build();
        ImageSelector.open(this, imageConfig);
    }
}
