/*
 * A gender picker that appears as soon as it is built. The caller then uses setSex to recolour the
 * two options and setOnSexClickLister to attach the listener. onClick maps the tapped view to "男"
 * or "女", dismisses, and then reports the choice.
 */
package com.cyvatra.youchi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvatra.youchi.R;

/**
 * Bottom sheet to pick "男" or "女"; it shows itself when built. The current choice (setSex) is
 * highlighted; a pick is reported to OnSexSelectLister and closes the sheet.
 */
public class SexSelectDialog extends Dialog implements View.OnClickListener {

    public interface OnSexSelectLister {
        void sexSelectClick(String sex);
    }

    private OnSexSelectLister mOnSexSelectLister;
    private TextView tv_male;
    private TextView tv_female;

    public SexSelectDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_sex_select);
        tv_male = (TextView) findViewById(R.id.tv_male);
        tv_female = (TextView) findViewById(R.id.tv_female);
        tv_male.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The sheet enters and leaves with the AnimBottom animation.
            window.setWindowAnimations(R.style.AnimBottom);
        }
        setCanceledOnTouchOutside(true);
        show();
    }

    public void setSex(String sex) {
        // Only "女" counts as female; any other value, null included, highlights 男, e.g.
        // setSex(null) colours 男 orange.
        boolean female = "女".equals(sex);
        tv_male.setTextColor(female ? Color.parseColor("#333333") : Color.parseColor("#FF6A3C"));
        tv_female.setTextColor(female ? Color.parseColor("#FF6A3C") : Color.parseColor("#333333"));
    }

    public void setOnSexClickLister(OnSexSelectLister mOnSexSelectLister) {
        this.mOnSexSelectLister = mOnSexSelectLister;
    }

    @Override
    public void onClick(View v) {
        // Stays null for cancel, so cancel only dismisses.
        String sex = null;
        if (v.getId() == R.id.tv_male) {
            sex = "男";
        } else if (v.getId() == R.id.tv_female) {
            sex = "女";
        }
        dismiss();
        if (sex != null && mOnSexSelectLister != null) {
            mOnSexSelectLister.sexSelectClick(sex);
        }
    }
}
