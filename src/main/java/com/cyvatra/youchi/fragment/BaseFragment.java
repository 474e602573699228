/*
 * Base for the app's fragments. On creation it stores the host activity and the screen size in
 * pixels. It then inflates the layout that a subclass names through getLayoutResId and binds the
 * subclass's ButterKnife fields to that view. Once the host activity exists it calls the
 * subclass's init. The binding handle kept in mUnbinder is released in onDestroy. Subclasses also
 * get a reused short toast, helpers that start another activity with a fade transition and can
 * finish the caller, and an empty Observer callback they may override.
 */
package com.cyvatra.youchi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvatra.youchi.util.ActivityAnimator;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements Observer{

    /** 主内容View **/
    protected View mRootView;

    // 上下文对象
    protected Activity mContext;

    // 抽象函数
    protected abstract int getLayoutResId();

    protected abstract void init();

    /** Toast */
    Toast mToast;
    /** 绑定View */
    protected Unbinder mUnbinder;

    /**
     * Screen size in pixels, read once in onCreate from the default display and not updated
     * afterwards.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity() returns the host here;
        // onResume reads it again.
        mContext = getActivity();
        getWidthAddHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container argument is ignored and it
        // supplies no layout params to the root view.
        mRootView = View.inflate(mContext, getLayoutResId(), null);
        // Fills the subclass's annotated fields from the inflated root; the returned Unbinder is
        // what onDestroy releases.
        mUnbinder = ButterKnife.bind(BaseFragment.this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init runs before the superclass call but after onCreateView, so the bound view fields
        // already exist when subclass setup code uses them.
        init();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // getView() is null until onCreateView has returned, so the toggle only applies once a
        // view exists; GONE rather than INVISIBLE means a hidden fragment takes no layout space.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onDestroy() {
        // mUnbinder stays null if onCreateView never ran, so a fragment destroyed without a view
        // skips the unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the host so that ShowToast and other users of mContext see the current
        // activity.
        mContext = getActivity();
    }

    /**
     * 获取屏幕的宽度和高度
     */
    private void getWidthAddHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() is dereferenced directly, so this needs the fragment to be attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * 显示短消息
     */
    public void ShowToast(final String text) {
        // Null or empty text is ignored and nothing is shown.
        if (!TextUtils.isEmpty(text)) {
            try {
                // Posting to the UI thread lets callers on background threads show the toast.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One Toast is reused: the first call creates it, and later calls change
                        // its text and show it again, so rapid messages replace each other instead
                        // of queueing.
                        if (mToast == null) {
                            mToast = Toast.makeText(getActivity(), text,
                                    Toast.LENGTH_SHORT);
                        } else {
                            mToast.setText(text);
                        }
                        mToast.show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到新界面
     *
     * @param from   当前所在Activity
     * @param target 要打开的Activity
     */
    public void gotoActivityWithData(Activity from, Class<?> target, Bundle data, boolean isFinish) {
        // The extras come from data. The fade transition is applied to from after startActivity,
        // and from is finished last only when isFinish is true.
        Intent intent = new Intent();
        intent.setClass(from, target);
        intent.putExtras(data);
        from.startActivity(intent);
        ActivityAnimator.fadeAnimation(from);
        if (isFinish) {
            from.finish();
        }
    }

    /**
     * 跳转到新界面
     *
     * @param from        当前所在Activity
     * @param target      要打开的Activity
     * @param requestCode 跳转时携带的识别码
     */
    public void gotoActivityForResult(Activity from, Class<?> target,
                                      int requestCode, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(from, target);
        // Uses the activity's startActivityForResult, so the result with requestCode is delivered
        // to from's onActivityResult rather than to this fragment.
        from.startActivityForResult(intent, requestCode);
        ActivityAnimator.fadeAnimation(from);
        if (isFinish) {
            from.finish();
        }
    }

    /**
     * 跳转到新界面
     *
     * @param from   当前所在Activity
     * @param target 要打开的Activity
     */
    public void gotoActivity(Activity from, Class<?> target, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(from, target);
        from.startActivity(intent);
        ActivityAnimator.fadeAnimation(from);
        if (isFinish) {
            from.finish();
        }
    }

    /**
     * Empty Observer callback; a subclass registered with an Observable overrides it to react to
     * notifications.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    /**
     * Combines the two helpers above: extras from data plus a request code, with the result
     * returned to from's onActivityResult.
     */
    public void gotoActivityWithDataForResult(Activity from, Class<?> target, Bundle data, int requestCode, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(from, target);
        intent.putExtras(data);
        from.startActivityForResult(intent, requestCode);
        ActivityAnimator.fadeAnimation(from);
        if (isFinish) {
            from.finish();
        }
    }
}
