/*
 * Binds AddressmanageActivity's back button, title, address list, add button and empty-state
 * layout by id. It also wires the back and add buttons to the activity's click methods. The two
 * clickable views are kept in private fields so unbind can remove their listeners. unbind nulls
 * every bound field and the target, and a second call throws IllegalStateException.
 */
package com.cyvatra.youchi.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class AddressmanageActivity_ViewBinding<T extends AddressmanageActivity> implements Unbinder {
    protected T target;
    private View tvBackListenerView;
    private View tvAddAddressListenerView;

    public AddressmanageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws at bind time, with the quoted field name in the
        // error.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvBackClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onTvAddAddressClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        tvAddAddressListenerView = view;
        // Rapid repeated taps are filtered, so a quick double tap does not open the address editor
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvAddAddressClicked();
            }
        });
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitle = null;
        target.lvAddress = null;
        target.tvAddAddress = null;
        target.ll_nodata = null;

        // The listeners capture the target, so they are detached before the reference is dropped.
        tvBackListenerView.setOnClickListener(null);
        tvBackListenerView = null;
        tvAddAddressListenerView.setOnClickListener(null);
        tvAddAddressListenerView = null;

        this.target = null;
    }
}
