/*
 * Stand-in for the pull-to-refresh swipe-menu list library (com.yinglan.swiperefresh): a list
 * with a pull-to-refresh frame and a menu (e.g. a delete button) that a row shows when swiped left. 
 * The frame around a scrolling view: dragging down at its top (or up at its end) past a
 * threshold starts a refresh, a note shows while refreshing, and onRefreshComplete ends it.
 * performPullDown()/performPullUp() start one from code (for tests).
 */
package com.yinglan.swiperefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderNote;
    private final TextView mFooterNote;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mPullDirection; // 1 down, -1 up, 0 none

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderNote = note(context, "正在刷新...", Gravity.TOP);
        mFooterNote = note(context, "正在加载...", Gravity.BOTTOM);
    }

    private TextView note(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(Color.argb(230, 245, 245, 245));
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, h, gravity));
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view is scrolled to its start, so a downward drag pulls. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view is scrolled to its end, so an upward drag pulls. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh and hides its note. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderNote.setVisibility(GONE);
        mFooterNote.setVisibility(GONE);
    }

    /** Starts a pull-down refresh, as a drag down at the top would. */
    public void performPullDown() {
        startRefresh(true);
    }

    /** Starts a pull-up refresh, as a drag up at the end would. */
    public void performPullUp() {
        startRefresh(false);
    }

    private void startRefresh(boolean down) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        (down ? mHeaderNote : mFooterNote).setVisibility(VISIBLE);
        if (mListener != null) {
            if (down) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && isReadyForPullStart()) {
                        mPullDirection = 1;
                        return true;
                    }
                    if (dy < 0 && isReadyForPullEnd()) {
                        mPullDirection = -1;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPullDirection == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
                float dy = ev.getY() - mDownY;
                if (mPullDirection > 0 && dy > threshold) {
                    startRefresh(true);
                } else if (mPullDirection < 0 && -dy > threshold) {
                    startRefresh(false);
                }
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPullDirection = 0;
                return true;
        }
        return true;
    }
}
