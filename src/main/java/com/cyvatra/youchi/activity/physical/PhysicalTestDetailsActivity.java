/*
 * Shows the report for one finished constitution test. initData reads the record id passed in the
 * launching Intent and fetches the report with a GET request. On success, updateUI fills the text
 * views from the main constitution and builds two two-colour lines, one naming the main type and
 * one listing the trend types. A missing Bundle closes the screen, and server errors appear as
 * toasts.
 */
package com.cyvatra.youchi.activity.physical;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.StatusBarUtils;
import com.cyvatra.youchi.vo.physical.HabitusRecordBean;
import com.cyvatra.youchi.vo.physical.PhysicalTestDetailsBean;

import java.util.HashMap;
import java.util.List;

/**
 * 体质测试
 */
public class PhysicalTestDetailsActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_habitus_type)
    TextView mTvHabitusType;
    @BindView(R.id.tv_YouchiAdvise)
    TextView mTvYouchiAdvise;
    @BindView(R.id.tv_collectiveTraits)
    TextView mTvCollectiveTraits;
    @BindView(R.id.tv_bodyTraits)
    TextView mTvBodyTraits;
    @BindView(R.id.tv_commonPerformance)
    TextView mTvCommonPerformance;
    @BindView(R.id.tv_mentalityTraits)
    TextView mTvMentalityTraits;
    @BindView(R.id.tv_morbidity)
    TextView mTvMorbidity;
    @BindView(R.id.tv_adaptiveCapacity)
    TextView mTvAdaptiveCapacity;
    @BindView(R.id.tv_main)
    TextView mTvMain;
    @BindView(R.id.tv_sub)
    TextView mTvSub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_test_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4+开启
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initView binds the views before initData starts the request whose callback writes to
        // them.
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);

        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1F);

        PhyFormatUtils.setUnderLine(mTvName);
    }

    private void initData() {
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            // The id comes from PhysicalTestActivity after a successful submit; a Bundle without
            // this key passes null on to the request.
            String id = mBundle.getString("id");
            getUserHabitusRecordReport(id);
        } else {
            // Without extras there is no record to load, so the screen closes.
            finish();
        }
    }

    private void getUserHabitusRecordReport(String id) {
        String url = "https://shop.example:443/commodity/habitus/getUserHabitusRecordReport";

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The id is sent as the only request parameter, and the response is parsed into
        // PhysicalTestDetailsBean.
        HttpRequest.getInstance().doTaskGet(mContext, url, params, PhysicalTestDetailsBean.class,
                new HttpRequest.OnResult() {

                    @Override
                    public void onSuccess(Object object) {
                        PhysicalTestDetailsBean mPhysicalTestDetailsBean = (PhysicalTestDetailsBean) object;
                        if (mPhysicalTestDetailsBean != null) {
                            HabitusRecordBean mRecordBean = mPhysicalTestDetailsBean.getData();
                            if (mRecordBean != null) {
                                updateUI(mRecordBean);
                            } else {
                                // A null message shows as the text null, and a null response body
                                // shows nothing.
                                ShowToast("" + mPhysicalTestDetailsBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String resultInfo) {
                        ShowToast(resultInfo);
                    }
                });
    }

    private void updateUI(HabitusRecordBean mRecordBean) {
        HabitusRecordBean.MainHabitusBean mMainHabitusBean = mRecordBean.getMainHabitus();

        // The result label is set even when the main constitution is missing.
        mTvHabitusType.setText(habitusTypeCodeToStr(mRecordBean.getHabitusType()));


        // With no main constitution only the result label is filled; all other views keep their
        // layout content.
        if (mMainHabitusBean != null) {
            mTvName.setText(mMainHabitusBean.getName());

            mTvYouchiAdvise.setText(mMainHabitusBean.getYouchiAdvise()); //建议
            mTvAdaptiveCapacity.setText(mMainHabitusBean.getAdaptiveCapacity()); //对外界事物或自然环境的适应能力
            mTvBodyTraits.setText(mMainHabitusBean.getBodyTraits()); //身体特征
            mTvCollectiveTraits.setText(mMainHabitusBean.getCollectiveTraits());// 中医意识体征
            mTvCommonPerformance.setText(mMainHabitusBean.getCommonPerformance()); //表现
            mTvMentalityTraits.setText(mMainHabitusBean.getMentalityTraits()); //精神情志信息
            mTvMorbidity.setText(mMainHabitusBean.getMorbidity()); //易患疾病

            List<HabitusRecordBean.MainHabitusBean> mTrendHabitusBeanList = mRecordBean.getTrendHabitus(); //发展趋势体质

            // The first colour marks the fixed prefix and the second the constitution names; each
            // span covers its own range.
            ForegroundColorSpan mColorSpan1 = new ForegroundColorSpan(Color.parseColor("#030303"));
            ForegroundColorSpan mColorSpan2 = new ForegroundColorSpan(Color.parseColor("#c99055"));

            StringBuffer mainStr = new StringBuffer();
            String mainName = mMainHabitusBean.getName();

            mainStr.append("您的主体质是");
            mainStr.append(mainName);

            SpannableStringBuilder style = new SpannableStringBuilder(mainStr);

            // With a two-character name the text is 8 characters long: the prefix span covers 0 to
            // 6 and the name span covers 6 to 8.
            style.setSpan(mColorSpan1, 0, "您的主体质是".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(mColorSpan2, "您的主体质是".length(), mainStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvMain.setText(style);


            // The second line is set only when trend types exist; otherwise tv_sub keeps whatever
            // the layout gives it.
            if (mTrendHabitusBeanList != null && mTrendHabitusBeanList.size() > 0) {
                StringBuffer subStr = new StringBuffer();
                subStr.append("兼和");

                for (HabitusRecordBean.MainHabitusBean mTrendHabitusBean : mTrendHabitusBeanList) {
                    subStr.append(mTrendHabitusBean.getName());
                    subStr.append("、");
                }

                // Each name is followed by a separator, so the last one is dropped, e.g. 兼和A、B、
                // becomes 兼和A、B.
                subStr.deleteCharAt(subStr.length() - 1);

                SpannableStringBuilder style2 = new SpannableStringBuilder(subStr);

                style2.setSpan(mColorSpan1, 0, "兼和".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style2.setSpan(mColorSpan2, "兼和".length(), subStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                mTvSub.setText(style2);
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Maps result codes 1 to 3 to their labels; any other code gives an empty string, leaving the
     * label blank.
     */
    private String habitusTypeCodeToStr(int code) {
        String name = "";

        switch (code) {
            case 1:
                name = "正常体质";
                break;
            case 2:
                name = "基本上是正常 有倾向偏颇体质";
                break;
            case 3:
                name = "偏颇体质";
                break;
        }

        return name;
    }
}
