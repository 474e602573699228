/*
 * Binds the product detail layout to the activity. The constructor looks up each view by id under
 * the given root view, stores it in a field of the target, and gives the clickable views listeners
 * that call the target's handler methods. Every clickable view is also kept in a private field, so
 * that unbind can detach its listener without reading the target's fields again. unbind nulls the
 * target's view fields, removes the listeners and clears target, so it is valid once per
 * constructed binding.
 */
package com.cyvatra.youchi.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * The type parameter lets the binding fill the fields of GoodDetailActivity or any subclass, with
 * target typed as that subclass.
 */
public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
  /**
   * This field marks the binding as live. unbind sets it to null and then rejects any further
   * call.
   */
  protected T target;

  /**
   * Each of these private View fields holds a view that got a click listener, 13 in all. Views
   * bound only as fields have no entry here because unbind has no listener to remove from them.
   */
  private View tvBackView;

  private View tvShareView;

  private View tv48hoursView;

  private View tvPhoneView;

  private View tvBuyView;

  private View tvAddCartView;

  private View rlAllCommentsView;

  private View llSelectGuizeShuliangView;

  private View llParamView;

  private View llAvoidView;

  private View llAddCollectView;

  private View llGotoShoppingCartView;

  private View llDoctorView;

  /**
   * Every lookup is a required one, so an id missing from source makes the library throw. The
   * description string names the field and handler for the error message. Each clickable view is
   * cast and stored, then remembered, and only then given its listener.
   */
  public GoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the raw view first, so the same instance can serve as the typed
    // field, the remembered view and the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    // castView fails if the view found under this id is not a TextView. Changing the layout
    // element's class means changing the class literal here too.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener calls doClick only for clicks it does not filter as repeats.
    // Handlers may therefore receive fewer calls than raw taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the final constructor parameter, not this.target. Clearing this.target
        // in unbind does not stop these calls; removing the listener does.
        target.onTvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShareClicked();
      }
    });
    // Views with no handler are found and cast in one call. A wrong element type for rl_title
    // fails here just as it does for the clickable views.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_48hours, "field 'tv48hours' and method 'onTv48hoursClicked'");
    target.tv48hours = Utils.castView(view, R.id.tv_48hours, "field 'tv48hours'", TextView.class);
    tv48hoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv48hoursClicked();
      }
    });
    // The handler name is used exactly as the target declares it. Renaming the method on the
    // activity requires the same change in this call and in the description string.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'ontvPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvPhone();
      }
    });
    // llImagesCotainer and lvComments are only bound here, with no listener. Whatever fills them
    // happens in the activity after this constructor returns.
    target.llImagesCotainer = Utils.findRequiredViewAsType(source, R.id.ll_images_cotainer, "field 'llImagesCotainer'", LinearLayout.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onTvBuyClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onTvAddCartClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAddCartClicked();
      }
    });
    target.tv_sell_count = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tv_sell_count'", TextView.class);
    target.srol_frame = Utils.findRequiredViewAsType(source, R.id.srol_frame, "field 'srol_frame'", ScrollView.class);
    target.tvAllComments = Utils.findRequiredViewAsType(source, R.id.tv_allComments, "field 'tvAllComments'", TextView.class);
    // This row forwards to the target's onViewClicked. Any other view wired to that same method
    // would share it, so the handler cannot tell callers apart by name alone.
    view = Utils.findRequiredView(source, R.id.rl_allComments, "field 'rlAllComments' and method 'onViewClicked'");
    target.rlAllComments = Utils.castView(view, R.id.rl_allComments, "field 'rlAllComments'", RelativeLayout.class);
    rlAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSelectedContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_content, "field 'tvSelectedContent'", TextView.class);
    // The description string repeats the field and method names. Those names appear only in
    // failure messages and do not affect the lookup itself.
    view = Utils.findRequiredView(source, R.id.ll_select_guize_shuliang, "field 'llSelectGuizeShuliang' and method 'onLlSelectGuizeShuliangClicked'");
    target.llSelectGuizeShuliang = Utils.castView(view, R.id.ll_select_guize_shuliang, "field 'llSelectGuizeShuliang'", LinearLayout.class);
    llSelectGuizeShuliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSelectGuizeShuliangClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_param, "field 'llParam' and method 'onLlParamClicked'");
    target.llParam = Utils.castView(view, R.id.ll_param, "field 'llParam'", LinearLayout.class);
    llParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlParamClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avoid, "field 'llAvoid' and method 'onLlAvoidClicked'");
    target.llAvoid = Utils.castView(view, R.id.ll_avoid, "field 'llAvoid'", LinearLayout.class);
    llAvoidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAvoidClicked();
      }
    });
    // These four views are fields only. They come between clickable views because lookups follow
    // the declared field order, and that order does not change the result.
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", RelativeLayout.class);
    target.ll_selected_skus = Utils.findRequiredViewAsType(source, R.id.ll_selected_skus, "field 'll_selected_skus'", LinearLayout.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_collect, "field 'llAddCollect' and method 'onLlAddCollectClicked'");
    target.llAddCollect = Utils.castView(view, R.id.ll_add_collect, "field 'llAddCollect'", LinearLayout.class);
    llAddCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAddCollectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gotoShoppingCart, "field 'llGotoShoppingCart' and method 'onLlGotoShoppingCartClicked'");
    target.llGotoShoppingCart = Utils.castView(view, R.id.ll_gotoShoppingCart, "field 'llGotoShoppingCart'", LinearLayout.class);
    llGotoShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlGotoShoppingCartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onLlDoctorClicked'");
    target.llDoctor = Utils.castView(view, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    llDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDoctorClicked();
      }
    });
  }

  /**
   * unbind works in three steps: it checks that the binding is still live, it nulls all 28 view
   * fields that the constructor filled, and it detaches and forgets the 13 listeners.
   */
  @Override
  public void unbind() {
    // A local copy is taken so that the null check and all the field writes use one reference.
    // this.target is cleared only at the very end.
    T target = this.target;
    // A second call, or a call after the fields are cleared, ends here with IllegalStateException
    // instead of a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields keeps the activity from reaching views of a torn-down layout.
    // Any field added to the constructor needs a matching line in this block.
    target.tvBack = null;
    target.tvShare = null;
    target.rlTitle = null;
    target.tvGoodTitle = null;
    target.tvGuige = null;
    target.tvDesc = null;
    target.tvPrize = null;
    target.tvStock = null;
    target.tv48hours = null;
    target.tvPhone = null;
    target.llImagesCotainer = null;
    target.lvComments = null;
    target.tvBuy = null;
    target.tvAddCart = null;
    target.tv_sell_count = null;
    target.srol_frame = null;
    target.tvAllComments = null;
    target.rlAllComments = null;
    target.tvSelectedContent = null;
    target.llSelectGuizeShuliang = null;
    target.llParam = null;
    target.llAvoid = null;
    target.layout_ad = null;
    target.ll_selected_skus = null;
    target.imgCollect = null;
    target.llAddCollect = null;
    target.llGotoShoppingCart = null;
    target.llDoctor = null;

    // Passing null as the listener drops the anonymous listener that holds the target. After this,
    // taps on these views no longer call the activity's handlers.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tv48hoursView.setOnClickListener(null);
    tv48hoursView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    rlAllCommentsView.setOnClickListener(null);
    rlAllCommentsView = null;
    llSelectGuizeShuliangView.setOnClickListener(null);
    llSelectGuizeShuliangView = null;
    llParamView.setOnClickListener(null);
    llParamView = null;
    llAvoidView.setOnClickListener(null);
    llAvoidView = null;
    llAddCollectView.setOnClickListener(null);
    llAddCollectView = null;
    llGotoShoppingCartView.setOnClickListener(null);
    llGotoShoppingCartView = null;
    llDoctorView.setOnClickListener(null);
    llDoctorView = null;

    // Clearing target last makes the guard above reject later unbind calls.
    this.target = null;
  }
}
