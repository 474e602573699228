package com.cyvatra.youchi.activity.physical;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.physical.utils.OnGuidePageSwitchListener;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment1;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment2;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment3;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 体脂秤使用引导
 * <p>
 * Shows PhysicalGuideFragment1..3 in a ViewPager. A page goes forward by handing the next page to
 * its OnGuidePageSwitchListener; pages 2 and 3 end the guide by opening PhysicalMeasureActivity.
 * Opening the guide once is enough: it sets Constants.IS_FIRST_ENTER_PHYSICAL_KEY, after which the
 * physique tab goes straight to measuring.
 */
public class PhysicalGuideActivity extends BaseActivity {

    private static final String KEY_PAGE_COUNT = "guide_page_count";

    /** The guide screen on display, reached by the (serializable, activity-free) page listener. */
    private static WeakReference<PhysicalGuideActivity> sShown;

    View mStatusBar;
    ViewPager mViewPager;

    private final List<Fragment> mPages = new ArrayList<>();
    private GuidePagerAdapter mAdapter;
    private final OnGuidePageSwitchListener mPageSwitchListener = new GuidePageSwitcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_guide);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.physique_guide_bg, 1f);

        // 引导只展示一次
        PreferenceUtils.setBoolean(mContext, Constants.IS_FIRST_ENTER_PHYSICAL_KEY, true);

        sShown = new WeakReference<>(this);

        // After a restore the pager finds the pages it already had by their tags; the instances
        // made here only fill the page list up to the same count.
        int pageCount = savedInstanceState == null ? 1 : savedInstanceState.getInt(KEY_PAGE_COUNT, 1);
        for (int i = 1; i <= Math.max(1, Math.min(3, pageCount)); i++) {
            mPages.add(newPage(i));
        }
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);
        mAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sShown = new WeakReference<>(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGE_COUNT, mPages.size());
    }

    @Override
    protected void onDestroy() {
        if (sShown != null && sShown.get() == this) {
            sShown = null;
        }
        super.onDestroy();
    }

    private Fragment newPage(int number) {
        switch (number) {
            case 2:
                return PhysicalGuideFragment2.getInstance(mPageSwitchListener);
            case 3:
                return PhysicalGuideFragment3.getInstance(mPageSwitchListener);
            default:
                return PhysicalGuideFragment1.getInstance(mPageSwitchListener);
        }
    }

    /**
     * Shows the page of the given fragment's kind: the existing one when the user has been there
     * already (e.g. swiped back and tapped forward again), else the fragment as a new last page.
     */
    void showPage(Fragment fragment) {
        if (fragment == null || mViewPager == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.get(i).getClass() == fragment.getClass()) {
                mViewPager.setCurrentItem(i, false);
                return;
            }
        }
        mPages.add(fragment);
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mPages.size() - 1, false);
    }

    private class GuidePagerAdapter extends FragmentPagerAdapter {

        GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }
    }

    /**
     * The pages keep this listener in their arguments as a Serializable, so it holds no reference
     * to the activity (saving the pages' state would fail on one); it finds the guide on display
     * instead.
     */
    static class GuidePageSwitcher implements OnGuidePageSwitchListener {

        private static final long serialVersionUID = 1L;

        @Override
        public void OnGuidePageSwitch(Fragment fragment) {
            PhysicalGuideActivity activity = sShown == null ? null : sShown.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showPage(fragment);
            }
        }
    }
}
