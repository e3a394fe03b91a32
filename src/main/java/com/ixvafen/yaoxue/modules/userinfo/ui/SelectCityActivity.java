/*
 * Middle step of the picker: it lists the cities passed in the launching intent and, on a tap,
 * records the city's name and id in Constants. It then collects that city's areas from the full
 * region list in Constants.datas and opens SelectAreaActivity with them. The static instance field
 * lets the area screen finish this screen once an area is chosen.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseActivity;
import com.ixvafen.yaoxue.bean.ProvinceBean;
import com.ixvafen.yaoxue.common.adapter.BaseAdapterHelper;
import com.ixvafen.yaoxue.common.adapter.QuickAdapter;
import com.ixvafen.yaoxue.common.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.lv_province)
    ListView lv_province;
    private QuickAdapter<ProvinceBean> mAdapters;

    private List<ProvinceBean> listDatas = new ArrayList<ProvinceBean>();
    private List<ProvinceBean> areas = new ArrayList<ProvinceBean>();
    private List<ProvinceBean> datas = new ArrayList<ProvinceBean>();
    public static SelectCityActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the province screen's layout, which has the same title bar and list ids.
        setContentView(R.layout.activity_select_province);
        // Stored for SelectAreaActivity, which finishes this screen once an area is chosen.
        instance = this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(0, "", "选择城市", 0, null, null, new View.OnClickListener() {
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

    private void initData() {
        listDatas.clear();
        String citysJson = getIntent().getStringExtra("citys");
        listDatas = new Gson().fromJson(citysJson, new TypeToken<List<ProvinceBean>>(){}.getType());
        // Shares the full list loaded by SelectProvinceActivity, so that screen must have run
        // first.
        datas = Constants.datas;
        myHandler.sendEmptyMessage(0);
    }

    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapters = new QuickAdapter<ProvinceBean>(SelectCityActivity.this, R.layout.item_list_province, listDatas) {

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
        // Cleared first so that a second tap does not append to the areas of the previous city.
        areas.clear();
        Constants.CITY = listDatas.get(position).getArea_name();
        Constants.cityId = listDatas.get(position).getArea_id();
        Intent intent = new Intent(this, SelectAreaActivity.class);
            // Children are the entries whose parent id equals the tapped city's id. For example, a
            // city with area_id 12 gathers every entry with area_parent_id 12.
            for (ProvinceBean bean: datas) {
                if (listDatas.get(position).getArea_id() == bean.getArea_parent_id()){
                    areas.add(bean);
                }
            }
        // Sent as the list's string form, which SelectAreaActivity parses with Gson as a
        // ProvinceBean list.
        intent.putExtra("areas",areas.toString());
        startActivity(intent);
    }
}
