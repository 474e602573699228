/*
 * Wires a comment row's holder to its views and later clears them. The constructor looks up each
 * of the twelve views in the inflated row by its layout id, checks its type, and stores it on the
 * holder. unbind sets every one of those fields back to null and then drops the held target.
 * Construction must come first, and unbind may run only once per binding.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cb.ratingbar.CBRatingBar;
import com.cyvatra.youchi.R;

public class AddCommentAdapter$ViewHolder_ViewBinding<T extends AddCommentAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; it stays non-null until unbind clears it, and that null is how
   * a second unbind is detected.
   */
  protected T target;

  public AddCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the row lacks the id, or the view has another type, the lookup
    // fails with an error naming the quoted field instead of leaving the field null.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tvGoodtitle = Utils.findRequiredViewAsType(source, R.id.tv_goodtitle, "field 'tvGoodtitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CBRatingBar.class);
    target.imgComment1 = Utils.findRequiredViewAsType(source, R.id.img_comment1, "field 'imgComment1'", ImageView.class);
    target.imgComment1Small = Utils.findRequiredViewAsType(source, R.id.img_comment1_small, "field 'imgComment1Small'", ImageView.class);
    target.imgComment1Delete = Utils.findRequiredViewAsType(source, R.id.img_comment1_delete, "field 'imgComment1Delete'", ImageView.class);
    target.imgComment2 = Utils.findRequiredViewAsType(source, R.id.img_comment2, "field 'imgComment2'", ImageView.class);
    target.imgComment2Small = Utils.findRequiredViewAsType(source, R.id.img_comment2_small, "field 'imgComment2Small'", ImageView.class);
    target.imgComment2Delete = Utils.findRequiredViewAsType(source, R.id.img_comment2_delete, "field 'imgComment2Delete'", ImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    target.fl_2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl_2'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgMain = null;
    target.tvGoodtitle = null;
    target.rb = null;
    target.imgComment1 = null;
    target.imgComment1Small = null;
    target.imgComment1Delete = null;
    target.imgComment2 = null;
    target.imgComment2Small = null;
    target.imgComment2Delete = null;
    target.et_comment = null;
    target.fl_1 = null;
    target.fl_2 = null;

    // The reference is cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
