/*
 * Base for the app's screens: onCreate stores the activity as its own context and samples the
 * display size, and the other members are helpers for subclasses. ShowToast reuses one Toast per
 * activity. The goto methods build an explicit Intent for a target class, start it from the given
 * activity, apply ActivityAnimator's fade and can finish that caller. Subclasses must call
 * super.onCreate before they rely on mContext or the screen size.
 */
package com.cyvatra.youchi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.cyvatra.youchi.util.ActivityAnimator;
import com.cyvatra.youchi.util.LoadingUtil;

/**
 * Base of the app's screens: context field, screen size, toast/log helpers and the
 * screen-opening helpers (same bodies as fragment/BaseFragment). Subclasses set their own
 * content view and bind their views.
 */
public class BaseActivity extends AppCompatActivity {

    // 上下文对象
    protected Activity mContext;

    /**
     * Pixel size of the display, read once per onCreate; both stay 0 until then.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    /** Toast */
    Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so subclasses can use mContext right after super.onCreate
        // returns.
        mContext = this;
        getWidthAddHeight();
    }

    /**
     * 获取屏幕的宽度和高度
     */
    private void getWidthAddHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * 显示短消息 (any thread; may be called before onCreate)
     */
    public void ShowToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // runOnUiThread runs the toast at once on the main thread and posts it otherwise, so
            // mToast is only touched from the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One Toast is kept and its text replaced, so rapid calls update the visible
                    // message instead of queueing several toasts; it uses the application context,
                    // not the activity.
                    if (mToast == null) {
                        mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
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

    public void Showlog(String msg) {
        // Tagged with the runtime class name, e.g. AboutActivity for that subclass; String.valueOf
        // turns a null msg into the text "null".
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    public void showLoading() {
        LoadingUtil.startLoading(this);
    }

    public void hideLoading() {
        // Takes no activity, so which indicator it closes is decided inside LoadingUtil.
        LoadingUtil.hideLoading();
    }

    /**
     * 跳转到新界面
     */
    public void gotoActivity(Activity from, Class<?> target, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(from, target);
        from.startActivity(intent);
        ActivityAnimator.fadeAnimation(from);
        // Finishing after startActivity removes the caller from the back stack, so Back on the new
        // screen does not return to it.
        if (isFinish) {
            from.finish();
        }
    }

    /**
     * 跳转到新界面 (with extras)
     */
    public void gotoActivityWithData(Activity from, Class<?> target, Bundle data, boolean isFinish) {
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
     * 跳转到新界面 (for a result)
     */
    public void gotoActivityForResult(Activity from, Class<?> target, int requestCode, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(from, target);
        // requestCode should be 0 or more; Android delivers no result to onActivityResult for a
        // negative code.
        from.startActivityForResult(intent, requestCode);
        ActivityAnimator.fadeAnimation(from);
        if (isFinish) {
            from.finish();
        }
    }

    /**
     * 跳转到新界面 (with extras, for a result)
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
