/*
 * Connects PhysicalMeasureReportActivity to its layout. The constructor looks up each view by id
 * in source, stores it in the matching field of target, and attaches click listeners to the back
 * and share buttons that forward to target.onViewClicked. unbind undoes this by nulling every
 * field, removing both listeners and dropping target, so a second unbind call throws.
 * ButterKnife.bind in the activity's onCreate builds this object, and the fields it sets are what
 * the activity reads afterwards.
 */
package com.cyvatra.youchi.activity.physical;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.RoundImageView;

/**
 * The type parameter lets an instance of an activity subclass be bound through this class.
 */
public class PhysicalMeasureReportActivity_ViewBinding<T extends PhysicalMeasureReportActivity> implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * The button views are kept so unbind can clear their listeners without looking them up again.
     */
    private View viewBtnBack;
    private View viewBtnShare;

    public PhysicalMeasureReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field in the quoted description
        // when the id is missing from source or the view has another type. A layout change that
        // drops a view therefore fails at bind time, not later in the activity.
        target.mTvBodyFatPercent = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_percent, "field 'mTvBodyFatPercent'", TextView.class);
        target.mTvSubcutaneousFatPercent = Utils.findRequiredViewAsType(source, R.id.tv_subcutaneous_fat_percent, "field 'mTvSubcutaneousFatPercent'", TextView.class);
        target.mTvWeightKg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'mTvWeightKg'", TextView.class);
        target.mTvMusclePercent = Utils.findRequiredViewAsType(source, R.id.tv_muscle_percent, "field 'mTvMusclePercent'", TextView.class);
        target.mTvVisceralFat = Utils.findRequiredViewAsType(source, R.id.tv_visceral_fat, "field 'mTvVisceralFat'", TextView.class);
        target.mTvBmr = Utils.findRequiredViewAsType(source, R.id.tv_bmr, "field 'mTvBmr'", TextView.class);
        target.mTvMoisturePercent = Utils.findRequiredViewAsType(source, R.id.tv_moisture_percent, "field 'mTvMoisturePercent'", TextView.class);
        target.mTvProteinPercent = Utils.findRequiredViewAsType(source, R.id.tv_protein_percent, "field 'mTvProteinPercent'", TextView.class);
        target.mTvBoneMass = Utils.findRequiredViewAsType(source, R.id.tv_bone_mass, "field 'mTvBoneMass'", TextView.class);
        target.mTvPhysicalAge = Utils.findRequiredViewAsType(source, R.id.tv_physical_age, "field 'mTvPhysicalAge'", TextView.class);
        target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
        target.mTvWeightKgDiff = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg_diff, "field 'mTvWeightKgDiff'", TextView.class);
        target.mTvBodyFatPercentDiff = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_percent_diff, "field 'mTvBodyFatPercentDiff'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", RoundImageView.class);
        target.mIvBodyFatPercent = Utils.findRequiredViewAsType(source, R.id.iv_body_fat_percent, "field 'mIvBodyFatPercent'", ImageView.class);
        target.mIvSubcutaneousFatPercent = Utils.findRequiredViewAsType(source, R.id.iv_subcutaneous_fat_percent, "field 'mIvSubcutaneousFatPercent'", ImageView.class);
        target.mIvWeightKg = Utils.findRequiredViewAsType(source, R.id.iv_weight_kg, "field 'mIvWeightKg'", ImageView.class);
        target.mIvMusclePercent = Utils.findRequiredViewAsType(source, R.id.iv_muscle_percent, "field 'mIvMusclePercent'", ImageView.class);
        target.mIvVisceralFat = Utils.findRequiredViewAsType(source, R.id.iv_visceral_fat, "field 'mIvVisceralFat'", ImageView.class);
        target.mIvBmr = Utils.findRequiredViewAsType(source, R.id.iv_bmr, "field 'mIvBmr'", ImageView.class);
        target.mIvMoisturePercent = Utils.findRequiredViewAsType(source, R.id.iv_moisture_percent, "field 'mIvMoisturePercent'", ImageView.class);
        target.mIvProteinPercent = Utils.findRequiredViewAsType(source, R.id.iv_sm_percent, "field 'mIvProteinPercent'", ImageView.class);
        target.mIvBoneMass = Utils.findRequiredViewAsType(source, R.id.iv_bone_mass, "field 'mIvBoneMass'", ImageView.class);
        // Taken as a plain View with no type check, since the activity only sets its minimum
        // height and passes it to StatusBarUtils.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // One local is reused for both buttons; each is copied to its own field before being
        // replaced.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the current
        // click has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, rather than failing on the already-cleared
        // button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same fields the constructor set, in the same order; a field added there needs
        // a matching line here.
        target.mTvBodyFatPercent = null;
        target.mTvSubcutaneousFatPercent = null;
        target.mTvWeightKg = null;
        target.mTvMusclePercent = null;
        target.mTvVisceralFat = null;
        target.mTvBmr = null;
        target.mTvMoisturePercent = null;
        target.mTvProteinPercent = null;
        target.mTvBoneMass = null;
        target.mTvPhysicalAge = null;
        target.mTvBmi = null;
        target.mTvTime = null;
        target.mTvTimeDesc = null;
        target.mTvWeightKgDiff = null;
        target.mTvBodyFatPercentDiff = null;
        target.mRlTitle = null;
        target.mIvHeadView = null;
        target.mIvBodyFatPercent = null;
        target.mIvSubcutaneousFatPercent = null;
        target.mIvWeightKg = null;
        target.mIvMusclePercent = null;
        target.mIvVisceralFat = null;
        target.mIvBmr = null;
        target.mIvMoisturePercent = null;
        target.mIvProteinPercent = null;
        target.mIvBoneMass = null;
        target.mStatusBar = null;

        // The anonymous listeners capture target, so removing them means the buttons no longer
        // refer to the activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;

        this.target = null;
    }
}
