/*
 * Last step of the province, city and area picker: it shows the areas passed in the launching
 * intent and, on a tap, stores the chosen area's name and id in Constants. It then finishes itself
 * together with the province and city screens through their static instance fields, so the whole
 * picker closes at once.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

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

public class SelectAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.lv_province)
    ListView lv_province;
    private QuickAdapter<ProvinceBean> mAdapters;

    private List<ProvinceBean> listDatas = new ArrayList<ProvinceBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(0, "", "选择区域", 0, null, null, new View.OnClickListener() {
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
        // The areas extra must hold a JSON array of ProvinceBean, and SelectCityActivity puts it
        // there.
        String areasJson = getIntent().getStringExtra("areas");
        listDatas = new Gson().fromJson(areasJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        // The adapter is built in the handler, which was created with no explicit looper and so
        // runs on the main thread that constructed the activity.
        myHandler.sendEmptyMessage(0);
    }

    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapters = new QuickAdapter<ProvinceBean>(SelectAreaActivity.this, R.layout.item_list_province, listDatas) {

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
        // The position indexes listDatas directly because the adapter was built on that same list.
        Constants.AREA = listDatas.get(position).getArea_name();
        Constants.areaId = listDatas.get(position).getArea_id();
        // Both instance fields are set in the earlier screens' onCreate, so this depends on those
        // screens having been opened before this one.
        SelectProvinceActivity.instance.finish();
        SelectCityActivity.instance.finish();
        finish();
    }
}
