/*
 * Connects HomeFragment's view fields to the views in its inflated layout and wires the
 * tv_more_mws click to onViewClicked. The lookups go through ButterKnife's Utils, which fail when
 * a required id is missing or the view has the wrong type. The constructor fills every field and
 * sets the listener; unbind clears them and can run only once per binding.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.view.PullToRefreshView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvMoreMws so unbind can still remove the listener after that field is
     * nulled.
     */
    private View tvMoreMwsView;

    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.lv_pics = Utils.findRequiredViewAsType(source, R.id.lv_pics, "field 'lv_pics'", MyListView.class);
        target.lvMonthwoman = Utils.findRequiredViewAsType(source, R.id.lv_monthwoman, "field 'lvMonthwoman'", MyListView.class);
        target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more_mws, "field 'tvMoreMws' and method 'onViewClicked'");
        target.tvMoreMws = Utils.castView(view, R.id.tv_more_mws, "field 'tvMoreMws'", TextView.class);
        tvMoreMwsView = view;
        // The debouncing listener ignores repeated clicks that arrive while one is being handled,
        // so a quick double tap opens AllMonthWomanActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", FrameLayout.class);
        target.scrollv = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'scrollv'", ScrollView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_pics = null;
        target.lvMonthwoman = null;
        target.layout_ad = null;
        target.tvMoreMws = null;
        target.ll_nodata = null;
        target.scrollv = null;
        target.layoutRefresh = null;

        tvMoreMwsView.setOnClickListener(null);
        tvMoreMwsView = null;

        this.target = null;
    }
}
