/*
 * Sitter profile screen built from the content bean passed under "data". It shows name, star
 * rating, hometown and age, price per 30 days, experience, service count, training hours,
 * description, main image, labels and a list of detail images. The order button forwards the same
 * bean under "data" to MWOrderActivity, which reads it back with that key.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cb.ratingbar.CBRatingBar;
import com.donkingliang.labels.LabelsView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.MonthWomanCredentialAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.MonthSisters;

/**
 * 月子妹界面详情页面
 */
public class MonthWomanDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.llStars)
    LinearLayout llStars;
    @BindView(R.id.tv_area_and_age)
    TextView tvAreaAndAge;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_experimence)
    TextView tvExperimence;
    @BindView(R.id.tv_families)
    TextView tvFamilies;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.llCredentials)
    LinearLayout llCredentials;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.lv_pics)
    MyListView lvPics;
    @BindView(R.id.srol_frame)
    ScrollView srol_frame;
    @BindView(R.id.vTags)
    LabelsView vTags;

    MonthSisters.DataBean.ContentBean mSister;
    @BindView(R.id.cbRatingBar)
    CBRatingBar mCBRatingBar;
    MonthWomanCredentialAdapter mMonthWomanCredentialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_woman_detail);
        ButterKnife.bind(this);

        // Assumes the list screen put a non-null bean under "data"; every line below dereferences
        // it.
        mSister = (MonthSisters.DataBean.ContentBean) getIntent().getSerializableExtra("data");

        tvName.setText(mSister.getSitterName());
        // Five stars share a 0–100 scale, so progress is the level times 20. A level of 3 gives
        // 60, three full stars, and a level of 5 gives 100, all stars filled.
        mCBRatingBar.setStarSize(40)
                .setStarCount(5)
                .setStarSpace(7)
                .setStarPointCount(5)
                .setShowStroke(true)
                .setStarStrokeColor(Color.parseColor("#fff068"))
                .setStarStrokeWidth(2)
                .setStarFillColor(Color.parseColor("#ffffff"))
                .setStarCoverColor(Color.parseColor("#fff068"))
                .setStarMaxProgress(100)
                .setStarProgress(mSister.getStartLevel()*20);
        tvAreaAndAge.setText(mSister.getHometown() + "   " + mSister.getAge() + "岁");
        tvPrise.setText("¥" + mSister.getPrice());
        tvDays.setText(" / 30天");
        tvExperimence.setText("护理经验" + mSister.getExperienceAge() + "年");
        tvFamilies.setText("服务次数" + mSister.getServeCount() + "次");
        tvClasses.setText("培训课时" + mSister.getTrainingHour() + "个");
        tvDesc.setText("" + mSister.getDescription());
        // The image URL is the fixed image host followed by the sitter image's key, displayed with
        // the shared ImageLoad options.
        ImageLoad.getLoaer(MonthWomanDetailActivity.this).displayImage("http://shopimage.mall.example/" + mSister.getSitterImage().getImageKey(), imgMain, ImageLoad.options());
        // The label list from the bean is shown as tags.
        vTags.setLabels(mSister.getLabelList());
        mMonthWomanCredentialAdapter = new MonthWomanCredentialAdapter();
        mMonthWomanCredentialAdapter.setLayoutInflater(getLayoutInflater());
        // The detail images feed MyListView through the credential adapter, using this activity's
        // inflater to build rows.
        mMonthWomanCredentialAdapter.update(mSister.getDetailImages());
        lvPics.setAdapter(mMonthWomanCredentialAdapter);


        // scroll back to the top once the list has been laid out
        srol_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                srol_frame.scrollTo(0, 0);
            }
        }, 200);

    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_order)
    public void onViewClicked() {
        // The same bean goes under "data", the key MWOrderActivity reads in onCreate, so the order
        // form shows this sitter.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mSister);
        gotoActivityWithData(MonthWomanDetailActivity.this, MWOrderActivity.class, bundle, false);
    }


    @OnClick(R.id.llCredentials)
    public void onLlCredentialsClicked() {
    }
}
