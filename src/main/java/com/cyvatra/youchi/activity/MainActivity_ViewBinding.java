/*
 * Binds MainActivity's five numbered rows, each an icon, a label and a clickable LinearLayout,
 * plus its LazyViewPager and the mStatusBar view. Every lookup is required, so a missing id or
 * wrong type fails at bind time. All five row listeners call the same onViewClicked with the
 * tapped view, so the activity must tell the rows apart from that argument. unbind clears every
 * field, removes the listeners and then drops target; a second call throws.
 */
package com.cyvatra.youchi.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.LazyViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * ll1View to ll5View keep each clickable row so unbind can clear its listener after the matching
   * target field has been nulled.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ll5View;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each row is bound as icon, then label, then the clickable container, and this repeats for
    // rows 1 to 5.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables, so a quick
    // double tap runs onViewClicked once; p0 is the tapped row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll5, "field 'll5'", LinearLayout.class);
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LazyViewPager is the app's own pager class; a plain ViewPager in the layout under this id
    // would fail the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", LazyViewPager.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; this.target is nulled last, so only the first call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView1 = null;
    target.text1 = null;
    target.ll1 = null;
    target.imageView2 = null;
    target.text2 = null;
    target.ll2 = null;
    target.imageView3 = null;
    target.text3 = null;
    target.ll3 = null;
    target.imageView4 = null;
    target.text4 = null;
    target.ll4 = null;
    target.imageView5 = null;
    target.text5 = null;
    target.ll5 = null;
    target.mViewPager = null;
    target.mStatusBar = null;

    // The listeners capture the constructor's target, so if they stayed on a retained row they
    // could still call into the activity after unbinding.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;

    this.target = null;
  }
}
