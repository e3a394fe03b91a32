/*
 * Shows one book's details and lets the user buy it or toggle it as a favourite. onCreate reads
 * book_id from the intent and asks the presenter for the book. onGetBookInfoSuccess then fills the
 * carousel, the text fields and two tabs from the returned bean. That bean, held in
 * mBookDetailBean, is the shared state: the buy and collect buttons read it, and the collect
 * callbacks update its is_collect flag and collect id so that the next click sends the opposite
 * request. Presenter errors reach showErrorMsg, where code "-2" clears the login and opens the
 * login screen.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.presenter.BookPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.BookView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseMvpActivity<BookView,BookPresenterImpl> implements BookView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.crs)
    Carousel carousel;
    @Bind(R.id.tabHost)
    SlidingTabLayout tabHost;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_book_detail_name)
    TextView tvName;
    @Bind(R.id.tv_book_detail_author)
    TextView tvAuthor;
    @Bind(R.id.tv_book_detail_publishing)
    TextView tvPublishing;
    @Bind(R.id.tv_book_detail_publication_date)
    TextView tvPublicationDate;
    @Bind(R.id.tv_book_detail_price)
    TextView tvPrice;
    @Bind(R.id.btn_book_detail_buy)
    Button btnBuy;
    @Bind(R.id.btn_book_detail_collect)
    Button btnCollect;
    /**
     * Backs MyPagerAdapter. Its order must match mTitles: index 0 is the intro and index 1 is the
     * catalog.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"内容简介","目录"};
    private BaseFragment infoFragment;
    private BaseFragment muluFragment;
    private String mBookId;
    private BookDetailBean mBookDetailBean;
    /**
     * Appended to on each info success and never cleared here.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Must come after setContentView, because the bound views are looked up in that inflated
        // layout.
        ButterKnife.bind(this);
        mBookId = getIntent().getStringExtra("book_id");
        initTitle();
        // With no logged-in user the member id is sent as null. The token is passed as App returns
        // it.
        presenter.doGetBookInfo(mBookId,App.getInstance().getUserInfo() != null ? App.getInstance().getUserInfo().getMid(): null,App.getInstance().getToken());
    }

    @Override
    public BookPresenterImpl initPresenter() {
        return new BookPresenterImpl(this);
    }

    //初始化标题栏
    private void initTitle() {
        mTitleBar.setTitle(0, "", "图书详情", 0, "", null,
                null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    //初始化广告banner
    private void initAd() {
        carousel.setCallback(new Carousel.ClickCallback() {
            @Override
            public void perform(int id, int position) {
                Toast.makeText(BookDetailActivity.this, "id:"+id+"position"+position, Toast.LENGTH_LONG).show();
            }
        });
        carousel.startup(Constants.getBannerBean());
    }

    //初始化TabFragment
    private void initTabFragment(BookDetailBean bookDetailBean){

        BookInfoFragment infoFrag = new BookInfoFragment();
        // The intro goes to the first tab and the catalog to the second, in the same order as
        // mTitles.
        infoFragment = infoFrag.newInstance(bookDetailBean.getIntro());
        BookMuluFragment muluFrag = new BookMuluFragment();
        muluFragment = muluFrag.newInstance(bookDetailBean.getCatalog());
        mFragments.add(infoFragment);
        mFragments.add(muluFragment);

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabHost.setViewPager(pager, mTitles);
        // There are only two pages, so a limit of 4 keeps both fragments alive while the user
        // swipes.
        pager.setOffscreenPageLimit(4);
    }

    /**
     * Page count comes from mFragments and titles from mTitles at the same index. Both lists must
     * stay the same length, or getPageTitle indexes past mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Reached from the listeners set by the view binder. The clicked view's id picks the branch.
     */
    @OnClick({R.id.btn_book_detail_buy,R.id.btn_book_detail_collect})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_book_detail_buy:
                // Buying needs a non-empty token. Without one the user is sent to login. With a
                // token but no loaded book the click does nothing.
                if(TextUtil.isEmpty(App.getInstance().getToken())) {
                    UIUtils.startActivity(this, LoginActivity.class);
                }else{
                    if(mBookDetailBean != null) {
                        Intent intent = new Intent(this, PlaceBookOrderActivity.class);
                        intent.putExtra("book_detail_bean",mBookDetailBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_book_detail_collect:
                // Collecting checks for user info rather than the token, because the member id
                // comes from that user info.
                if(App.getInstance().getUserInfo() == null) {
                    UIUtils.startActivity(this, LoginActivity.class);
                    break;
                }
                // book info not loaded yet
                if(mBookDetailBean == null) {
                    break;
                }
                //调用收藏/取消收藏接口
                if(mBookDetailBean.getIs_collect().equals("0")){
                    presenter.doCollectBook(mBookDetailBean.getId(), App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
                }else if(mBookDetailBean.getIs_collect().equals("1")){
                    presenter.doDeleteCollect(mBookDetailBean.getCollect_id(), App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBookInfoSuccess(BookDetailBean data) {
        mBookDetailBean = data;
        // Each image entry becomes one banner. For example, three images give three BannerBeans,
        // shown in the same order.
        for (int i = 0; i < mBookDetailBean.getImage().length; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setImage(mBookDetailBean.getImage()[i]);
            bannerList.add(bannerBean);
        }
        carousel.startup(bannerList);
        tvName.setText(mBookDetailBean.getName());
        tvAuthor.setText(mBookDetailBean.getAuthor());
        tvPublishing.setText(mBookDetailBean.getPublishing());
        tvPublicationDate.setText(mBookDetailBean.getPublication_date());
        tvPrice.setText("¥"+mBookDetailBean.getPrice());
        // Only the "1" case changes the label. Otherwise the button keeps its text from the
        // layout.
        if(mBookDetailBean.getIs_collect().equals("1")) {
            btnCollect.setText("取消收藏");
        }
        initTabFragment(data);
    }

    @Override
    public void onCollectBookSuccess(IdResultBean data) {
        ToastUtil.show(this, "收藏成功");
        // Stores the new collect id from the server so that a later cancel can send it to
        // doDeleteCollect.
        mBookDetailBean.setIs_collect("1");
        mBookDetailBean.setCollect_id(data.getId());
        btnCollect.setText("取消收藏");
    }

    @Override
    public void onDeleteCollectSuccess(IdResultBean data) {
        ToastUtil.show(this, "取消收藏成功");
        // Resets to "0" with an empty collect id, so the next click on the button collects again.
        mBookDetailBean.setIs_collect("0");
        mBookDetailBean.setCollect_id("");
        btnCollect.setText("收藏");
    }

    @Override
    public void showLoading() {
        // loadingDialog is not declared in this class.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Dismissed here too, so a failed request does not leave the dialog showing.
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        // "-2" is a login that has expired and "-1" is an illegal request. Any other message is
        // only logged.
        if(msg.equals("-2")){
            ToastUtil.show(this,"登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        }else if(msg.equals("-1")){
            ToastUtil.show(this, "非法请求");
        }
    }
}
