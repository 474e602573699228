/*
 * Supplies a ConfirmDialogButtonListener whose one-argument yes and no callbacks both just dismiss
 * the dialog they receive.
 */
package com.cyvatra.youchi.view.dialog;

import android.app.Dialog;
import android.widget.EditText;

public class SimpleConfirmDialogImp implements ConfirmDialogButtonListener {

	@Override
	public void YesClickListener(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void NoClickListener(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void YesClickListener(Dialog dialog, EditText editText) {
		
	}

}
