package com.cyvatra.youchi.view.dialog;

import android.app.Dialog;
import android.widget.EditText;

/**
 * ConfirmDialog calls the one-argument methods; EditDialog calls only the EditText variant.
 */
public interface ConfirmDialogButtonListener {

	/**
	 * 点击了yes button的回调方法
	 * @param dialog
	 */
	void YesClickListener(Dialog dialog);

	/**
	 * 点击了yes button的带有输入框的回调方法
	 * @param dialog
	 * @param editText
	 */
	void YesClickListener(Dialog dialog,EditText editText);

	/**
	 * 点击了no button的回调方法
	 * @param dialog
	 */
	void NoClickListener(Dialog dialog);
}
