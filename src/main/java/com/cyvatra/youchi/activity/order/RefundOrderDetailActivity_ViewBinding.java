/*
 * Connects the refund detail screen's layout to the activity. Each view is looked up by id and
 * stored in the matching field. Five of them get debounced click listeners that call the
 * activity's back, contact, cancel, handler and mail-back methods. ButterKnife.bind in the
 * activity's onCreate reaches this constructor before any view field is read. unbind is the single
 * teardown step: it nulls the activity's fields and detaches the listeners kept in this object.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class RefundOrderDetailActivity_ViewBinding<T extends RefundOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only for views with click listeners, so unbind can call setOnClickListener(null) on
     * them after the target's fields are gone.
     */
    private View tvBackView;
    private View tvContactView;
    private View tvCancelView;
    private View tvHandlerView;
    private View tvMailbackView;

    /**
     * target is final so the anonymous listeners can capture it; each listener calls through that
     * captured reference rather than through this.target.
     */
    public RefundOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
        // castView checks that the view really is a TextView, so a different widget class in the
        // layout fails here at bind time.
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvBackClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // need no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
        target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
        target.lvForkflow = Utils.findRequiredViewAsType(source, R.id.lv_forkflow, "field 'lvForkflow'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onTvContactClicked'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        tvContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvContactClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_handler, "field 'tvHandler' and method 'onTvHandlerClicked'");
        target.tvHandler = Utils.castView(view, R.id.tv_handler, "field 'tvHandler'", TextView.class);
        tvHandlerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvHandlerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mailback, "field 'tvMailback' and method 'onTvMailbackClicked'");
        target.tvMailback = Utils.castView(view, R.id.tv_mailback, "field 'tvMailback'", TextView.class);
        tvMailbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMailbackClicked();
            }
        });
        // The view fields bound here are written to only by the activity's response callback,
        // which runs after this constructor has returned.
        target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
        target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvOrderNum = null;
        target.tvRefundAmount = null;
        target.lvGoods = null;
        target.tvCreatetime = null;
        target.lvForkflow = null;
        target.tvContact = null;
        target.tvCancel = null;
        target.tvHandler = null;
        target.tvMailback = null;
        target.ll_buttons = null;
        target.img_state = null;

        // Listeners are cleared through the views stored in this object, because the target's
        // fields were already nulled above.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvContactView.setOnClickListener(null);
        tvContactView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvHandlerView.setOnClickListener(null);
        tvHandlerView = null;
        tvMailbackView.setOnClickListener(null);
        tvMailbackView = null;

        this.target = null;
    }
}
