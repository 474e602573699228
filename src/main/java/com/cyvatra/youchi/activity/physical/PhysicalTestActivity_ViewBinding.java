/*
 * Binds PhysicalTestActivity's questionnaire screen: the status bar spacer, the first-visit
 * overlay rl_first_test, the progress text and bar, the question text, the answer list, and the
 * previous, next-or-commit and back buttons. All five click targets share one handler,
 * onViewClicked(View), which receives the clicked view so it can branch on the id. unbind() nulls
 * the nine fields before detaching the five listeners.
 */
package com.cyvatra.youchi.activity.physical;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

/**
 * Binds the questionnaire views of PhysicalTestActivity and its five click targets, which all go
 * to onViewClicked and are told apart by view id.
 */
public class PhysicalTestActivity_ViewBinding<T extends PhysicalTestActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind().
   */
  protected T target;

  /**
   * The five views below are kept only so their listeners can be removed; btnTestView and
   * btnCloseView are the only references this class has to their views, since the activity has no
   * field for them.
   */
  private View btnLastQuestinView;

  private View btnNextAndCommitView;

  private View btnBackView;

  private View btnTestView;

  private View btnCloseView;

  public PhysicalTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, so any view type may carry status_bar.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mFirstTestRl = Utils.findRequiredViewAsType(source, R.id.rl_first_test, "field 'mFirstTestRl'", RelativeLayout.class);
    target.mTvQuestionPercentage = Utils.findRequiredViewAsType(source, R.id.tv_question_percentage, "field 'mTvQuestionPercentage'", TextView.class);
    // The id progressBar breaks the underscore naming of the other ids, so the layout must use
    // that exact id.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_last_questin, "field 'mBtnLastQuestin' and method 'onViewClicked'");
    target.mBtnLastQuestin = Utils.castView(view, R.id.btn_last_questin, "field 'mBtnLastQuestin'", TextView.class);
    btnLastQuestinView = view;
    // Unlike the order screens, the clicked view is passed on, so onViewClicked(View) can tell the
    // five sources apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_and_commit, "field 'mBtnNextAndCommit' and method 'onViewClicked'");
    // The cast is to TextView, so a Button or any other TextView subclass under this id also
    // passes.
    target.mBtnNextAndCommit = Utils.castView(view, R.id.btn_next_and_commit, "field 'mBtnNextAndCommit'", TextView.class);
    btnNextAndCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mQuestionListView must be the app's MyListView or a subclass of it, or castView throws.
    target.mQuestionListView = Utils.findRequiredViewAsType(source, R.id.question_listview, "field 'mQuestionListView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // The back button here is an ImageView, not a TextView.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_test and btn_close (on the first-visit overlay) have handlers but no fields.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
    // Both overlay views are still required: if btn_test or btn_close is missing from the layout,
    // construction throws even though no field would be set.
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBar = null;
    target.mFirstTestRl = null;
    target.mTvQuestionPercentage = null;
    target.mProgressBar = null;
    target.mTvQuestionContent = null;
    target.mBtnLastQuestin = null;
    target.mBtnNextAndCommit = null;
    target.mQuestionListView = null;
    target.mBtnBack = null;

    // Each listener is cleared so the views stop referencing the activity.
    btnLastQuestinView.setOnClickListener(null);
    btnLastQuestinView = null;
    btnNextAndCommitView.setOnClickListener(null);
    btnNextAndCommitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    // Runs after every listener is gone, so from here on none of the five views can reach the
    // activity.
    this.target = null;
  }
}
