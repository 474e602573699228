/*
 * Last guide page. Close finishes the host activity, while skip and start both open the measuring
 * activity with the same call. The listener is restored from the arguments the same way as on
 * earlier pages, but none of the clicks here use it.
 */
package com.cyvatra.youchi.fragment.physical;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureActivity;
import com.cyvatra.youchi.activity.physical.utils.OnGuidePageSwitchListener;
import com.cyvatra.youchi.fragment.BaseFragment;

public class PhysicalGuideFragment3 extends BaseFragment {

    private OnGuidePageSwitchListener mGuidePageSwitchListener;

    public static PhysicalGuideFragment3 getInstance(OnGuidePageSwitchListener listener) {
        PhysicalGuideFragment3 fragment = new PhysicalGuideFragment3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OnGuidePageSwitchListener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.physique_guide_3;
    }

    @Override
    protected void init() {
        // Kept for parity with the other pages; no branch below reads it.
        mGuidePageSwitchListener = (OnGuidePageSwitchListener) getArguments().getSerializable("OnGuidePageSwitchListener");
    }

    @OnClick({R.id.btn_close, R.id.btn_jump_over, R.id.btn_start_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                mContext.finish();
                break;
            case R.id.btn_jump_over:
                //跳过
                gotoActivity(mContext, PhysicalMeasureActivity.class, true);
                break;
            case R.id.btn_start_measure:
                // Same call as skip, so both buttons end on the measuring activity.
                gotoActivity(mContext, PhysicalMeasureActivity.class, true);
                break;
            default:
                break;
        }
    }
}
