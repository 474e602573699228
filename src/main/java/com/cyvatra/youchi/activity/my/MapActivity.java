/*
 * Lets the user pick a location and returns it to the caller. onCreate seeds lat and lng from the
 * intent in edit mode, and onActivityResult replaces them with a search result. onTvConfirmClicked
 * then sends the pair back, and showLocation refreshes the label after each change. The pair 0,0
 * stands for no location in every check here.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;

/**
 * Location step of the address form. Shows the current coordinates ("lat"/"lng" extras when
 * editing), lets the user search a place (SearchLocationActivity answers with result code 4 and
 * "lat"/"lng") and confirms with result code 3 carrying "lat"/"lng" as doubles.
 */
public class MapActivity extends BaseActivity {

    private static final int REQUEST_SEARCH = 4;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Both start at 0, which every check in this class reads as nothing chosen. A real point at
     * latitude 0 and longitude 0 is therefore treated the same as no choice.
     */
    double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        tvTitle.setText("选择位置");
        String city = getIntent().getStringExtra("city");
        tvCity.setText(city == null ? "" : city);
        // Outside edit mode any incoming lat and lng extras are ignored and both values stay 0.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            lat = getIntent().getDoubleExtra("lat", 0);
            lng = getIntent().getDoubleExtra("lng", 0);
        }
        showLocation();
    }

    private void showLocation() {
        // Both values must be exactly 0 to show the placeholder. For example, lat 0 and lng 116.4
        // still prints both coordinates.
        if (lat == 0 && lng == 0) {
            tvLocation.setText("未选择位置");
        } else {
            tvLocation.setText("纬度 " + lat + "  经度 " + lng);
        }
    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onTvSearchClicked() {
        // The request code stored here is what onActivityResult checks, so the two must stay
        // equal.
        gotoActivityForResult(this, SearchLocationActivity.class, REQUEST_SEARCH, false);
    }

    @OnClick(R.id.tv_confirm)
    public void onTvConfirmClicked() {
        // Confirm is refused with a toast until a non-zero pair exists, so the caller never
        // receives 0,0 with result code 3.
        if (lat == 0 && lng == 0) {
            ShowToast("请先搜索位置");
            return;
        }
        Intent data = new Intent();
        data.putExtra("lat", lat);
        data.putExtra("lng", lng);
        setResult(3, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, any result code but 4, or a null intent leave the current pair and
        // label unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == 4 && data != null) {
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            showLocation();
        }
        // super is called for every result, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
