/*
 * First guide page: shows the user's avatar and a greeting with the saved nickname. Close finishes
 * the host activity, shop opens a product search with a fixed keyword, and add device moves to
 * guide page two. The page-switch listener comes in through the arguments bundle and is read back
 * in init. Page two and page three store it under the same key, which lets one listener carry the
 * flow from page to page.
 */
package com.cyvatra.youchi.fragment.physical;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.utils.OnGuidePageSwitchListener;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.activity.physical.utils.PhyModeUtils;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.util.CommonUtil;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.RoundImageView;

public class PhysicalGuideFragment1 extends BaseFragment {

    @BindView(R.id.iv_head_view)
    RoundImageView mIvHeadView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_add_device)
    TextView mBtnAddDevice;

    private OnGuidePageSwitchListener mGuidePageSwitchListener;

    /**
     * The listener is stored as a Serializable argument under a fixed key, and init reads it back
     * from that key.
     */
    public static PhysicalGuideFragment1 getInstance(OnGuidePageSwitchListener listener) {
        PhysicalGuideFragment1 fragment = new PhysicalGuideFragment1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OnGuidePageSwitchListener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.physique_guide_1;
    }

    @Override
    protected void init() {
        initMainLayout();
        // Read from the arguments rather than a field set by the caller, so it comes from the
        // bundle built in getInstance.
        mGuidePageSwitchListener = (OnGuidePageSwitchListener) getArguments().getSerializable("OnGuidePageSwitchListener");
    }

    private void initMainLayout() {
        PhyModeUtils.setUserImage(mContext, mIvHeadView);
        PhyFormatUtils.setUnderLine(mBtnAddDevice);
        // The greeting is the time-period text followed by the saved nickname, or by nothing when
        // no nickname is stored.
        mTvName.setText(CommonUtil.getTimePeriod() + PreferenceUtils.getString(mContext,"nickName",""));
    }

    @OnClick({R.id.btn_close, R.id.btn_go_shopping, R.id.btn_add_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Finishes the whole host activity, not only this page.
                mContext.finish();
                break;
            case R.id.btn_go_shopping:
                //体脂秤
                Bundle bundle = new Bundle();
                // Passes a fixed search keyword for body-fat scales to the search screen.
                bundle.putString("keyword", "体脂称");
                gotoActivityWithData(getActivity(), SearchActivity.class, bundle, true);
                break;
            case R.id.btn_add_device:
                // With no listener the click does nothing and the guide stays on this page.
                if (mGuidePageSwitchListener != null) {
                    // Hands the same listener to page two so it can move on to page three.
                    mGuidePageSwitchListener.OnGuidePageSwitch(PhysicalGuideFragment2.getInstance(mGuidePageSwitchListener));
                }
                break;
            default:
                break;
        }
    }
}
