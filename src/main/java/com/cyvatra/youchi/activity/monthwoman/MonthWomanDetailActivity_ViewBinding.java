/*
 * Binds the detail screen's views and click handlers onto a MonthWomanDetailActivity and later
 * tears them down. The constructor looks up each view by id in the source view, casts it to the
 * field's type and stores it on the target. The back, credentials and order views also get
 * debouncing click listeners that call the activity's handler methods. Those three views are kept
 * in private fields so unbind can detach their listeners. unbind may run only once after
 * construction: it nulls every bound field, clears the listeners and drops the target.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cb.ratingbar.CBRatingBar;
import com.donkingliang.labels.LabelsView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class MonthWomanDetailActivity_ViewBinding<T extends MonthWomanDetailActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View tvBackListenerView;
    private View llCredentialsListenerView;
    private View tvOrderListenerView;

    public MonthWomanDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error. The view is fetched once and then used for both the field cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackListenerView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvBackClicked();
            }
        });
        // Fields without handlers use findRequiredViewAsType, which does the lookup and the cast
        // in one step. If the layout has a view of another type under this id, it throws here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
        target.tvAreaAndAge = Utils.findRequiredViewAsType(source, R.id.tv_area_and_age, "field 'tvAreaAndAge'", TextView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_credentials, "field 'llCredentials' and method 'onLlCredentialsClicked'");
        target.llCredentials = Utils.castView(view, R.id.ll_credentials, "field 'llCredentials'", LinearLayout.class);
        llCredentialsListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlCredentialsClicked();
            }
        });
        // The field name differs from the id (rb), so the layout id is what must stay in sync, not
        // the field name.
        target.mCBRatingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mCBRatingBar'", CBRatingBar.class);
        target.tvExperimence = Utils.findRequiredViewAsType(source, R.id.tv_experimence, "field 'tvExperimence'", TextView.class);
        target.tvFamilies = Utils.findRequiredViewAsType(source, R.id.tv_families, "field 'tvFamilies'", TextView.class);
        target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.vTags = Utils.findRequiredViewAsType(source, R.id.v_tags, "field 'vTags'", LabelsView.class);
        target.lvPics = Utils.findRequiredViewAsType(source, R.id.lv_pics, "field 'lvPics'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        tvOrderListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.srol_frame = Utils.findRequiredViewAsType(source, R.id.srol_frame, "field 'srol_frame'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: after the first call the target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, so the activity holds no view references after
        // unbind.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.llStars = null;
        target.tvAreaAndAge = null;
        target.tvPrise = null;
        target.tvDays = null;
        target.imgMain = null;
        target.llCredentials = null;
        target.mCBRatingBar = null;
        target.tvExperimence = null;
        target.tvFamilies = null;
        target.tvClasses = null;
        target.tvDesc = null;
        target.vTags = null;
        target.lvPics = null;
        target.tvOrder = null;
        target.srol_frame = null;

        // Each listener captures the target, so it is removed before the view reference is
        // dropped. Otherwise a later click would still call into the activity.
        tvBackListenerView.setOnClickListener(null);
        tvBackListenerView = null;
        llCredentialsListenerView.setOnClickListener(null);
        llCredentialsListenerView = null;
        tvOrderListenerView.setOnClickListener(null);
        tvOrderListenerView = null;

        this.target = null;
    }
}
