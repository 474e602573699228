/*
 * initView builds the whole carousel in code: a RelativeLayout holding the ViewPager and a dot
 * row. It also sets mViewPager and mCount, which schedule and the mAdvance Runnable read, so
 * nothing turns before it runs. Automatic turning is a self-reposting Runnable posted on the
 * pager: attaching to a window starts it, detaching removes it, and touches pause and restart it.
 * Every page selection, by swipe or by timer, updates the dots through one listener.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.AdvertisementAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page (layout advertisement_item, image R.id.ivAdvertise) per image key,
 * shown by AdvertisementAdapter, with page dots; turns to the next page every interval ms when
 * interval > 0 (paused while touched).
 */
public class Advertisements {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mInterval;
    private final AdvertisementAdapter.ADCallBack mCallBack;
    private final String mType;
    private final int mStartIndex;

    private ViewPager mViewPager;
    /**
     * Holds one dot per page only when there are two or more pages, so with fewer pages showDot
     * does nothing.
     */
    private final List<ImageView> mDots = new ArrayList<>();
    private int mCount;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (mViewPager == null || mCount < 2) {
                return;
            }
            // Wraps around: with 3 pages and page 2 current, (2 + 1) % 3 gives page 0. schedule
            // then posts the next turn, which keeps the loop going.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mCount, true);
            schedule();
        }
    };

    /**
     * @param interval   ms between pages; 0 = no automatic turning
     * @param type       passed on to AdvertisementAdapter ("home", "good_detail", "goods")
     * @param startIndex page shown first
     */
    public Advertisements(Context context, LayoutInflater inflater, int interval,
                          AdvertisementAdapter.ADCallBack callBack, String type, int startIndex) {
        this.mContext = context;
        // Falls back to an inflater from the context when none is given.
        this.mInflater = inflater != null ? inflater : LayoutInflater.from(context);
        this.mInterval = interval;
        this.mCallBack = callBack;
        this.mType = type;
        this.mStartIndex = startIndex;
    }

    /** Builds the carousel for the given image keys and returns its root view. */
    public View initView(ArrayList<String> imageKeys) {
        // Null keys act as an empty list, giving no pages, no dots and no turning.
        if (imageKeys == null) {
            imageKeys = new ArrayList<>();
        }
        mCount = imageKeys.size();

        RelativeLayout root = new RelativeLayout(mContext);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mViewPager = new ViewPager(mContext);
        root.addView(mViewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        List<View> pages = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            // Page i and key i reach the adapter in matching order.
            pages.add(mInflater.inflate(R.layout.advertisement_item, null));
        }
        mViewPager.setAdapter(new AdvertisementAdapter(mContext, pages, imageKeys, mCallBack, mType));

        LinearLayout dots = new LinearLayout(mContext);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams dotsLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dotsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotsLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = dp(8);
        root.addView(dots, dotsLp);
        if (mCount > 1) {
            for (int i = 0; i < mCount; i++) {
                ImageView dot = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                dots.addView(dot, lp);
                mDots.add(dot);
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        // An out-of-range start, such as 5 with 3 pages or -1, falls back to page 0. showDot is
        // called directly so the dots are right even when the start page is already current and no
        // page-change event is sent.
        int start = (mStartIndex >= 0 && mStartIndex < mCount) ? mStartIndex : 0;
        mViewPager.setCurrentItem(start, false);
        showDot(start);

        if (mInterval > 0) {
            // Turning follows attachment: posting begins when the pager gets a window, and a
            // pending turn is dropped when it leaves.
            mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    schedule();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(mAdvance);
                }
            });
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    // Down and move cancel the pending turn, and up or cancel start a full
                    // interval again. Returning false leaves the event to the ViewPager, so
                    // swiping still works.
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                        v.removeCallbacks(mAdvance);
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        schedule();
                    }
                    return false;
                }
            });
        }
        return root;
    }

    private void schedule() {
        if (mViewPager == null || mInterval <= 0 || mCount < 2) {
            return;
        }
        // Removing first keeps at most one turn pending. Repeated calls, such as an attach
        // followed by a touch release, restart the countdown instead of stacking turns.
        mViewPager.removeCallbacks(mAdvance);
        mViewPager.postDelayed(mAdvance, mInterval);
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == position ? R.drawable.dot_red : R.drawable.dot_black);
        }
    }

    /**
     * Converts dp to pixels by display density, truncated: 6dp at density 2 gives 12 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
