/*
 * Shows the physique trend and analysis as two swipeable tabs under a coloured status bar.
 * onCreate sets the layout, lets ButterKnife fill the three @BindView fields, sizes the status bar
 * spacer, then gives the pager a TabPagerAdapter holding both fragments and their titles and links
 * the TabLayout to it.
 */
package com.cyvatra.youchi.activity.physical;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.TabPagerAdapter;
import com.cyvatra.youchi.fragment.physical.PhysicalAnalysisFragment;
import com.cyvatra.youchi.fragment.physical.PhysicalTrendFragment;
import com.cyvatra.youchi.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 趋势分析
 * <p>
 * Two tabs: the measurement trend chart (PhysicalTrendFragment) and the analysis page
 * (PhysicalAnalysisFragment).
 */
public class PhysicalTrendAndAnalysisActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind(this) through PhysicalTrendAndAnalysisActivity_ViewBinding; null
     * before that call.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tl_trend_analysis)
    TabLayout mTabLayout;
    @BindView(R.id.vp_trend_analysis)
    ViewPager mViewPager;

    /**
     * Two titles, in the same order as the fragments added in onCreate.
     */
    private final List<String> mTitles = Arrays.asList("趋势", "分析");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before ButterKnife.bind, which searches this layout and throws if an id
        // is missing.
        setContentView(R.layout.activity_physical_trend_and_analysis);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar turns translucent and the content starts behind
            // it; the status_bar view is then given the bar's height so nothing is drawn under it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1f);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PhysicalTrendFragment.getInstance());
        fragments.add(PhysicalAnalysisFragment.getInstance());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // setupWithViewPager builds one tab per pager page from the adapter's page titles and
        // keeps tab selection and swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Takes the same path as the system back key.
        onBackPressed();
    }
}
