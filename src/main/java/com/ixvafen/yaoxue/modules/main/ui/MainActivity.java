/*
 * Hosts the app's four-tab home screen and ties the city shown in its header to a location lookup.
 * onCreate either reuses a stored city or starts a one-shot AMap location request, asking for
 * coarse-location permission first, and passes the resulting city to the presenter. The
 * presenter's getLocationSuccess reply then sets up the title bar and, the first time only, the
 * non-swiping pager of four fragments. Tab clicks restyle the title bar, choose a page index and
 * move the pager, while a city picker result goes back through the same presenter call. Leaving
 * the app takes two back presses within two seconds.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.LocationResultBean;
import com.ixvafen.yaoxue.common.data.CommonData;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.ControlScrollViewPager;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.LocationPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.LocationView;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity<LocationView, LocationPresenterImpl>
        implements LocationView {

    /**
     * Swiping is turned off in initFragment, so the page changes only through tabItemClick.
     */
    @Bind(R.id.contentPager)
    ControlScrollViewPager mViewPager;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tab_home)
    TextView tabHome;
    @Bind(R.id.tab_near_by)
    TextView tabNearBy;
    @Bind(R.id.tab_find)
    TextView tabFind;
    @Bind(R.id.tab_my)
    TextView tabMy;

    private BaseFragment homeFragment;
    private BaseFragment nearByFragment;
    private BaseFragment findFragment;
    private BaseFragment myFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * currentTabIndex is the page the pager shows, and index is the page chosen by the latest
     * click. Both start at 0, which matches the home tab selected in initView.
     */
    private int currentTabIndex;
    /**
     * Holds the time of the last back press that showed the exit hint. It stays 0 until then, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    private int index;
    private AMapLocationClient mLocationClient;
    /**
     * Starts as placeholder text and is replaced by a stored city, a picker result or the
     * presenter's reply.
     */
    String city = "选择城市";
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it is
     * not a permission value.
     */
    private int ACCESS_COARSE_LOCATION = 0X101;

    @Override
    public LocationPresenterImpl initPresenter() {
        // The presenter is given this activity as its LocationView, so its replies come back
        // through getLocationSuccess and the other view methods below.
        return new LocationPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before any path below reaches initView, which uses titleBar and the
        // tab views.
        ButterKnife.bind(this);
        // A city already stored in Constants skips device location and goes straight to the
        // presenter; otherwise the device is asked for its position.
        if (Constants.slectCity != "") {
            city = Constants.slectCity;
            presenter.doGetLocation(city);
        } else {
            initLocation();
        }
    }

    private void initView() {
        // Search opens SearchActivity. The city item opens the picker without asking for a result
        // and closes this activity, unlike the picker started from the tab handlers, whose result
        // returns to onActivityResult.
        titleBar.setSearchTitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.startActivity(MainActivity.this, SearchActivity.class);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CityPickerActivity.class));
                MainActivity.this.finish();
            }
        }, city);
        // Home is marked selected to match the pager's starting page 0 and currentTabIndex 0.
        tabHome.setSelected(true);
        initFragment();
    }

    /**
     * List order must match the tab indices in tabItemClick: 0 home, 1 nearby, 2 find, 3 my.
     * The four pages are made once; a later city reply keeps them.
     */
    private void initFragment() {
        if (!fragments.isEmpty()) {
            return;
        }
        homeFragment = new HomeFragment();
        nearByFragment = new NearByFragment();
        findFragment = new FindFragment();
        myFragment = new MyFragment();
        fragments.add(homeFragment);
        fragments.add(nearByFragment);
        fragments.add(findFragment);
        fragments.add(myFragment);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the stored instances, so the adapter hands out the same four fragments
                // that the fields point to.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 with only 4 pages keeps every other page alive, since the farthest page is
        // 3 away, so switching tabs does not rebuild fragment views.
        mViewPager.setOffscreenPageLimit(4);
    }

    /***
     * 初始化定位
     */
    private void initLocation() {
        // The client is created before the permission check so that onRequestPermissionsResult can
        // start it later.
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener( new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location does nothing. A non-zero error code builds the pages directly,
                // skipping the title bar setup in initView.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String city = aMapLocation.getCity();
                        double lat = aMapLocation.getLatitude();//获取纬度
                        double lng = aMapLocation.getLongitude();//获取经度
                        String strees = aMapLocation.getAddress();
                        // Coordinates and street address are kept in CommonData statics, and only
                        // the city name is sent to the presenter.
                        CommonData.lng = lng;
                        CommonData.lat = lat;
                        CommonData.streed = strees;
                        presenter.doGetLocation(city);
                    } else {
                        ToastUtil.show(MainActivity.this,"定位失败");
                        initFragment();
                    }
                }
            }
        } );
        //检查 ACCESS_COARSE_LOCATION
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //如果没有授权，则请求授权
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    ACCESS_COARSE_LOCATION);
        } else {
            //有授权，直接开始定位
            mLocationClient.startLocation();
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_near_by, R.id.tab_find, R.id.tab_my})
    public void tabItemClick(View view) {
        // Every tab is cleared first, so only the tab chosen by the matching case below ends up
        // selected.
        tabHome.setSelected( false );
        tabNearBy.setSelected( false );
        tabFind.setSelected( false );
        tabMy.setSelected( false );
        switch (view.getId()) {
            case R.id.tab_home:
                // Home restores the search-style title. Its picker reports back to
                // onActivityResult under REQUEST_CODE_PICK_CITY.
                titleBar.setSearchTitle(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIUtils.startActivity(MainActivity.this, SearchActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(MainActivity.this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                    }
                }, city);
                index = 0;
                // 设置被选中
                tabHome.setSelected( true );
                titleBar.removeAllActions();
                break;
            case R.id.tab_near_by:
                titleBar.setTitle("附近");
                titleBar.setLeftImageResource(0);
                index = 1;
                // 设置被选中
                tabNearBy.setSelected( true );
                titleBar.removeAllActions();
                break;
            case R.id.tab_find:
                titleBar.setTitle( "发现" );
                titleBar.setLeftImageResource( 0 );
                index = 2;
                // 设置被选中
                tabFind.setSelected( true );
                titleBar.removeAllActions();
                break;
            case R.id.tab_my:
                // Without a token the My page is never shown. The login screen opens and the home
                // tab, title and page 0 are restored instead. For example, tapping My from page 2
                // with no token sets index to 0 and moves the pager back to home.
                if (TextUtil.isEmpty(App.getInstance().getToken())) {
                    UIUtils.startActivity(MainActivity.this, LoginActivity.class);
                    titleBar.setSearchTitle(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIUtils.startActivity(MainActivity.this, SearchActivity.class);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(MainActivity.this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                        }
                    }, city);
                    index = 0;
                    // 设置被选中
                    tabHome.setSelected( true );
                    titleBar.removeAllActions();
                } else {
                    titleBar.setTitle("我的");
                    index = 3;
                    // 设置被选中
                    tabMy.setSelected( true );
                    titleBar.removeAllActions();
                }
                break;
            default:
                break;
        }
        // The pager moves only on a real change. Tapping home at start leaves index 0 equal to
        // currentTabIndex 0, so the pager is untouched.
        if (currentTabIndex != index) {
            mViewPager.setCurrentItem(index);
        }
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mExitTime at 10000, a press at 11000 is only 1000 ms later and exits, while a
            // press at 13000 shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.show(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.mInstance.exit();
            }
            // Back is always consumed here, so the default back handling never runs.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result that carries data changes the city; a cancelled pick
        // keeps the current one.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    city = data.getStringExtra("picked_city");
                    LogUtil.e("当前选择：" + city);
                    presenter.doGetLocation(city);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A reply to the location request starts the client created in initLocation, and other
        // request codes go to the base class.
        if( requestCode == ACCESS_COARSE_LOCATION ){
            mLocationClient.startLocation();
        } else {
            super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        }
    }

    /**
     * The loading and error callbacks are empty, so presenter failures show nothing on this
     * screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void getLocationSuccess(LocationResultBean bean) {
        // initView runs on every successful reply, resetting the title bar and home selection,
        // while initFragment inside it builds the pages only the first time. initView still shows
        // the previous city, so setCityTitle below replaces it with the presenter's city.
        initView();
        city = bean.getCity_name();
        titleBar.setCityTitle(city);
        if(Constants.slectCity!=""){

        }
    }
}
