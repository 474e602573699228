/*
 * ButterKnife binding that, when constructed, finds the status bar view in the given root and
 * stores it on the guide activity; unbind clears that reference and may run only once.
 */
package com.cyvatra.youchi.activity.physical;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysicalGuideActivity_ViewBinding<T extends PhysicalGuideActivity>
    implements Unbinder {
  protected T target;

  public PhysicalGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mStatusBar = null;

    this.target = null;
  }
}
