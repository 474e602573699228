/*
 * Restyles a TabLayout in one of two ways. changeTabIndicatorWidth posts its work so that it runs
 * once the tab views have sizes, then narrows each tab view to its title and turns the leftover
 * width into equal side margins. setCustomRoundIndicatorViews hides the line indicator, gives each
 * tab a TextView styled by styleRoundTab, and adds a listener that restyles tabs when the
 * selection changes. mTabLayout and mTitles serve only the round style.
 */
package com.cyvatra.youchi.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator styles for a TabLayout: an indicator as wide as the tab title, or round "pill" tabs.
 */
public class TabLayoutAnimUtils {

    private Context mContext;
    private TabLayout mTabLayout;
    private List<String> mTitles;

    public TabLayoutAnimUtils(Context context, TabLayout tabLayout, List<String> titles) {
        mContext = context;
        mTabLayout = tabLayout;
        // A null list becomes empty, so the title lookup later falls back to each tab's own text.
        mTitles = titles == null ? new ArrayList<String>() : titles;
    }

    /**
     * Shrinks every tab view to the width of its title (the rest becomes margin), so the sliding
     * indicator, which spans the tab view, is as wide as the text. Runs after the next layout pass.
     */
    public void changeTabIndicatorWidth(final TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The code takes the first child as the strip that holds the tab views; if it is
                // absent or not a ViewGroup, nothing is changed.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                int defaultMargin = dip2px(10);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView titleView = findTextView(tabView);
                    if (titleView == null || !(tabView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                        continue;
                    }
                    int textWidth = (int) Math.ceil(titleView.getPaint().measureText(titleView.getText().toString()));
                    // A tab not yet laid out reports width 0; it is then treated as the text plus
                    // 10dp on each side, so the margin comes out as 10dp.
                    int tabWidth = tabView.getWidth() > 0 ? tabView.getWidth() : textWidth + 2 * defaultMargin;
                    // Example: a 120px tab with 60px of text gives a 30px margin on each side, so
                    // the view and its margins still fill 120px.
                    int margin = Math.max(0, (tabWidth - textWidth) / 2);

                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = textWidth;
                    // With weight 0 the strip's LinearLayout gives the view no extra width, so the
                    // width set above holds.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Replaces the line indicator with round tabs: the selected title sits on a filled round
     * background, the others on a thin outline. Call after the tabs are added.
     */
    public void setCustomRoundIndicatorViews() {
        if (mTabLayout == null) {
            return;
        }
        mTabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TextView titleView = new TextView(mContext);
            // Titles are matched to tabs by index; tabs beyond the end of the list keep their own
            // text.
            titleView.setText(i < mTitles.size() ? mTitles.get(i) : tab.getText());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setPadding(dip2px(14), dip2px(4), dip2px(14), dip2px(4));
            tab.setCustomView(titleView);
            // Styles the starting state here, because the listener only fires on later selection
            // changes.
            styleRoundTab(tab, tab.isSelected());
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleRoundTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleRoundTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void styleRoundTab(TabLayout.Tab tab, boolean selected) {
        // Tabs without a TextView custom view, such as ones added after the round setup ran, are
        // left as they are.
        if (tab == null || !(tab.getCustomView() instanceof TextView)) {
            return;
        }
        TextView titleView = (TextView) tab.getCustomView();
        // Both states use this colour: a filled background with white text when selected,
        // otherwise a 1dp outline with text in the same colour.
        int color = ContextCompat.getColor(mContext, R.color.physique_guide_bg);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip2px(15));
        if (selected) {
            background.setColor(color);
            titleView.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(dip2px(1), color);
            titleView.setTextColor(color);
        }
        titleView.setBackground(background);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                // The search is depth-first and returns the first visible TextView; a hidden one
                // is passed over and the search goes on among its siblings.
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    private int dip2px(float dp) {
        // Rounds the same way as CommonUtil.dip2px: 10dp at density 3 gives 30px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
