/*
 * Stand-in for the pull-to-refresh swipe-menu list library (com.yinglan.swiperefresh): a list
 * with a pull-to-refresh frame and a menu (e.g. a delete button) that a row shows when swiped left. 
 * One row: the adapter's view, with the menu's buttons laid out just right of it; opening the
 * menu shifts both left by the menu's width.
 */
package com.yinglan.swiperefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class SwipeMenuLayout extends ViewGroup {

    interface OnItemClick {
        void onClick(SwipeMenuLayout row, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private int position;
    private boolean open;

    SwipeMenuLayout(Context context, View contentView) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
        setContentView(contentView);
    }

    void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    View getContentView() {
        return contentView;
    }

    boolean hasMenu() {
        return menu != null;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    void setMenu(SwipeMenu menu, final OnItemClick listener) {
        this.menu = menu;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                tv.setBackground(item.getBackground());
            }
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean isOpen() {
        return open;
    }

    int getMenuWidth() {
        int w = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                w += item.getWidth();
            }
        }
        return w;
    }

    void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open && menu != null;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = contentView.getLayoutParams();
        int childHeightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = open ? getMenuWidth() : 0;
        contentView.layout(-shift, 0, width - shift, height);
        menuView.layout(width - shift, 0, width - shift + getMenuWidth(), height);
    }
}
