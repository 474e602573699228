/*
 * Lists product parameters as rows in a full-width bottom sheet. setData rebuilds the rows each
 * time it is called, walking the map's entrySet, so rows follow the map's iteration order
 * (insertion order for a LinkedHashMap, unspecified for a HashMap). show does nothing once the
 * activity is finishing, and a close tap or outside touch dismisses the sheet.
 */
package com.cyvatra.youchi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;

import java.util.Map;

/**
 * Bottom sheet listing the product parameters, one "name value" row each, in the order given.
 */
public class GoodDetailParamsPopWindow extends Dialog {

    private Activity mActivity;
    private LinearLayout ll_params;

    public GoodDetailParamsPopWindow(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        this.mActivity = activity;
        setContentView(R.layout.pop_good_detail_params);
        ll_params = (LinearLayout) findViewById(R.id.ll_params);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setData(Map<String, String> params) {
        // Old rows are removed first, so a repeated setData replaces the rows instead of
        // appending; a null map leaves the sheet empty.
        ll_params.removeAllViews();
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Inflated against ll_params without attaching, so the row keeps its layout params
            // until it is added.
            View row = getLayoutInflater().inflate(R.layout.item_good_detail_param, ll_params, false);
            ((TextView) row.findViewById(R.id.tv_param_name)).setText(entry.getKey());
            ((TextView) row.findViewById(R.id.tv_param_value)).setText(entry.getValue());
            ll_params.addView(row);
        }
    }

    @Override
    public void show() {
        // Showing over a finishing activity can throw a BadTokenException.
        if (mActivity.isFinishing()) return;
        super.show();
    }
}
