/*
 * First step of the picker: it loads the full region list on a background thread, shows the
 * depth-1 entries as provinces, and on a tap stores the province's name and id in Constants. The
 * full list goes into Constants.datas so the city screen can find each city's areas without
 * reloading. The tapped province's children are sent as a string to SelectCityActivity. The static
 * instance field lets the area screen finish this screen at the end.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseActivity;
import com.ixvafen.yaoxue.bean.ProvinceBean;
import com.ixvafen.yaoxue.common.adapter.BaseAdapterHelper;
import com.ixvafen.yaoxue.common.adapter.QuickAdapter;
import com.ixvafen.yaoxue.common.utils.AppJsonFileReader;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SelectProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.lv_province)
    ListView lv_province;
    private QuickAdapter<ProvinceBean> mAdapters;

    /**
     * AppJsonFileReader reads this file, and its entries fill the region table when it is still
     * empty.
     */
    private static final String fileName = "shop_area.json";

    private List<ProvinceBean> listDatas = new ArrayList<ProvinceBean>();
    private List<ProvinceBean> cityDatas = new ArrayList<ProvinceBean>();
    public static SelectProvinceActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        instance = this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(0, "", "选择省份", 0, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_province.setOnItemClickListener(this);
    }

    /**
     * Holds every region entry at all depths, and onItemClick filters it for cities.
     */
    List<ProvinceBean> datas = new ArrayList<ProvinceBean>();

    /**
     * 如果数据库中还没有省市区信息，从Json文件中读取，同时将读取到的信息保存入sqlite
     * 否则，从sqlite数据库中读取信息，筛选出省份信息
     */
    private void diliverDatas() {

        String jsonStr = AppJsonFileReader.getJson(this, fileName);
        // LitePal reports whether any ProvinceBean row exists; when none does, the list is parsed
        // from the file.
        if (!DataSupport.isExist(ProvinceBean.class)) {
            LogUtil.e("TAG", "从Json文件获取");
            datas = AppJsonFileReader.getDatas(jsonStr);
            // Saving runs on its own thread so this method does not wait for the database write.
            // datas is already filled, so the screen does not depend on the save.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataSupport.saveAll(datas);
                }
            }).start();
        } else {
            LogUtil.e("TAG", "从sqlite文件获取");
            datas = DataSupport.findAll(ProvinceBean.class);
        }
        // Published before filtering so that SelectCityActivity can look up areas from the same
        // list.
        Constants.datas = datas;
        for (ProvinceBean bean : datas) {
            // Only depth-1 entries are listed here; the rest are reached through parent ids on
            // later screens.
            if (bean.getArea_deep() == 1) {
                listDatas.add(bean);
            }
        }
    }

    private void initData() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it reads a file or the database. The adapter is
                // then built through the handler, which runs on the main thread.
                diliverDatas();
                loadingDialog.dismiss();
                myHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapters = new QuickAdapter<ProvinceBean>(SelectProvinceActivity.this, R.layout.item_list_province, listDatas) {

                        @Override
                        protected void convert(BaseAdapterHelper helper, ProvinceBean item) {
                            helper.setText(R.id.tv_name, item.getArea_name());

                        }
                    };

                    lv_province.setAdapter(mAdapters);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first so that a second tap does not append to the cities of the previous
        // province.
        cityDatas.clear();
        Constants.PROVINCE = listDatas.get(position).getArea_name();
        Constants.provinceId = listDatas.get(position).getArea_id();
        Intent intent = new Intent(this, SelectCityActivity.class);
            for (ProvinceBean bean : datas) {
                if (listDatas.get(position).getArea_id() == bean.getArea_parent_id()) {
                    cityDatas.add(bean);
                }
            }
        intent.putExtra("citys", cityDatas.toString());
        startActivity(intent);
    }
}
