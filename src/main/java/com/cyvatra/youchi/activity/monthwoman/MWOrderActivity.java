/*
 * Order form for booking one sitter. The content bean passed under "data" fills the header, and
 * the form collects a start date, contact details and a region chosen in ProvinceActivity. Each
 * date pick calls requestPreview, which posts the sitter id, a duration of 1 and, once chosen, the
 * start date, then shows the returned total price. The order button checks the required fields in
 * a fixed order and stops at the first empty one with a toast. Otherwise it posts the same sitter
 * id, duration and date with the contact and region ids, and closes the screen on success.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.my.ProvinceActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MonthSisters;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 月子妹下单界面
 */
public class MWOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area_and_age)
    TextView tvAreaAndAge;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.et_days)
    EditText etDays;
    @BindView(R.id.et_bbcount)
    EditText etBbcount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.img_potocal)
    ImageView img_potocal;
    @BindView(R.id.tv_potocal)
    TextView tvPotocal;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.img_wxselect)
    ImageView imgWxselect;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.img_aliSelect)
    ImageView imgAliSelect;

    /**
     * Flipped by onImg_potocal. Setting it to true pairs with the multi_select_none image, and
     * setting it to false pairs with multi_select.
     */
    boolean isSelected = true;
    /**
     * Region ids stay empty until onActivityResult fills them from ProvinceActivity's result.
     * onTvOrderClicked tests only provinceId to decide whether a region was picked.
     */
    String provinceId = "";
    String cityId = "";
    String areaId = "";

    MonthSisters.DataBean.ContentBean mSister;
    /**
     * Holds the last date set in the picker: the year, a zero-padded month and a zero-padded day
     * joined with slashes.
     */
    String date = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mworder);
        ButterKnife.bind(this);

        tvTitle.setText("提交订单");
        etDays.setEnabled(false);
        // Reads the sitter passed under "data" by MonthWomanDetailActivity. The header below and
        // both requests dereference it, so it is assumed non-null.
        mSister = (MonthSisters.DataBean.ContentBean) getIntent().getSerializableExtra("data");
        tvPrise.setText("¥" + mSister.getPrice());
        tvDays.setText("30天");
        tvName.setText(mSister.getSitterName());
        tvAreaAndAge.setText(mSister.getHometown() + "   " + mSister.getAge() + "岁");
        ImageLoad.getLoaer(MWOrderActivity.this).displayImage("http://shopimage.mall.example/" + mSister.getSitterImage().getImageKey(), imgMain, ImageLoad.options());

        // Today's year, month and day seed the picker's first selection. Calendar.MONTH is
        // zero-based, the same as DatePickerDialog expects.
        Calendar ca = Calendar.getInstance();//获得系统当前的日期对象
        mYear = ca.get(Calendar.YEAR);//获得年
        mMonth = ca.get(Calendar.MONTH);//获得月
        mDay = ca.get(Calendar.DAY_OF_MONTH);//获得日

        // An empty string means the first preview is sent with only sitterId and duration, without
        // startDate.
        requestPreview("");
    }

    /**
     * Posts sitterId and a duration of "1", adding startDate only when a date is given. It writes
     * data.totalPrice into tvTotal as "合计:¥" plus the double, so a total of 3000 shows as 3000.0.
     * The date parameter shadows the field of the same name.
     */
    private void requestPreview(String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sitterId", "" + mSister.getId());
        params.put("duration", "1");
        // The argument must not be null here; the callers pass either "" on first load or the
        // picker text.
        if (!date.equals("")) {
            params.put("startDate", date);
        }
        HttpRequest.getInstance().doTaskPostToString(MWOrderActivity.this, "https://shop.mall.example:443/order/sitter/previewSitterOrder", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // A response that is not JSON, or that lacks data or totalPrice, throws and is
                // only printed, so the previously shown total stays on screen.
                try {
                    JSONObject obj = new JSONObject((String) o);
                    JSONObject data = obj.getJSONObject("data");
                    tvTotal.setText("合计:¥" + data.getDouble("totalPrice"));
                    data.getString("endDate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
            }
        });
    }

    /**
     * Each tap swaps the checkbox image and inverts isSelected, so the image and the flag change
     * together.
     */
    @OnClick({R.id.img_potocal})
    public void onImg_potocal() {
        if (!isSelected) {
            img_potocal.setBackgroundResource(R.drawable.multi_select_none);
            isSelected = true;
        } else {
            img_potocal.setBackgroundResource(R.drawable.multi_select);
            isSelected = false;
        }
    }

    @OnClick({R.id.et_area})
    public void onEt_area() {
        // Request code 2 must match the check in onActivityResult, which also needs
        // ProvinceActivity to return result code 2.
        gotoActivityForResult(MWOrderActivity.this, ProvinceActivity.class, 2, false);
    }

    @OnClick({R.id.tv_back})
    public void onTvBackClicked() {
        finish();
    }

    int mYear;
    int mMonth;
    int mDay;


    /**
     * Opens a date picker at mYear, mMonth and mDay. On set, the picked values are stored back
     * into those fields, so reopening the picker starts at the last choice.
     */
    @OnClick({R.id.tv_time})
    public void onTvtv_time() {
        //绑定监听器(How the parent is notified that the date is set.)
        new DatePickerDialog(MWOrderActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    //绑定监听器
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;

                        // The four branches zero-pad a month and a day below 10 separately. The
                        // picker month is zero-based, so mMonth + 1 is shown. For example, month
                        // index 2 and day 7 give "/03/07" after the year, while month index 10 and
                        // day 15 give "/11/15".
                        if ((mMonth + 1) < 10) {
                            if (mDay < 10) {
                                String tDateTime = new StringBuffer().append(mYear).append("/").append("0").append(mMonth + 1).append("/").append("0").append(mDay).append("").toString();
                                tvTime.setText("" + tDateTime);
                                date = tvTime.getText().toString();
                            } else {
                                String tDateTime = new StringBuffer().append(mYear).append("/").append("0").append(mMonth + 1).append("/").append(mDay).append("").toString();
                                tvTime.setText("" + tDateTime);
                                date = tvTime.getText().toString();
                            }
                        } else {
                            if (mDay < 10) {
                                String tDateTime = new StringBuffer().append(mYear).append("/").append(mMonth + 1).append("/").append("0").append(mDay).append("").toString();
                                tvTime.setText("" + tDateTime);
                                date = tvTime.getText().toString();
                            } else {
                                String tDateTime = new StringBuffer().append(mYear).append("/").append(mMonth + 1).append("/").append(mDay).append("").toString();
                                tvTime.setText("" + tDateTime);
                                date = tvTime.getText().toString();
                            }
                        }

                        // Each pick triggers a fresh preview so tvTotal follows the chosen date.
                        // The same slash-separated text is later sent as startDate on submit.
                        requestPreview(tvTime.getText().toString());
                    }
                }
                //设置初始日期
                , mYear, mMonth, mDay).show();
    }

    /**
     * Validates in this order: days, start time, contact, phone, address, then region. Only the
     * first empty field is reported, and no request is made until all of them pass.
     */
    @OnClick(R.id.tv_order)
    public void onTvOrderClicked() {

        if (etDays.getText().toString().equals("")) {
            ShowToast("请选择天数");
            return;
        }
        if (tvTime.getText().toString().equals("")) {
            ShowToast("请选择上门时间");
            return;
        }
        if (etContact.getText().toString().equals("")) {
            ShowToast("请填写联系人");
            return;
        }
        if (etPhone.getText().toString().equals("")) {
            ShowToast("请填写电话");
            return;
        }
        if (etAddress.getText().toString().equals("")) {
            ShowToast("请填写详细地址");
            return;
        }
        // Region is checked through provinceId, which only onActivityResult sets.
        if (provinceId.equals("")) {
            ShowToast("请选择区域");
            return;
        }


        // Duration is fixed at "1" as in the preview, and startDate is the picker text, so the
        // order carries the same sitter, duration and date as the last preview.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sitterId", "" + mSister.getId());
        params.put("duration", "1");
        params.put("startDate", tvTime.getText().toString());
        params.put("employer", etContact.getText().toString());
        params.put("employerPhone", etPhone.getText().toString());
        params.put("employerAddress", etAddress.getText().toString());
        params.put("provinceId", "" + provinceId);
        params.put("cityId", "" + cityId);
        params.put("areaId", "" + areaId);
        params.put("remark", etRemark.getText().toString());
        HttpRequest.getInstance().doTaskPostToString(MWOrderActivity.this, "https://shop.mall.example:443/order/sitter/submitOrder", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // On success the toast shows and the screen closes; the response body itself is
                // not read.
                try {
                    ShowToast("提交成功");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
            }
        });
    }

    @OnClick(R.id.tv_potocal)
    public void onTvPotocalClicked() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 paired with result code 2 is handled. The intent then carries the
        // province, city and area ids and names as string extras.
        if (requestCode == 2 && resultCode == 2) {
            Showlog(data.getStringExtra("area_id")
                    + "==" + data.getStringExtra("area_name")
                    + "==" + data.getStringExtra("city_id")
                    + "==" + data.getStringExtra("city_name")
                    + "==" + data.getStringExtra("province_id")
                    + "==" + data.getStringExtra("province_name")
                    + "==");
            // The names are shown as province-city-area, and the ids are kept in fields for the
            // submit request.
            etArea.setText(data.getStringExtra("province_name")
                    + "-" + data.getStringExtra("city_name")
                    + "-" + data.getStringExtra("area_name"));
            provinceId = data.getStringExtra("province_id");
            cityId = data.getStringExtra("city_id");
            areaId = data.getStringExtra("area_id");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The two pay rows each set this flag. Each also swaps both selection images, so after either
     * tap exactly one row shows multi_select_none.
     */
    boolean isWX_pay = true;

    @OnClick(R.id.ll_wxpay)
    public void onLlWxpayClicked() {
        isWX_pay = true;
        imgWxselect.setImageResource(R.drawable.multi_select_none);
        imgAliSelect.setImageResource(R.drawable.multi_select);
    }

    @OnClick(R.id.ll_alipay)
    public void onLlAlipayClicked() {
        isWX_pay = false;
        imgAliSelect.setImageResource(R.drawable.multi_select_none);
        imgWxselect.setImageResource(R.drawable.multi_select);
    }
}
