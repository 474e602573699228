/*
 * Lists the cities of the province given in the provinceId extra and passes the chosen city on to
 * RegionActivity. onCreate fetches the cities, copies their names into the adapter, and sets a row
 * click handler that forwards the city and province ids and names with request code 2. When
 * RegionActivity finishes with result code 2, its result intent goes back unchanged to this
 * screen's caller and this screen closes.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.CityAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.vo.CityData;

import java.util.ArrayList;
import java.util.HashMap;

public class CityActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    ListView lvCities;
    CityAdapter mCityAdapter;
    String selectId, selectName;
    CityData mCityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_acitivity);
        ButterKnife.bind(this);
        tvTitle.setText("选择城市");
        // Holds only the city names for display. Their positions match mCityData's list, which the
        // click handler reads by the same index.
        final ArrayList<String> data = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("provinceId", getIntent().getStringExtra("provinceId"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/user/location/getCities",
                params, CityData.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object ojb) {
                try {
                    mCityData = (CityData) ojb;
                    // Names are added in response order, so list row n maps to getData().get(n).
                    for (CityData.DataBean bean : mCityData.getData()) {
                        data.add(bean.getCity());
                    }
                    mCityAdapter = new CityAdapter();
                    mCityAdapter.setLayoutInflater(getLayoutInflater());
                    mCityAdapter.update(data);
                    lvCities.setAdapter(mCityAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                ShowToast(error);
            }
        });
        lvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("cityId", mCityData.getData().get(position).getCityId() + "");
                bundle.putString("cityName", mCityData.getData().get(position).getCity() + "");
                // The province id and name come from this screen's own extras and are passed
                // through unchanged.
                bundle.putString("provinceId", getIntent().getStringExtra("provinceId"));
                bundle.putString("provinceName", getIntent().getStringExtra("provinceName"));
                gotoActivityWithDataForResult(CityActivity.this, RegionActivity.class, bundle, 2, false);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, such as backing out of RegionActivity, keeps this list open for
        // another choice.
        if (requestCode == 2 && resultCode == 2) {
            setResult(2, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
