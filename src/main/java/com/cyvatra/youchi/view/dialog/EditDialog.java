/*
 * Shows a single-button dialog with a text field and hands the field to the listener when the
 * confirm button is clicked, so the listener can read the entered text. The constructor stores the
 * settings and onCreate applies them. An optional EditDialogConfig sets the field's input type,
 * line limit and length limit. There is no cancel button and taps outside do not close the dialog,
 * so closing it is up to the listener.
 */
package com.cyvatra.youchi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatra.youchi.R;

public class EditDialog extends Dialog implements View.OnClickListener {

    public EditDialog(Context context) {
        super(context);
        this.context = context;
    }

    Context context;
    int layoutRes;// 布局id
    private String title;
    private String hint;
    private String yesBtnName = "确定";
    private TextView yesBtn;
    private EditText etMessage;
    private TextView tvTitle;
    private ConfirmDialogButtonListener listener;
    private EditDialogConfig mEditDialogConfig;

    /**
     * {@link EditDialog} 的构造函数
     *
     * @param context      传入该Dialog的Context的上下文对象
     * @param title        标题内容
     * @param hint         提示文字
     * @param listener     点击按钮的监听器
     * @param editConfig   编辑框设置
     */
    public EditDialog(Context context, String title, String hint
            , ConfirmDialogButtonListener listener, EditDialogConfig editConfig) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        layoutRes = R.layout.custom_edit_dialog;
        this.title = title;
        this.hint = hint;
        this.listener = listener;
        this.mEditDialogConfig = editConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 容器
        setContentView(layoutRes);

        yesBtn = (TextView) findViewById(R.id.btn_confirm_pop_yes);
        tvTitle = (TextView) findViewById(R.id.tv_confirm_pop_title);
        etMessage = (EditText) findViewById(R.id.tv_confirm_pop_message);

        yesBtn.setText(yesBtnName);
        // The button's text is the default 确定, since no constructor changes yesBtnName.
        yesBtn.setOnClickListener(this);

        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // Without a config, the field keeps the input type, line count and filters set by the
        // layout.
        if (mEditDialogConfig != null) {
            etMessage.setInputType(mEditDialogConfig.getInputType());
            etMessage.setMaxLines(mEditDialogConfig.getMaxLines());
            // setFilters replaces the whole filter array, so any filters declared in the layout
            // are dropped and only the length limit stays.
            etMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mEditDialogConfig.getMaxLength())});
        }
        if (!TextUtils.isEmpty(hint))
            etMessage.setHint(hint);

        Window window = getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.ZoomOutAddZooInAnim);

        //点击外部不可取消
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pop_yes:
                if (listener != null) {
                    // Only the two-argument callback is used here; this dialog never calls the
                    // one-argument yes or no callbacks.
                    listener.YesClickListener(this,etMessage);
                }
                break;
            default:
                break;
        }
    }

    public ConfirmDialogButtonListener getListener() {
        return listener;
    }

    public void setListener(ConfirmDialogButtonListener listener) {
        this.listener = listener;
    }

}
