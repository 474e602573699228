/*
 * Fills HorizonAdapter.ViewHolder's text and underline fields when the holder's constructor calls
 * ButterKnife.bind, and clears them in unbind.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Fills the fields of a HorizonAdapter.ViewHolder from a tab row. unbind releases them.
 */
public class HorizonAdapter$ViewHolder_ViewBinding<T extends HorizonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HorizonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required; the underline is kept as a plain View, so any view type is
    // accepted for it.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvText = null;
    target.vLine = null;

    this.target = null;
  }
}
