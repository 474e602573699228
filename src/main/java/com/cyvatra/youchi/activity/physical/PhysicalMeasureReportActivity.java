/*
 * Shows one body-composition measurement report. onCreate reads the record id from the launching
 * intent and the user's sex, then getUserPhysiqueRecordReport starts two GET requests that share
 * one parameter map holding that id. The report response fills the date line and the weight and
 * body-fat change lines. The record response goes through upDateUI, which prints each metric and
 * colours its dot by sex-specific ranges. The two callbacks write to different views, so neither
 * depends on which response arrives first, and mSex and mUserPhyiqueRecordId are set once in
 * onCreate and read later by upDateUI and the share button.
 */
package com.cyvatra.youchi.activity.physical;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.activity.physical.utils.PhyModeUtils;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.StatusBarUtils;
import com.cyvatra.youchi.util.UserBasicPhysiqueInfoManager;
import com.cyvatra.youchi.view.RoundImageView;
import com.cyvatra.youchi.vo.physical.PhysiqueRecordBean;
import com.cyvatra.youchi.vo.physical.PhysiqueRecordVO;
import com.cyvatra.youchi.vo.physical.UserPhyiqueRecordBean;
import com.cyvatra.youchi.vo.physical.UserPhyiqueRecordVO;

import java.util.Date;
import java.util.HashMap;

/*
测量报告
 */
public class PhysicalMeasureReportActivity extends BaseActivity {

    /**
     * These view fields are package-private so the view binding can assign them; they are null
     * before ButterKnife.bind runs and again after unbind.
     */
    TextView mTvBodyFatPercent;
    TextView mTvSubcutaneousFatPercent;
    TextView mTvWeightKg;
    TextView mTvMusclePercent;
    TextView mTvVisceralFat;
    TextView mTvBmr;
    TextView mTvMoisturePercent;
    TextView mTvProteinPercent;
    TextView mTvBoneMass;
    TextView mTvPhysicalAge;
    TextView mTvBmi;
    TextView mTvTime;
    TextView mTvTimeDesc;
    TextView mTvWeightKgDiff;
    TextView mTvBodyFatPercentDiff;
    RelativeLayout mRlTitle;
    RoundImageView mIvHeadView;
    ImageView mIvBodyFatPercent;
    ImageView mIvSubcutaneousFatPercent;
    ImageView mIvWeightKg;
    ImageView mIvMusclePercent;
    ImageView mIvVisceralFat;
    ImageView mIvBmr;
    ImageView mIvMoisturePercent;
    ImageView mIvProteinPercent;
    ImageView mIvBoneMass;
    View mStatusBar;

    /**
     * Sex string from the user profile. upDateUI uses the male ranges only when it equals "男", so
     * any other value, including null, selects the female ranges.
     */
    private String mSex;
    /**
     * Record id from the intent extra. It is sent as the "id" parameter of both requests and
     * appended to the share link, and an empty or null value blocks sharing.
     */
    private String mUserPhyiqueRecordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_measure_report);
        // On KitKat and later the status bar is made translucent so the layout draws under it; the
        // mStatusBar spacer is then sized to the status bar height to keep content clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 状态栏设置为透明
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run after setContentView, so the views exist, and before the next line, which is
        // the first use of a bound field.
        ButterKnife.bind(this);
        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1f);

        mUserPhyiqueRecordId = getIntent().getStringExtra("userPhyiqueRecordId");
        // Read before the requests start, because upDateUI consults mSex when the record response
        // arrives.
        mSex = UserBasicPhysiqueInfoManager.getInstance().getGenders(mContext);
        PhyModeUtils.setUserImage(mContext, mIvHeadView);
        getUserPhysiqueRecordReport();
    }

    /**
     * Builds the "id" map, issues the report request, then at once issues the record request with
     * the same map. The second call is not made from the first callback, so it does not wait for
     * the report result.
     */
    private void getUserPhysiqueRecordReport() {
        // 请求数据
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mUserPhyiqueRecordId);
        HttpRequest.getInstance().doTaskGet(mContext,
                "https://healthshop.example:443/commodity/physique/getUserPhysiqueRecordReport", map, UserPhyiqueRecordVO.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object object) {
                        UserPhyiqueRecordVO userPhyiqueRecordVO = (UserPhyiqueRecordVO) object;
                        if (userPhyiqueRecordVO != null) {
                            UserPhyiqueRecordBean data = userPhyiqueRecordVO.getData();
                            if (data != null) {
                                // Date of the shown record in month-day hour-minute form, then
                                // underlined.
                                mTvTime.setText(PhyFormatUtils.timeFormatMdHm(data.getPhysiqueRecord().getTime()));
                                PhyFormatUtils.setUnderLine(mTvTime);

                                double weightKgDifference = data.getWeightKgDifference();
                                double bodyFatPercentDifference = data.getBodyFatPercentDifference();
                                long lastRecordDate = data.getLastRecordDate();

                                // All three values being zero is taken to mean there is no earlier
                                // record to compare with. The lines then show this record's
                                // absolute weight and body fat with no arrow; for example, a
                                // weight of 62.5 gives "体重62.5kg".
                                if (weightKgDifference == 0 && bodyFatPercentDifference == 0 && lastRecordDate == 0) {
                                    // The span range 0 to 2 matches the two-character label "体重";
                                    // the body-fat line uses 0 to 3 for the three-character "体脂率".
                                    mTvWeightKgDiff.setText(PhyFormatUtils.getForegroundColorSpan(0, 2, "体重" + data.getPhysiqueRecord().getWeightKg() + "kg"));
                                    mTvBodyFatPercentDiff.setText(PhyFormatUtils.getForegroundColorSpan(0, 3, "体脂率" + data.getPhysiqueRecord().getBodyFatPercent() + "%"));

                                    mTvTimeDesc.setText("最后一次的测量报告");
                                } else {
                                    // A difference of exactly 0 counts as up. The sign stays in
                                    // the text, so -1.2 gives "体重-1.2kg" next to the down arrow.
                                    setRightDrawable(mContext, weightKgDifference >= 0, mTvWeightKgDiff);
                                    mTvWeightKgDiff.setText(PhyFormatUtils.getForegroundColorSpan(0, 2, "体重" + weightKgDifference + "kg"));

                                    setRightDrawable(mContext, bodyFatPercentDifference >= 0, mTvBodyFatPercentDiff);
                                    mTvBodyFatPercentDiff.setText(PhyFormatUtils.getForegroundColorSpan(0, 3, "体脂率" + bodyFatPercentDifference + "%"));

                                    // The caption is built from two values derived from
                                    // lastRecordDate: its distance from the current time and its
                                    // month-day form.
                                    mTvTimeDesc.setText(String.format("与最后一次(%s %s)的测量相比", PhyFormatUtils.getDiffLongDate(new Date().getTime(), lastRecordDate), PhyFormatUtils.timeFormatMd(lastRecordDate)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // The failure text goes to ShowToast; none of the report views are
                        // changed.
                        ShowToast(result);
                    }
                });

        getUserPhysiqueRecord(map);

    }

    /**
     * Puts an up or down arrow at the right end of each TextView passed in, and returns early when
     * none are passed. One Drawable instance is shared by all the views in a single call.
     */
    public void setRightDrawable(Context context, boolean isUp, TextView... tvs) {
        if (tvs == null || tvs.length == 0) {
            return;
        }
        // 在右侧添加up或者down图标
        Drawable drawableArrow = ContextCompat.getDrawable(context, isUp ? R.drawable.arrows_up : R.drawable.arrows_descend);
        // The dimension is truncated to whole pixels and used for both width and height, giving a
        // square icon.
        int widthSize = (int) context.getResources().getDimension(R.dimen.view_margin_14);
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so without
        // this line the arrow would not show.
        drawableArrow.setBounds(0, 0, widthSize, widthSize);// 设置图片的大小

        for (TextView tv : tvs) {
            tv.setCompoundDrawables(null, null, drawableArrow, null);
        }
    }

    /**
     * Fetches the full record for the id in params and hands a non-null response to upDateUI; a
     * failure only reaches ShowToast.
     */
    private void getUserPhysiqueRecord(HashMap<String, Object> params) {
        // 请求数据
        HttpRequest.getInstance().doTaskGet(mContext,
                "https://healthshop.example:443/commodity/physique/getUserPhysiqueRecord", params, PhysiqueRecordVO.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object object) {
                        PhysiqueRecordVO mPhysiqueRecordVO = (PhysiqueRecordVO) object;
                        if (mPhysiqueRecordVO != null) {
                            upDateUI(mPhysiqueRecordVO);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        ShowToast(result);
                    }
                });
    }

    /**
     * Writes every metric into its TextView and sets a green, yellow or red dot for six of them.
     * Percent values are divided by 100 before being compared with fractional bounds, while
     * visceral fat is compared raw.
     */
    private void upDateUI(PhysiqueRecordVO mPhysiqueRecordVO) {
        if (mPhysiqueRecordVO != null) {
            PhysiqueRecordBean data = mPhysiqueRecordVO.getData();
            if (data != null) {
                // 体脂率
                double bodyFatPercent = data.getBodyFatPercent();
                mTvBodyFatPercent.setText(PhyFormatUtils.formatDouble(bodyFatPercent, "%"));
                // The server sends percentages as the scale gives them (17.0 = 17%); the ranges
                // below are fractions.
                bodyFatPercent = bodyFatPercent / 100;
                // Example: 17.0 becomes 0.17. That is green for "男" (0.1 to 0.2, both ends
                // inclusive) but yellow otherwise (below 0.18).
                if ("男".equals(mSex)) {
                    if (bodyFatPercent >= 0.1 && bodyFatPercent <= 0.2) {
                        mIvBodyFatPercent.setImageResource(R.drawable.shape_green_point);
                    } else {
                        mIvBodyFatPercent.setImageResource(R.drawable.shape_yellow_point);
                    }
                } else {
                    if (bodyFatPercent >= 0.18 && bodyFatPercent <= 0.28) {
                        mIvBodyFatPercent.setImageResource(R.drawable.shape_green_point);
                    } else {
                        mIvBodyFatPercent.setImageResource(R.drawable.shape_yellow_point);
                    }
                }
                // 皮下脂肪率
                double subcutaneousFatPercent = data.getSubcutaneousFatPercent();
                mTvSubcutaneousFatPercent.setText(PhyFormatUtils.formatDouble(subcutaneousFatPercent, "%"));
                // Male bounds: below 0.07 yellow, above 0.15 red, 0.07 to 0.15 green; the female
                // bounds are 0.13 and 0.2. For example, 16.0 gives 0.16, which is red for male and
                // green for female.
                subcutaneousFatPercent = subcutaneousFatPercent / 100;
                if ("男".equals(mSex)) {
                    if (subcutaneousFatPercent < 0.07) {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_yellow_point);
                    } else if (subcutaneousFatPercent > 0.15) {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_red_point);
                    } else {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_green_point);
                    }
                } else {
                    if (subcutaneousFatPercent < 0.13) {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_yellow_point);
                    } else if (subcutaneousFatPercent > 0.2) {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_red_point);
                    } else {
                        mIvSubcutaneousFatPercent.setImageResource(R.drawable.shape_green_point);
                    }
                }
                // 体重
                mTvWeightKg.setText(PhyFormatUtils.formatDouble(data.getWeightKg(), "kg"));
                // 肌肉量
                double musclePercent = data.getMusclePercent();
                mTvMusclePercent.setText(PhyFormatUtils.formatDouble(musclePercent, "%"));
                // Low muscle is red and high muscle yellow, the reverse of the fat metrics. For a
                // male, 58.0 gives 0.58, below 0.6, so red; 75.0 gives 0.75, above 0.74, so
                // yellow.
                musclePercent = musclePercent / 100;
                if ("男".equals(mSex)) {
                    if (musclePercent < 0.6) {
                        mIvMusclePercent.setImageResource(R.drawable.shape_red_point);
                    } else if (musclePercent > 0.74) {
                        mIvMusclePercent.setImageResource(R.drawable.shape_yellow_point);
                    } else {
                        mIvMusclePercent.setImageResource(R.drawable.shape_green_point);
                    }
                } else {
                    if (musclePercent < 0.56) {
                        mIvMusclePercent.setImageResource(R.drawable.shape_red_point);
                    } else if (musclePercent > 0.7) {
                        mIvMusclePercent.setImageResource(R.drawable.shape_yellow_point);
                    } else {
                        mIvMusclePercent.setImageResource(R.drawable.shape_green_point);
                    }
                }
                // 内脏脂肪
                double visceralFat = data.getVisceralFat();
                // Printed by plain string concatenation, so a whole value keeps a trailing ".0";
                // for example, 9.0 shows "9.0".
                mTvVisceralFat.setText(visceralFat + "");
                // A raw level, not a percentage, with the same bounds for both sexes: below 10
                // green, 10 to 14 yellow, above 14 red. For example, 12.0 is yellow.
                if (visceralFat < 10) {
                    mIvVisceralFat.setImageResource(R.drawable.shape_green_point);
                } else if (visceralFat > 14) {
                    mIvVisceralFat.setImageResource(R.drawable.shape_red_point);
                } else {
                    mIvVisceralFat.setImageResource(R.drawable.shape_yellow_point);
                }
                // 基础代谢
                mTvBmr.setText(PhyFormatUtils.formatInteger(data.getBmr(), "kcal"));
                // 水分
                double moisturePercent = data.getMoisturePercent();
                mTvMoisturePercent.setText(PhyFormatUtils.formatDouble(moisturePercent, "%"));
                // Inclusive green band with yellow outside it; this metric has no red case. For
                // example, 53.0 gives 0.53, which is yellow for male (below 0.54) and green for
                // female (0.52 to 0.64).
                moisturePercent = moisturePercent / 100;
                if ("男".equals(mSex)) {
                    if (moisturePercent >= 0.54 && moisturePercent <= 0.66) {
                        mIvMoisturePercent.setImageResource(R.drawable.shape_green_point);
                    } else {
                        mIvMoisturePercent.setImageResource(R.drawable.shape_yellow_point);
                    }
                } else {
                    if (moisturePercent >= 0.52 && moisturePercent <= 0.64) {
                        mIvMoisturePercent.setImageResource(R.drawable.shape_green_point);
                    } else {
                        mIvMoisturePercent.setImageResource(R.drawable.shape_yellow_point);
                    }
                }
                // 蛋白质
                double proteinPercent = data.getProteinPercent();
                mTvProteinPercent.setText(PhyFormatUtils.formatDouble(proteinPercent, "%"));
                // Same shape as muscle: under the lower bound red, over the upper bound yellow.
                // For example, 45.0 gives 0.45, which is red for male (below 0.47) and green for
                // female (0.43 to 0.53).
                proteinPercent = proteinPercent / 100;
                if ("男".equals(mSex)) {
                    if (proteinPercent < 0.47) {
                        mIvProteinPercent.setImageResource(R.drawable.shape_red_point);
                    } else if (proteinPercent > 0.57) {
                        mIvProteinPercent.setImageResource(R.drawable.shape_yellow_point);
                    } else {
                        mIvProteinPercent.setImageResource(R.drawable.shape_green_point);
                    }
                } else {
                    if (proteinPercent < 0.43) {
                        mIvProteinPercent.setImageResource(R.drawable.shape_red_point);
                    } else if (proteinPercent > 0.53) {
                        mIvProteinPercent.setImageResource(R.drawable.shape_yellow_point);
                    } else {
                        mIvProteinPercent.setImageResource(R.drawable.shape_green_point);
                    }
                }
                // 骨量
                double boneMass = data.getBoneMass();
                mTvBoneMass.setText(PhyFormatUtils.formatDouble(boneMass, "kg"));
                // 身体年龄
                mTvPhysicalAge.setText(data.getPhysicalAge() + "");
                // 体质指数bmi
                mTvBmi.setText(String.format("%.1f", data.getBmi()));
            }
        }
    }

    /**
     * The view binding wires this click handler to the back and share buttons only. Any other id
     * falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_share:// 分享
                // TextUtils.isEmpty is true for both null and "", so an intent without the extra
                // cannot open the share window.
                if (TextUtils.isEmpty(mUserPhyiqueRecordId)) {
                    Showlog("测量报告获取失败，暂时无法分享");
                    return;
                }
                GoodDetailShareWindow mWindow = new GoodDetailShareWindow(this);
                mWindow.setIShareWindow(new GoodDetailShareWindow.IShareWindow() {
                    @Override
                    public void weChat() {
                    }

                    @Override
                    public void friends() {
                    }
                });
                // 测量报告链接地址
                mWindow.setData("我的测量报告", "http://healthshop.example/#/reportShare/" + mUserPhyiqueRecordId
                        , "快来围观我的测量报告！");
                mWindow.show();

                break;
        }
    }
}
