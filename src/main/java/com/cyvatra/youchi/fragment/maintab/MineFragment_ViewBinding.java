/*
 * Looks up views in an inflated layout, stores them in MineFragment's fields and sends clicks on
 * 17 of those views to no-argument handler methods on the fragment; unbind later undoes all of it.
 * The constructor does all the binding in one pass: 27 fragment fields are filled, and each
 * clickable view is also kept in a private field here. unbind nulls the fragment's fields, removes
 * every listener and clears target. The two calls must come in that order, and unbind may succeed
 * only once.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

/**
 * The bound type is T, not MineFragment, so a subclass instance can be passed as target;
 * everything here touches only members reached through that reference.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; unbind uses a null value to tell that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a click listener. Because unbind nulls the
   * fragment's fields first, these separate references are what let it reach the views again to
   * detach the listeners.
   */
  private View imgRightView;

  private View imgLogoView;

  private View rlEditView;

  private View llCollectView;

  private View llServiceView;

  private View llStepView;

  private View llAllOrdersView;

  private View llDaifukuanView;

  private View llDaifahuoView;

  private View llDaishouView;

  private View llDaipingjiaView;

  private View llShouhouddView;

  private View llFenxiaoManageView;

  private View llAddressManageView;

  private View llCleancacheView;

  private View llFeedbackView;

  private View llInviteView;

  /**
   * source is the root that every lookup searches. Every lookup is a required one, so a missing id
   * or a view of the wrong class throws while binding. Fields assigned before the failure stay
   * set, and no later field or listener is assigned.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference, reused for each clickable view between the lookup, the cast, the
    // private field and the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // every member that depends on this id.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onTvRightClicked'");
    // castView checks the found view against ImageView. The same object is then stored both in the
    // fragment and in imgRightView.
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener passes a click to doClick only when no click has just been
    // handled, so quick repeated taps run the handler once. The clicked View v is ignored, and the
    // handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this listener, so the view keeps
        // the fragment reachable until unbind removes the listener.
        target.onTvRightClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onImgLogoClicked'");
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgLogoClicked();
      }
    });
    // Each text view here is filled before its clickable container. Paired elements get the same
    // treatment: tvCollect with llCollect, tvService with llService and tvStep with llStep.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rl_edit' and method 'onTvEditClicked'");
    target.rl_edit = Utils.castView(view, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    rlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvEditClicked();
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onLlCollectClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlCollectClicked();
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onLlServiceClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlServiceClicked();
      }
    });
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_step, "field 'llStep' and method 'onLlStepClicked'");
    target.llStep = Utils.castView(view, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlStepClicked();
      }
    });
    // This row and the next five are bound as containers only, with no paired text field. Each
    // forwards to its own handler.
    view = Utils.findRequiredView(source, R.id.ll_all_orders, "field 'llAllOrders' and method 'onLlAllOrdersClicked'");
    target.llAllOrders = Utils.castView(view, R.id.ll_all_orders, "field 'llAllOrders'", LinearLayout.class);
    llAllOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlAllOrdersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daifukuan, "field 'llDaifukuan' and method 'onLlDaifukuanClicked'");
    target.llDaifukuan = Utils.castView(view, R.id.ll_daifukuan, "field 'llDaifukuan'", LinearLayout.class);
    llDaifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDaifukuanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daifahuo, "field 'llDaifahuo' and method 'onLlDaifahuoClicked'");
    target.llDaifahuo = Utils.castView(view, R.id.ll_daifahuo, "field 'llDaifahuo'", LinearLayout.class);
    llDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDaifahuoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daishou, "field 'llDaishou' and method 'onLlDaishouClicked'");
    target.llDaishou = Utils.castView(view, R.id.ll_daishou, "field 'llDaishou'", LinearLayout.class);
    llDaishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDaishouClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daipingjia, "field 'llDaipingjia' and method 'onLlDaipingjiaClicked'");
    target.llDaipingjia = Utils.castView(view, R.id.ll_daipingjia, "field 'llDaipingjia'", LinearLayout.class);
    llDaipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDaipingjiaClicked();
      }
    });
    // The field keeps its underscore name ll_shouhoudd, while the private reference is
    // llShouhouddView; the click goes to onLlShouhouClicked.
    view = Utils.findRequiredView(source, R.id.ll_shouhoudd, "field 'll_shouhoudd' and method 'onLlShouhouClicked'");
    target.ll_shouhoudd = Utils.castView(view, R.id.ll_shouhoudd, "field 'll_shouhoudd'", LinearLayout.class);
    llShouhouddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlShouhouClicked();
      }
    });
    // llFenxiaoManage is clickable; the three text views bound just after it receive no listener.
    view = Utils.findRequiredView(source, R.id.ll_fenxiao_manage, "field 'llFenxiaoManage' and method 'onLlFenxiaoManageClicked'");
    target.llFenxiaoManage = Utils.castView(view, R.id.ll_fenxiao_manage, "field 'llFenxiaoManage'", LinearLayout.class);
    llFenxiaoManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlFenxiaoManageClicked();
      }
    });
    // money, tvKehuOrder and tvFenxiaoOrder are display-only. With no listener, they need no
    // private View field and are only nulled in unbind.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvKehuOrder = Utils.findRequiredViewAsType(source, R.id.tv_kehu_order, "field 'tvKehuOrder'", TextView.class);
    target.tvFenxiaoOrder = Utils.findRequiredViewAsType(source, R.id.tv_fenxiao_order, "field 'tvFenxiaoOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_manage, "field 'llAddressManage' and method 'onLlAddressManageClicked'");
    target.llAddressManage = Utils.castView(view, R.id.ll_address_manage, "field 'llAddressManage'", LinearLayout.class);
    llAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlAddressManageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cleancache, "field 'llCleancache' and method 'onLlCleancacheClicked'");
    target.llCleancache = Utils.castView(view, R.id.ll_cleancache, "field 'llCleancache'", LinearLayout.class);
    llCleancacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlCleancacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onLlFeedbackClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlFeedbackClicked();
      }
    });
    // ll_invite is the only view whose handler is the generic onViewClicked rather than one named
    // after its field.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The custom MyListView is bound last, with no listener. If any earlier required lookup fails,
    // lv_simple_orders stays unassigned.
    target.lv_simple_orders = Utils.findRequiredViewAsType(source, R.id.lv_simple_orders, "field 'lv_simple_orders'", MyListView.class);
  }

  /**
   * Clears every reference the constructor created. A second call throws instead of quietly doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Reads the field into a local once, so the null check and every assignment below act on the
    // same object.
    T target = this.target;
    // After a successful unbind, target is null. Calling again lands here rather than failing
    // later on the already-nulled private View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 27 fields stops the fragment from holding views past teardown. Fragment code
    // that reads one of them afterwards will see null.
    target.tvTitle = null;
    target.img_right = null;
    target.rlTitle = null;
    target.imgLogo = null;
    target.tvName = null;
    target.rl_edit = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.tvService = null;
    target.llService = null;
    target.tvStep = null;
    target.llStep = null;
    target.llAllOrders = null;
    target.llDaifukuan = null;
    target.llDaifahuo = null;
    target.llDaishou = null;
    target.llDaipingjia = null;
    target.ll_shouhoudd = null;
    target.llFenxiaoManage = null;
    target.money = null;
    target.tvKehuOrder = null;
    target.tvFenxiaoOrder = null;
    target.llAddressManage = null;
    target.llCleancache = null;
    target.llFeedback = null;
    target.llInvite = null;
    target.lv_simple_orders = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the captured target. This works even if the view outlives this object. Each view is
    // detached and then nulled, in the same order used when binding.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    rlEditView.setOnClickListener(null);
    rlEditView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
    llAllOrdersView.setOnClickListener(null);
    llAllOrdersView = null;
    llDaifukuanView.setOnClickListener(null);
    llDaifukuanView = null;
    llDaifahuoView.setOnClickListener(null);
    llDaifahuoView = null;
    llDaishouView.setOnClickListener(null);
    llDaishouView = null;
    llDaipingjiaView.setOnClickListener(null);
    llDaipingjiaView = null;
    llShouhouddView.setOnClickListener(null);
    llShouhouddView = null;
    llFenxiaoManageView.setOnClickListener(null);
    llFenxiaoManageView = null;
    llAddressManageView.setOnClickListener(null);
    llAddressManageView = null;
    llCleancacheView.setOnClickListener(null);
    llCleancacheView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;

    // Cleared last, so the guard above holds only when the whole method has run; a later call to
    // unbind then throws IllegalStateException.
    this.target = null;
  }
}
