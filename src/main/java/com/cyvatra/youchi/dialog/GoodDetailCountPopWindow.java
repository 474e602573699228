/*
 * The host owns the spec list, a list of HorizonData whose isShow flag marks the chosen row.
 * setData stores that list and the callback, then draws the rows. After each selectCategory call
 * the host changes isShow and calls refresh to redraw. The count lives in the dialog and is never
 * reset, so it carries over between openings.
 */
package com.cyvatra.youchi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.vo.HorizonData;

import java.util.ArrayList;

/**
 * Bottom sheet to pick a spec (SKU) and a count. A tap on a spec is reported to
 * IGoodCount.selectCategory, and the host marks it shown and calls refresh(); "确定" reports the
 * shown spec's position and the count (at least 1) to IGoodCount.commit and closes the sheet.
 */
public class GoodDetailCountPopWindow extends Dialog implements View.OnClickListener {

    /**
     * selectCategory receives the index of the tapped row; commit receives the chosen row's index
     * and the count.
     */
    public interface IGoodCount {
        void selectCategory(int position);

        void commit(int skuposition, int count);
    }

    private Activity mActivity;
    private LinearLayout ll_skus;
    private TextView tv_count;

    /**
     * Starts empty so that refresh and commit work before setData. setData replaces it with the
     * host's own list, so the host's isShow changes appear on the next refresh.
     */
    private ArrayList<HorizonData> mCategorys = new ArrayList<>();
    private IGoodCount mIGoodCount;
    /**
     * Quantity: minus stops at 1 and plus has no upper limit.
     */
    private int count = 1;

    public GoodDetailCountPopWindow(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        this.mActivity = activity;
        setContentView(R.layout.pop_good_detail_count);
        ll_skus = (LinearLayout) findViewById(R.id.ll_skus);
        tv_count = (TextView) findViewById(R.id.tv_count);
        findViewById(R.id.tv_sub).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        // The int is turned into a String, because setText(int) would treat the number as a
        // resource id.
        tv_count.setText("" + count);
    }

    public void setData(ArrayList<HorizonData> categorys, IGoodCount iGoodCount) {
        this.mCategorys = categorys;
        this.mIGoodCount = iGoodCount;
        refresh();
    }

    /**
     * Redraws the spec rows from the list given to setData; the one marked shown is highlighted.
     */
    public void refresh() {
        ll_skus.removeAllViews();
        for (int i = 0; i < mCategorys.size(); i++) {
            // Copied into a final local because the anonymous listener captures it.
            final int position = i;
            HorizonData item = mCategorys.get(i);
            // The parent is passed with attachToRoot false so the item keeps its layout params;
            // the view is added at the end of the loop.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_good_detail_sku, ll_skus, false);
            tv.setText(item.mText);
            if (item.isShow()) {
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundColor(Color.parseColor("#be8f59"));
            } else {
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIGoodCount != null) {
                        // Only the index is reported; the highlight changes after the host flips
                        // isShow and calls refresh.
                        mIGoodCount.selectCategory(position);
                    }
                }
            });
            ll_skus.addView(tv);
        }
    }

    @Override
    public void show() {
        if (mActivity.isFinishing()) return;
        super.show();
    }

    /**
     * Returns the first row marked shown, or 0 when none is, e.g. flags [false, false, true] give
     * 2 and all false give 0.
     */
    private int selectedPosition() {
        for (int i = 0; i < mCategorys.size(); i++) {
            if (mCategorys.get(i).isShow()) return i;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sub) {
            if (count > 1) count--;
            tv_count.setText("" + count);
        } else if (id == R.id.tv_add) {
            count++;
            tv_count.setText("" + count);
        } else if (id == R.id.tv_commit) {
            // nothing to commit before the product's specs have arrived
            if (mCategorys.size() == 0) {
                dismiss();
                return;
            }
            // The sheet is dismissed before the host hears the commit.
            dismiss();
            if (mIGoodCount != null) {
                mIGoodCount.commit(selectedPosition(), count);
            }
        } else if (id == R.id.tv_close) {
            dismiss();
        }
    }
}
