/*
 * Shows the physical analysis layout by giving its resource id to BaseFragment, which inflates it.
 */
package com.cyvatra.youchi.fragment.physical;

import android.view.View;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.fragment.BaseFragment;

public class PhysicalAnalysisFragment extends BaseFragment {

    /**
     * Returns a new instance each time; no arguments are attached.
     */
    public static PhysicalAnalysisFragment getInstance() {
        return new PhysicalAnalysisFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_physical_analysis;
    }


    @Override
    protected void init() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
