/*
 * Stand-in for the pull-to-refresh swipe-menu list library (com.yinglan.swiperefresh): a list
 * with a pull-to-refresh frame and a menu (e.g. a delete button) that a row shows when swiped left. 
 * The list: each row gets the menu the creator fills; a left swipe on a row opens its menu, a
 * right swipe or a touch on another row closes it, and a tap on a menu button reports
 * (data position, menu, button index). openMenu(position) and performMenuItemClick(position, index)
 * do the same from code (for tests).
 */
package com.yinglan.swiperefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private SwipeMenuLayout mTouchRow;
    private boolean mSwiping;

    private final SwipeMenuLayout.OnItemClick mItemClick = new SwipeMenuLayout.OnItemClick() {
        @Override
        public void onClick(SwipeMenuLayout row, int index) {
            boolean keepOpen = false;
            if (mOnMenuItemClickListener != null) {
                keepOpen = mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
            }
            if (!keepOpen) {
                row.setOpen(false);
            }
        }
    };

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        if (getAdapter() != null) {
            invalidateViews();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row showing data position {@code position}; false if it is not shown. */
    public boolean openMenu(int position) {
        SwipeMenuLayout row = rowFor(position);
        if (row == null || !row.hasMenu()) {
            return false;
        }
        closeMenu();
        row.setOpen(true);
        return true;
    }

    /** Closes any open row menu. */
    public void closeMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).setOpen(false);
            }
        }
    }

    /**
     * Clicks menu button {@code index} of data position {@code position}, as a tap on the open menu
     * would; returns the listener's answer (false without a listener or menu).
     */
    public boolean performMenuItemClick(int position, int index) {
        SwipeMenuLayout row = rowFor(position);
        SwipeMenu menu = row != null && row.hasMenu() ? row.getMenu() : createMenu();
        if (menu == null || index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        boolean result = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!result && row != null) {
            row.setOpen(false);
        }
        return result;
    }

    private SwipeMenu createMenu() {
        if (mMenuCreator == null) {
            return null;
        }
        SwipeMenu menu = new SwipeMenu(getContext());
        mMenuCreator.create(menu);
        return menu;
    }

    private SwipeMenuLayout rowFor(int dataPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).getPosition() == dataPosition) {
                return (SwipeMenuLayout) child;
            }
        }
        return null;
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int pos = pointToPosition((int) x, (int) y);
        if (pos == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(pos - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchRow = rowAt(ev.getX(), ev.getY());
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof SwipeMenuLayout && child != mTouchRow) {
                        ((SwipeMenuLayout) child).setOpen(false);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchRow != null && mTouchRow.hasMenu() && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > 2 * Math.abs(dy)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!mSwiping && action == MotionEvent.ACTION_MOVE && mTouchRow != null && mTouchRow.hasMenu()) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                mSwiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mSwiping) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                float dx = ev.getX() - mDownX;
                if (dx < -mTouchRow.getMenuWidth() / 3f) {
                    mTouchRow.setOpen(true);
                } else if (dx > 0) {
                    mTouchRow.setOpen(false);
                }
                mSwiping = false;
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout carrying its menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = inner.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                row = new SwipeMenuLayout(getContext(), content);
            } else if (row.getContentView() != content) {
                row.setContentView(content);
            }
            if (!row.hasMenu()) {
                SwipeMenu menu = createMenu();
                if (menu != null) {
                    row.setMenu(menu, mItemClick);
                }
            }
            row.setPosition(position);
            row.setOpen(false);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
