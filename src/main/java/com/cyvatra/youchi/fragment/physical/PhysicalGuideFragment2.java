/*
 * Second guide page, built and given its page-switch listener like page one. Close finishes the
 * host activity. Skip opens the measuring activity straight away. Next asks the listener to show
 * page three and passes the same listener along.
 */
package com.cyvatra.youchi.fragment.physical;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureActivity;
import com.cyvatra.youchi.activity.physical.utils.OnGuidePageSwitchListener;
import com.cyvatra.youchi.fragment.BaseFragment;

public class PhysicalGuideFragment2 extends BaseFragment {

    private OnGuidePageSwitchListener mGuidePageSwitchListener;

    public static PhysicalGuideFragment2 getInstance(OnGuidePageSwitchListener listener) {
        PhysicalGuideFragment2 fragment = new PhysicalGuideFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OnGuidePageSwitchListener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.physique_guide_2;
    }

    @Override
    protected void init() {
        // Restores the listener that page one passed in through getInstance.
        mGuidePageSwitchListener = (OnGuidePageSwitchListener) getArguments().getSerializable("OnGuidePageSwitchListener");
    }

    @OnClick({R.id.btn_close, R.id.btn_jump_over, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                mContext.finish();
                break;
            case R.id.btn_jump_over:
                //跳过
                gotoActivity(mContext, PhysicalMeasureActivity.class, true);
                break;
            case R.id.btn_next:
                // A null listener makes next do nothing.
                if (mGuidePageSwitchListener != null) {
                    mGuidePageSwitchListener.OnGuidePageSwitch(PhysicalGuideFragment3.getInstance(mGuidePageSwitchListener));
                }
                break;
            default:
                break;
        }
    }
}
