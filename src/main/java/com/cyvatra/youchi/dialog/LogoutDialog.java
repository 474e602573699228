/*
 * The constructor sets the message (a logout question by default), wires both buttons and shows
 * the dialog at once. setmILogout returns the dialog, so the listener is attached in the same
 * expression, after the dialog is already visible. The listener is read only when a button is
 * tapped.
 */
package com.cyvatra.youchi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvatra.youchi.R;

/**
 * Yes/no question dialog; it shows itself when built. "确定" dismisses it and calls
 * ILogout.logout(), "取消" only dismisses it. Used for logout and for order confirmations.
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {

    public interface ILogout {
        void logout();
    }

    private ILogout mILogout;
    private TextView tv_message;

    public LogoutDialog(Context context) {
        this(context, "确定退出登录吗？");
    }

    public LogoutDialog(Context context, String message) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_logout);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Returns this so it can be chained directly after the constructor.
     */
    public LogoutDialog setmILogout(ILogout mILogout) {
        this.mILogout = mILogout;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog; only confirm with a listener set calls logout. An
        // outside touch cancels without calling it.
        dismiss();
        if (v.getId() == R.id.tv_confirm && mILogout != null) {
            mILogout.logout();
        }
    }
}
