/*
 * Places every adapter item side by side in a single row and scrolls that row with scrollTo.
 * populate rebuilds all children whenever mDataChanged is set, either by setAdapter or by the data
 * observer. Both onMeasure and onLayout check that flag first, so whichever pass runs next picks
 * up new data. onMeasure records mContentWidth, which maxScroll and scrollToClamped use to keep
 * the scroll offset in range. The touch methods share mDownX, mLastX and mDragging: a move past
 * the touch slop starts a drag that scrolls with the finger, and a release without a drag becomes
 * a tap sent to performItemClick.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal row of all the adapter's items (meant for short lists such as tab strips).
 * Items narrower in total than the view share its width equally; wider rows scroll sideways
 * by dragging. Tapping an item calls the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure builds the children.
     */
    private boolean mDataChanged = true;
    private int mContentWidth;
    private int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only flags the change and requests a new pass; the children are rebuilt during the
            // next measure or layout, not here.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The position is used directly as a child index, which holds because every item has one
        // child. The row scrolls to that child's left edge, clamped, so items near the end may
        // stop short of the left edge.
        View child = getChildAt(position);
        if (child != null) {
            scrollToClamped(child.getLeft());
        }
    }

    /** Rebuilds the item views from the adapter (all of them, in order). */
    private void populate() {
        // Each item is recreated with a null convertView, so adapter views are never reused and
        // the cost grows with the item count.
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout adds the child without requesting another layout, which matters
                // because this runs inside measure or layout.
                addViewInLayout(child, -1, lp, true);
            }
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            populate();
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int vPad = getPaddingTop() + getPaddingBottom();
        int hPad = getPaddingLeft() + getPaddingRight();

        int total = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A value of -1 means no forced width, so the first pass measures each child at its
            // natural width.
            measureChildFor(child, -1, heightSize - vPad, heightMode);
            total += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int available = widthSize - hPad;
        // Equal shares apply only when the parent bounds the width and the items fit. For example,
        // 300 px available and three items totalling 180 px become three items of 100 px each,
        // while 301 px still gives 100 each and leaves one pixel blank. Content wider than the
        // view keeps its natural widths and scrolls.
        if (widthMode != MeasureSpec.UNSPECIFIED && getChildCount() > 0 && total < available) {
            // share the width equally
            int each = available / getChildCount();
            total = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChildFor(child, each, heightSize - vPad, heightMode);
                total += child.getMeasuredWidth();
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        mContentWidth = total;

        // With an unspecified width the view wraps its content; under EXACTLY or AT_MOST it takes
        // the full given width.
        int width = widthMode == MeasureSpec.UNSPECIFIED ? total + hPad : widthSize;
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, maxHeight + vPad);
        } else {
            height = maxHeight + vPad;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * For width, a forced width wins, then a fixed layout width, and otherwise the spec is
     * unspecified so the child reports its natural width (MATCH_PARENT included). For height, a
     * fixed height is exact and an unspecified parent passes unspecified. MATCH_PARENT under an
     * exact parent gets exactly the inner height, and every other case gets at most the inner
     * height, floored at 0.
     */
    private void measureChildFor(View child, int forcedWidth, int heightAvail, int heightMode) {
        LayoutParams lp = child.getLayoutParams();
        int wSpec;
        if (forcedWidth >= 0) {
            wSpec = MeasureSpec.makeMeasureSpec(forcedWidth, MeasureSpec.EXACTLY);
        } else if (lp.width >= 0) {
            wSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else {
            wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int hSpec;
        if (lp.height >= 0) {
            hSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
            hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightAvail), MeasureSpec.EXACTLY);
        } else {
            hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightAvail), MeasureSpec.AT_MOST);
        }
        child.measure(wSpec, hSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            populate();
            // If the data changed after the last measure, the rebuilt children are measured at the
            // current size so they have widths before being placed.
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres each child vertically; a child taller than the inner height is top-aligned
            // instead of shifted up.
            int childTop = top + Math.max(0, (innerHeight - h) / 2);
            child.layout(left, childTop, left + w, childTop + h);
            left += w;
        }
        // Re-clamps the offset after layout, so shrinking content or a wider view cannot leave the
        // row scrolled past its end.
        scrollToClamped(getScrollX());
    }

    private int maxScroll() {
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, 500 px of content in 300 visible px gives 200. Content narrower than the
        // view gives 0, which disables dragging.
        return Math.max(0, mContentWidth - visible);
    }

    private void scrollToClamped(int x) {
        int clamped = Math.max(0, Math.min(x, maxScroll()));
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from the children only after horizontal travel beyond the
                // touch slop, and only when there is room to scroll. The parent is then told not
                // to intercept, so an enclosing scroll container does not take the drag. Resetting
                // mLastX starts the scroll from here without a jump.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop && maxScroll() > 0) {
                    mDragging = true;
                    mLastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // Claiming the down event, when no child took it, makes this view receive the rest
                // of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop && maxScroll() > 0) {
                    mDragging = true;
                    mLastX = x;
                }
                if (mDragging) {
                    // The row moves with the finger: a move from x 200 to 150 adds 50 to scrollX,
                    // revealing items further right.
                    scrollToClamped(getScrollX() + (int) (mLastX - x));
                    mLastX = x;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    clickAt(ev.getX(), ev.getY());
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void clickAt(float x, float y) {
        // Adds the scroll offset to turn the touch into content coordinates: a tap at x 40 with
        // scrollX 100 hits the child spanning x 140. The item id comes from the adapter, or is the
        // position when there is no adapter.
        float cx = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (cx >= child.getLeft() && cx < child.getRight()) {
                long id = mAdapter != null ? mAdapter.getItemId(i) : i;
                performItemClick(child, i, id);
                return;
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
