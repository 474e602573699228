/*
 * Lists the areas of one city and returns the tapped area to the screen that opened it, together
 * with the city and province details it was started with. onCreate fetches areas for the cityId
 * extra, keeps the parsed RegionData and fills the adapter with area names in the same order, so a
 * row position indexes both. Picking a row sets result code 2, the code ProvinceActivity forwards
 * up the chain, and closes this screen.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.RegionAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.vo.RegionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegionActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_region)
    ListView lvRegion;
    RegionAdapter mRegionAdapter;
    RegionData mRegionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        ButterKnife.bind(this);
        tvTitle.setText("选择地区");
        // Filled inside the callback; the adapter receives it only after all names have been
        // added.
        final ArrayList<String> listData = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        // The cityId extra is the only query parameter, and the same extra is copied into the
        // result as city_id.
        map.put("cityId", getIntent().getStringExtra("cityId"));
        HttpRequest.getInstance().doTaskGet(this, "https://api.example:443/user/location/getAreas", map, RegionData.class, new HttpRequest.OnResult() {
            public void onSuccess(Object t) {
                try {
                    mRegionData = (RegionData) t;
                    for (RegionData.DataBean dataBean : mRegionData.getData()) {
                        listData.add(dataBean.getArea());
                    }
                    mRegionAdapter = new RegionAdapter();
                    mRegionAdapter.setLayoutInflater(getLayoutInflater());
                    mRegionAdapter.update(listData);
                    lvRegion.setAdapter(mRegionAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result carries area_id and area_name from the tapped row, and passes the
                // city and province ids and names through from the launching intent's extras.
                Intent data = new Intent();
                data.putExtra("area_id", mRegionData.getData().get(position).getAreaId());
                data.putExtra("area_name", mRegionData.getData().get(position).getArea());
                data.putExtra("city_id", getIntent().getStringExtra("cityId"));
                data.putExtra("city_name", getIntent().getStringExtra("cityName"));
                data.putExtra("province_id", getIntent().getStringExtra("provinceId"));
                data.putExtra("province_name", getIntent().getStringExtra("provinceName"));
                setResult(2, data);
                // onBackPressed closes the activity, which delivers the result set just before to
                // the caller.
                onBackPressed();
            }
        });
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
