/*
 * Lets a signed-in user set a nickname, gender and head image and send them to the server. On
 * create it asks the presenter for the current member info and fills the form from the reply. The
 * head image goes through a bottom dialog, a storage permission check, the image picker,
 * compression and an upload, and submit sends only the filename that the upload returns. Submit
 * needs a non-blank nickname and an uploaded image, and a successful save closes the screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.ixvafen.yaoxue.common.utils.ImagePickerImageLoader;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextWatcherUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.CompletePresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.CompleteView;

import java.io.File;
import java.util.List;

public class CompleteInfoActivity extends BaseMvpActivity<CompleteView, CompletePresenterImpl>
        implements CompleteView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.edt_complete_info_nickname)
    DeletableEditText edtNickname;
    @Bind(R.id.rg_gender)
    RadioGroup rgGender;
    @Bind(R.id.rb_gender_male)
    RadioButton rbMale;
    @Bind(R.id.rb_gender_female)
    RadioButton rbFemale;
    @Bind(R.id.iv_complete_info_head)
    ImageView ivHead;
    @Bind(R.id.btn_complete_info_submit)
    Button btnSubmit;

    /**
     * Server filename from the last upload on this screen; it is null until then, which blocks
     * submit even when the member already has a head image.
     */
    private String mResponseImgName;
    /**
     * URL of the uploaded image, used only to show it in ivHead.
     */
    private String mResponseImgUrl;
    /**
     * Gender sent on submit; it is male until a radio button changes it.
     */
    private String gender = Constants.MALE;
    private static final String TAG = CompleteInfoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        initTitle();
        // Member info is requested right after binding and titling, and the reply fills the form
        // in onGetMemberInfoSuccess.
        presenter.doGetMemberInfo(App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
        // 初始化控件
        initView();
    }

    @Override
    public CompletePresenterImpl initPresenter() {
        return new CompletePresenterImpl(this);
    }

    private void initTitle() {
        // Only the centre title is set; the left side gets a back arrow that closes the screen.
        mTitleBar.setTitle(0, "", "完善资料", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteInfoActivity.this.finish();
            }
        });
    }

    private void initView() {
        edtNickname.addTextChangedListener(new TextWatcherUtil(this, edtNickname, 16));
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two gender buttons change gender; any other id leaves it as it was.
                switch (checkedId) {
                    case R.id.rb_gender_male: // 男
                        gender = Constants.MALE;
                        break;
                    case R.id.rb_gender_female: // 女
                        gender = Constants.FEMALE;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_complete_info_head, R.id.btn_complete_info_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_complete_info_head:
                showSelectImgDialog();
                break;
            case R.id.btn_complete_info_submit:
                // 完善资料
                if (TextUtils.isEmpty(edtNickname.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入昵称");
                } else if (TextUtils.isEmpty(mResponseImgName)) {
                    ToastUtil.show(this, "请上传头像");
                } else {
                    presenter.completeInfo(mResponseImgName, App.getInstance().getUserInfo().getMid()
                            , edtNickname.getText().toString().trim(), gender, App.getInstance()
                            .getToken());
                }
                break;
        }
    }

    @Override
    public void onUploadImageSuccess(UploadResult uploadResult) {

        // 图片返回结果
        mResponseImgName = uploadResult.getFilename();
        mResponseImgUrl = uploadResult.getUrl();
        ToastUtil.show(this, "图片上传成功");
        // Shows the uploaded image from its URL with the head-image display options.
        ImageLoader.getInstance().displayImage(mResponseImgUrl, ivHead, ImageManager.getUserHeadOptions());
    }

    @Override
    public void onCompleteInfoSuccess() {
        ToastUtil.show(this, "完善成功");
        // Closes the screen once the server has accepted the profile.
        finish();
    }

    @Override
    public void onGetMemberInfoSuccess(MemberInfoBean memberInfoBean) {
        edtNickname.setText(memberInfoBean.getNickname());
        // Puts the cursor at the end of the loaded nickname.
        edtNickname.setSelection(memberInfoBean.getNickname().length());
        ImageLoader.getInstance().displayImage(memberInfoBean.getUrl(), ivHead, ImageManager.getUserHeadOptions());
        // Any sex other than Constants.MALE checks the female button.
        if (memberInfoBean.getSex().equals(Constants.MALE)) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }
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
        // The message is read as an error code: -2 means the login expired, so the stored token
        // and user info are cleared before login opens; -1 shows a toast; any other message is
        // only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

    Holder holder;

    private void showSelectImgDialog() {
        // The holder is kept in a field and replaced each time the dialog opens.
        holder = new ViewHolder(R.layout.dialog_select_image_layout);
        DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(holder).setCancelable(true)
                .setGravity(Gravity.BOTTOM).setOnClickListener(dialogClickListener).create();
        dialog.show();
    }

    OnClickListener dialogClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.action_sheet_cancel_bt:
                    dialog.dismiss();
                    break;
                case R.id.action_image_picker_bt:
                    // Without write-storage permission the request goes out under code 124 and the
                    // picker waits for onRequestPermissionsResult; with the permission, the picker
                    // opens at once.
                    if (ContextCompat.checkSelfPermission(CompleteInfoActivity.this, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CompleteInfoActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        selectHeadImage();
                    }
                    break;
                default:
                    break;
            }
            // Every click closes the dialog, including the picker button and unknown ids.
            dialog.dismiss();
        }
    };

    private String mImgPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1002 and non-null data is handled.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Each path is logged, and mImgPath ends as the last one; an empty list leaves its
            // earlier value in place.
            for (String path : pathList) {
                LogUtil.e("ImagePath", path);
                mImgPath = path;
            }
            // The upload sends the compressed file returned by ImageManager, not the picked file
            // itself.
            File imgFile = ImageManager.compressBiamp(mImgPath, 80);
            // A picked file that is no image gives no file and nothing is uploaded.
            if (imgFile != null) {
                presenter.doUploadImage(imgFile);
            }
        }
    }

    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 124;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // The picker opens only once storage is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectHeadImage();
                }
                break;
            default:
                // Other request codes get the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void selectHeadImage() {
        // The picker is set up for a single image with a camera option, themed from app colours
        // and given /temp/picture as its file path; its result comes back through
        // onActivityResult.
        ImageConfig imageConfig = new ImageConfig.Builder(new ImagePickerImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary)).titleBgColor(getResources()
                        .getColor(R.color.white)).titleSubmitTextColor(getResources().getColor(R.color
                        .colorPrimary)).titleTextColor(getResources().getColor(R.color.Weak_color6))
                .singleSelect().singleSelect().showCamera().filePath("/temp/picture").build();
        ImageSelector.open(this, imageConfig);
    }
}
