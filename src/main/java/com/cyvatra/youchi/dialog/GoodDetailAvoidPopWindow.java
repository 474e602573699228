/*
 * Shows the product's suitable crowd and effect description in a full-width dialog pinned to the
 * bottom of the screen. The host fills it with setData and opens it with show. A close tap or a
 * touch outside dismisses it.
 */
package com.cyvatra.youchi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvatra.youchi.R;

/**
 * Bottom sheet with the product's suitable crowd and its effect description.
 */
public class GoodDetailAvoidPopWindow extends Dialog {

    private Activity mActivity;
    private TextView tv_suitable_crowd;
    private TextView tv_effect_description;

    public GoodDetailAvoidPopWindow(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        this.mActivity = activity;
        setContentView(R.layout.pop_good_detail_avoid);
        tv_suitable_crowd = (TextView) findViewById(R.id.tv_suitable_crowd);
        tv_effect_description = (TextView) findViewById(R.id.tv_effect_description);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getWindow can return null, so gravity and size are applied only when a window exists;
        // width fills the screen and height wraps the content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setData(String suitableCrowd, String effectDescription) {
        // Null values are shown as empty text.
        tv_suitable_crowd.setText(suitableCrowd == null ? "" : suitableCrowd);
        tv_effect_description.setText(effectDescription == null ? "" : effectDescription);
    }

    @Override
    public void show() {
        // Showing a dialog over a finishing activity can throw a BadTokenException, so the call is
        // skipped.
        if (mActivity.isFinishing()) return;
        super.show();
    }
}
