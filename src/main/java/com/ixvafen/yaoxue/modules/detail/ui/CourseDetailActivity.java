/*
 * Shows one course fetched by id and lets the user buy it, add it to or remove it from favourites,
 * open its location in a map app, or open its institution. onCreate reads the course id from the
 * intent and asks the presenter for the detail, passing the member id and token; the presenter
 * answers through the CourseView callbacks. onGetCourseDetailSuccess stores the bean in
 * mCourseDetailBean and the institution id in mJigouId, and the map, buy, collect and institution
 * actions skip their main step until that has happened. Favourite state lives in the bean's
 * is_collect and collect_id, which the collect and delete callbacks update so the button can
 * toggle.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.data.CommonData;
import com.ixvafen.yaoxue.common.utils.CheckUtils;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.OpenMapUtils;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.presenter.CoursePresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.CourseView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.ui.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseMvpActivity<CourseView,CoursePresenterImpl> implements CourseView {
    /**
     * Read from the "course_id" intent extra and passed to the presenter as is, so it is null if
     * the extra is absent.
     */
    private String mCourseId;
    /**
     * Set only from the detail's institution_id, so it stays null until the detail arrives.
     */
    private String mJigouId;
    /**
     * Null until onGetCourseDetailSuccess; the collect callbacks change it in place so it reflects
     * the last successful toggle.
     */
    private CourseDetailBean mCourseDetailBean;

    /**
     * Banner entries built from the detail's image array; each detail success appends to this
     * list.
     */
    private List<BannerBean> bannerList=new ArrayList<BannerBean>();


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.crs)
    Carousel carousel;
    @Bind(R.id.tv_course_detail_name)
    TextView tvName;
    @Bind(R.id.tv_course_detail_total_hour)
    TextView tvTotalHour;
    @Bind(R.id.tv_course_detail_consult_time)
    TextView tvConsultTime;
    @Bind(R.id.tv_course_detail_class_time)
    TextView tvClassTime;
    @Bind(R.id.tv_course_detail_price)
    TextView tvPrice;
    @Bind(R.id.btn_course_detail_buy)
    Button btnBuy;
    @Bind(R.id.btn_course_detail_collect)
    Button btnCollect;
    @Bind(R.id.tv_course_detail_intro)
    TextView tvIntro;
    @Bind(R.id.tv_course_detail_address)
    TextView tvAddress;
    @Bind(R.id.tv_course_detail_check_map)
    TextView tvCheckMap;
    @Bind(R.id.tv_course_detail_jigou_name)
    TextView tvJigouName;
    @Bind(R.id.rl_course_detail_jigou)
    RelativeLayout rlJigou;

    /**
     * The presenter receives this activity as its CourseView, so its results arrive through the
     * callbacks below.
     */
    @Override
    public CoursePresenterImpl initPresenter() {
        return new CoursePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Binding must follow setContentView so the ids exist, and must come before initTitle and
        // initAd, which use mTitleBar and carousel.
        ButterKnife.bind(this);
        mCourseId=getIntent().getStringExtra("course_id");
        initTitle();
        // The member id is null for a visitor with no user info; the reply, including is_collect,
        // comes back in onGetCourseDetailSuccess.
        presenter.doGetCourseDetail(mCourseId, App.getInstance().getUserInfo()!=null?App.getInstance().getUserInfo().getMid():null, App.getInstance().getToken());
        // The carousel first shows the banners from Constants; a later detail success restarts it
        // with the course's own images.
        initAd();
    }

    private void initTitle() {
        mTitleBar.setTitle(0,"","课程详情",0,"",null,null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initAd(){
        carousel.setCallback(new Carousel.ClickCallback() {
            @Override
            public void perform(int id, int position) {
                // Tapping a banner only shows a toast with its id and position.
                Toast.makeText(CourseDetailActivity.this, "id:"+id+"position"+position , Toast.LENGTH_LONG).show();
            }
        });
        carousel.startup(Constants.getBannerBean());
    }

    /**
     * One handler serves four views, and the view binder attaches each of them to this method; the
     * switch picks the action by view id.
     */
    @OnClick({R.id.tv_course_detail_check_map,R.id.btn_course_detail_buy,R.id.btn_course_detail_collect,R.id.rl_course_detail_jigou})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course_detail_check_map:
                ToastUtil.show(CourseDetailActivity.this, "查看地图");
                // The toast shows even before the detail loads; opening the map needs the bean's
                // coordinates and address, so nothing more happens until then.
                if (mCourseDetailBean!=null) {
                    // The isMinimap result is passed to openMinimap as its installed flag,
                    // together with the course's latitude, longitude and address.
                    boolean isInstall = CheckUtils.isMinimap(CourseDetailActivity.this);
                    OpenMapUtils.openMinimap(CourseDetailActivity.this, isInstall, CommonData.streed, mCourseDetailBean.getLat(), mCourseDetailBean.getLng(),mCourseDetailBean.getAddress(),"2");
                }
                break;

            case R.id.btn_course_detail_buy:
                // Here login is judged by an empty token, while the collect branch checks user
                // info instead; a logged-in user whose detail has not loaded gets no response.
                if (TextUtil.isEmpty(App.getInstance().getToken())){
                    UIUtils.startActivity(this,LoginActivity.class);
                }else {
                    if (mCourseDetailBean!=null) {
                        presenter.doAddCourseOrder(mCourseDetailBean.getId());
                    }
                }

                break;

            case R.id.btn_course_detail_collect:
                if (App.getInstance().getUserInfo()==null) {
                    UIUtils.startActivity(this,LoginActivity.class);
                    break;
                }
                if (mCourseDetailBean==null) {
                    break;
                }
                // is_collect "0" sends a collect request, "1" deletes by collect_id, and any other
                // value does nothing. Example: "0" leads to onCollectCourseSuccess storing "1" and
                // the new id, so the next tap sends doDeleteCollect with that id, and its success
                // sets "0" again.
                if (mCourseDetailBean.getIs_collect().equals("0")) {
                    presenter.doCollectCourse(mCourseDetailBean.getId(), App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
                }else if (mCourseDetailBean.getIs_collect().equals("1")) {
                    presenter.doDeleteCollect(mCourseDetailBean.getCollect_id(), App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
                }
                break;

            case R.id.rl_course_detail_jigou:
                // mJigouId is null until the detail loads, so the row ignores taps before that.
                if (!TextUtil.isEmpty(mJigouId)) {
                    UIUtils.startActivity(this, JigouDetailActivity.class, mJigouId, "jigou_id");
                }
                break;

        }
    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean) {
        mCourseDetailBean=courseDetailBean;
        // Each string in the image array becomes one banner; for three images the list gains three
        // entries before the carousel restarts.
        for (int i=0;i<mCourseDetailBean.getImage().length;i++){
            BannerBean bannerBean=new BannerBean();
            bannerBean.setImage(mCourseDetailBean.getImage()[i]);
            bannerList.add(bannerBean);
        }
        carousel.startup(bannerList);
        mJigouId=mCourseDetailBean.getInstitution_id();
        tvName.setText(mCourseDetailBean.getName());
        tvTotalHour.setText(mCourseDetailBean.getTotal_hours());
        tvConsultTime.setText(mCourseDetailBean.getConsult_time());
        tvClassTime.setText(mCourseDetailBean.getClass_time());
        // The price is shown with a yuan sign in front, so "99" becomes "¥99".
        tvPrice.setText("¥"+mCourseDetailBean.getPrice());
        tvIntro.setText(mCourseDetailBean.getIntro());
        tvAddress.setText(mCourseDetailBean.getAddress());
        tvJigouName.setText(mCourseDetailBean.getInstitution_name());
        // Only the collected state changes the label; for "0" the button keeps its layout text.
        if (mCourseDetailBean.getIs_collect().equals("1")) {
            btnCollect.setText("取消收藏");
        }
    }

    @Override
    public void onCollectCourseSuccess(IdResultBean idResultBean) {
        ToastUtil.show(CourseDetailActivity.this,"收藏成功");
        // Updating the bean makes the next collect tap take the delete branch, using the id the
        // server returned.
        mCourseDetailBean.setIs_collect("1");
        mCourseDetailBean.setCollect_id(idResultBean.getId());
        btnCollect.setText("取消收藏");
    }

    @Override
    public void onDeleteCollectSuccess(IdResultBean idResultBean) {
        ToastUtil.show(CourseDetailActivity.this,"取消收藏成功");
        mCourseDetailBean.setIs_collect("0");
        // An empty collect_id stands until the next collect success supplies a new one.
        mCourseDetailBean.setCollect_id("");
        btnCollect.setText("收藏");
    }

    @Override
    public void doAddCourseOrderSuccess(AddOrderResultBean addCourseOrderBean) {
        // The course bean, the order result and Constants.COURSE_PAY travel to the payment screen
        // as the extras "course_detail_bean", "addOrderResultBean" and "style_pay".
        ToastUtil.show(CourseDetailActivity.this,"下订单成功");
        Intent intent=new Intent(CourseDetailActivity.this, PaymentActivity.class);
        intent.putExtra("course_detail_bean",mCourseDetailBean);
        intent.putExtra("addOrderResultBean",addCourseOrderBean);
        intent.putExtra("style_pay",Constants.COURSE_PAY);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // loadingDialog is inherited from the base activity.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The dialog is dismissed here as well, so a failed request does not leave it showing.
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        // "-2" is treated as an expired login: the token and user info are cleared before login
        // opens, so later screens see a logged-out user. "-1" only shows a toast, and any other
        // message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this,"登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this,LoginActivity.class);
        }else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }

    }
}
