/*
 * Lists provinces fetched from the location endpoint and opens the city screen for the tapped one.
 * onCreate requests the list, keeps the parsed ProvinceData and builds a parallel list of names
 * for the adapter, so a row position indexes both. The city screen is opened with request code 2.
 * A result code 2 coming back is passed up unchanged and this screen then closes, letting the
 * chosen location reach whoever opened the province list.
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
import com.cyvatra.youchi.adapter.ProvinceAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.vo.ProvinceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvinceActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_province)
    ListView lvProvince;
    ProvinceAdapter mProvinceAdapter;
    ProvinceData mProvinceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        tvTitle.setText("选择省份");
        // Names are collected in the same order as mProvinceData.getData(), which the click
        // handler relies on.
        final ArrayList<String> listData = new ArrayList<>();
        HashMap<String, Object> map = new HashMap();
        // No query parameters are sent for the province list.
        HttpRequest.getInstance().doTaskGet(this, "https://api.example:443/user/location/getProvinces", map,ProvinceData.class, new HttpRequest.OnResult() {
            public void onSuccess(Object t) {
                try {
                    mProvinceData = (ProvinceData)t;
                    for(ProvinceData.DataBean dataBean : mProvinceData.getData()){
                        listData.add(dataBean.getProvince());
                    }
                    // The adapter is created only after data arrives, so until then the list has
                    // no rows and no click can reach mProvinceData.
                    mProvinceAdapter = new ProvinceAdapter();
                    mProvinceAdapter.setLayoutInflater(getLayoutInflater());
                    mProvinceAdapter.update(listData);
                    lvProvince.setAdapter(mProvinceAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The id and name are turned into strings with +"" so they can go into the Bundle
                // as strings.
                bundle.putString("provinceId", mProvinceData.getData().get(position).getProvinceId()+"");
                bundle.putString("provinceName", mProvinceData.getData().get(position).getProvince()+"");
                gotoActivityWithDataForResult(ProvinceActivity.this,CityActivity.class,bundle,2,false);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection is forwarded only when request code 2 is paired with result code 2; any
        // other result leaves this screen open so another province can be picked.
        if(requestCode == 2&&resultCode == 2){
            setResult(2,data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
