/*
 * Lets the user create an address or edit an existing one (consignee, phone, postal code, region
 * and map point) and saves it to the shop server. The intent's type extra picks the mode: "0"
 * starts with an empty form, and anything else first loads the address named by addressId. Region
 * ids come back from ProvinceActivity (request and result code 2) and coordinates from MapActivity
 * (request and result code 3). Both arrive through onActivityResult into fields that
 * onTvCommitClicked reads. Commit checks that a region and a location are set, posts to the create
 * or update endpoint, and on success finishes with result code 3.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {
    TextView tvBack;
    TextView tvTitle;
    EditText tvName;
    EditText tvPhone;
    EditText tvMailcode;
    TextView tvArea;
    EditText tvDetailAddress;
    TextView tvCommit;
    /**
     * Region ids stay null until the prefill or the region picker fills them, and commit refuses
     * to send while areaId is null or empty.
     */
    String provinceId,cityId,areaId;
    String addressId;
    /**
     * Both start at 0.0 and are filled by the prefill or by MapActivity's result.
     */
    double latitude,longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // The caller must supply the type extra, because equals is called on it directly; a
        // missing extra throws NullPointerException here, in commit and in the location handler.
        if (getIntent().getStringExtra("type").equals("0")) {
            tvTitle.setText("新增地址");
        } else {
            tvTitle.setText("修改地址");
            // Kept for the update request; the prefill reads the same extra from the intent again.
            addressId=getIntent().getStringExtra("addressId");
            getAddressById();
        }
    }

    public void onTvBackClicked() {
        finish();
    }


    public void onViewClicked() {
        // Request code 2 pairs with the requestCode==2 branch in onActivityResult, which also
        // needs result code 2 from the picker.
        gotoActivityForResult(this, ProvinceActivity.class, 2, false);
    }
    TextView tv_location;
    /**
     * Prefills the form from the server copy, including the ids and coordinates that
     * onTvCommitClicked checks, so an edit can be saved without picking the region or location again.
     * On a parse error the stack trace is printed and the fields keep their values.
     */
    private void getAddressById() {
        HashMap<String,Object> maps=new HashMap<>();
        // The token saved in preferences identifies the user to the server.
        maps.put("token", PreferenceUtils.getString(this, "token"));
        maps.put("addressId", getIntent().getStringExtra("addressId"));
        HttpRequest.getInstance().doTaskGetToString(this, "https://shop.example:443/user/userAddress/getUserAddressById", maps, new HttpRequest.OnResult() {

            @Override
            public void onSuccess(Object result) {
                try {
                    // Keys are read in order, so a missing key skips every line after it, while
                    // the fields set before it already hold server values.
                    JSONObject jsonObject = new JSONObject((String) result).getJSONObject("data");
                    tvMailcode.setText(jsonObject.getString("postalCode"));
                    tvName.setText(jsonObject.getString("consignee"));
                    tvDetailAddress.setText(jsonObject.getString("addressDetail"));
                    tvPhone.setText(jsonObject.getString("phone"));
                    longitude=jsonObject.getDouble("longitude");
                    latitude=jsonObject.getDouble("latitude");
                    provinceId=jsonObject.getString("provinceId");
                    cityId=jsonObject.getString("cityId");
                    areaId=jsonObject.getString("areaId");
                    // The names are shown separated by spaces here, whereas the region picker's
                    // result joins them with hyphens.
                    tvArea.setText(jsonObject.getString("provinceName")+" "+jsonObject.getString("cityName")+" "+jsonObject.getString("areaName"));
                    // city is the value onTvLocationClicked hands to the map screen.
                    city=jsonObject.getString("cityName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                ShowToast(error);
            }

        });
    }
    public void onTvCommitClicked() {
        // Only areaId is checked; provinceId and cityId are sent as they are, since the prefill
        // and the picker set all three together.
        if(areaId==null||areaId.equals("")){
            ShowToast("请选择地区");
            return;
        }
        // a longitude of 0 means no location has been picked yet
        if(longitude==0){
            ShowToast("请定位");
            return;
        }
        // The same type extra that chose the title chooses the endpoint; the update body differs
        // only by adding addressId.
        if(getIntent().getStringExtra("type").equals("0")) {
            HashMap<String,Object> maps=new HashMap<>();
            maps.put("provinceId",provinceId);
            maps.put("cityId",cityId);
            maps.put("areaId",areaId);
            maps.put("addressDetail",tvDetailAddress.getText().toString());
            maps.put("phone",tvPhone.getText().toString());
            maps.put("consignee",tvName.getText().toString());
            maps.put("postalCode", tvMailcode.getText().toString());
            // Coordinates go in as Double values, and the other fields as strings read from the
            // inputs at commit time.
            maps.put("longitude",longitude);
            maps.put("latitude",latitude);
            HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/user/userAddress/createAddress", maps, new HttpRequest.OnResult() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ShowToast("添加成功");
                        // Result code 3 is set before finish so the starting screen receives it in
                        // its onActivityResult.
                        setResult(3);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error) {
                    ShowToast(error);
                }

            });
        }else{
            HashMap<String,Object> maps=new HashMap<>();
            maps.put("provinceId",provinceId);
            maps.put("cityId",cityId);
            maps.put("areaId",areaId);
            maps.put("addressDetail",tvDetailAddress.getText().toString());
            maps.put("phone",tvPhone.getText().toString());
            maps.put("consignee",tvName.getText().toString());
            maps.put("postalCode", tvMailcode.getText().toString());
            maps.put("addressId", addressId);
            maps.put("longitude",longitude);
            maps.put("latitude",latitude);
            HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/user/userAddress/updateAddress", maps, new HttpRequest.OnResult() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ShowToast("修改成功");
                        setResult(3);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error) {
                    ShowToast(error);
                }

            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request and result codes must be 2, and data is dereferenced without a null check,
        // so the picker must return an intent.
        if(requestCode==2&&resultCode==2){
            Showlog(data.getStringExtra("area_id")+"=="+data.getStringExtra("area_name")+"=="+data.getStringExtra("city_id")+"=="+data.getStringExtra("city_name")+"=="+data.getStringExtra("province_id")+"=="+data.getStringExtra("province_name")+"==");
            // For province P, city C and area A the label reads "P-C-A".
            tvArea.setText(data.getStringExtra("province_name")+"-"+data.getStringExtra("city_name")+"-"+data.getStringExtra("area_name"));
            city= data.getStringExtra("city_name");
            provinceId=data.getStringExtra("province_id");
            cityId=data.getStringExtra("city_id");
            areaId=data.getStringExtra("area_id");
        }
        // A result missing lat or lng yields 0, which commit then treats as having no location.
        if(requestCode==3&&resultCode==3){
            latitude=data.getDoubleExtra("lat", 0);
            longitude=data.getDoubleExtra("lng",0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Starts empty and is set by the prefill or by the region picker.
     */
    String city="";
    public void onTvLocationClicked() {
        if(city.equals("")){

        }
        // New addresses send only the city. Edits also send isEdit and the current coordinates,
        // which are the prefilled ones unless a map result has replaced them.
        if(getIntent().getStringExtra("type").equals("0")){
            Bundle bundle=new Bundle();
            bundle.putString("city",city);
            gotoActivityWithDataForResult(this,MapActivity.class,bundle,3,false);

        }else{
            Bundle bundle=new Bundle();
            bundle.putBoolean("isEdit",true);
            bundle.putDouble("lat",latitude);
            bundle.putDouble("lng",longitude);
            bundle.putString("city",city);
            gotoActivityWithDataForResult(this,MapActivity.class,bundle,3,false);
        }
    }
}
