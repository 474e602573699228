/*
 * Shows a modal yes/no dialog built from a layout resource, fills in a title, a message and two
 * button labels, and passes each button click to a ConfirmDialogButtonListener. The constructors
 * only store settings. Views are looked up and filled in onCreate, which the Dialog runs when it
 * is first shown. The dialog never dismisses itself on a click, so the listener decides when to
 * close it, and taps outside it do not close it.
 */
package com.cyvatra.youchi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvatra.youchi.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	public ConfirmDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ConfirmDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
	}

	public ConfirmDialog(Context context, int theme, int resLayout) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;
	}

	Context context;
	int layoutRes;// 布局id
	private String title;
	private String content;
	private String yesBtnName = "确定";
	private String noBtnName = "取消";
	/**
	 * When false, onCreate hides the yes button and its divider and never gives the yes button a
	 * click handler.
	 */
	private boolean mHasYesBtn = true;
	private TextView yesBtn;
	private TextView noBtn;
	private TextView tvMessage;
	private TextView tvTitle;
	private ConfirmDialogButtonListener listener;

	/**
	 * {@link ConfirmDialog} 的构造函数
	 * 
	 * @param context
	 *            传入该Dialog的Context的上下文对象
	 * @param title
	 *            标题内容
	 * @param content
	 *            提示内容
	 * @param listener
	 *            点击按钮的监听器
	 */
	public ConfirmDialog(Context context, String title, String content, ConfirmDialogButtonListener listener) {
		// Fixes the style and the default layout; the two richer constructors below chain to it
		// and then override the button settings.
		super(context, R.style.MyDialogStyle);
		this.context = context;
		layoutRes = R.layout.custom_confirm_dialog;
		this.title = title;
		this.content = content;
		this.listener = listener;
	}

	/**
	 * {@link ConfirmDialog} 的构造函数
	 * 
	 * @param context
	 *            传入该Dialog的Context的上下文对象
	 * @param title
	 *            标题内容
	 * @param content
	 *            提示内容
	 * @param yesBtnName
	 *            自定义确定按钮文字
	 * @param noBtnName
	 *            自定义取消按钮文字
	 * @param listener
	 *            点击按钮的监听器
	 */
	public ConfirmDialog(Context context, String title, String content, String yesBtnName, String noBtnName,
			ConfirmDialogButtonListener listener) {
		this(context, title, content, listener);
		this.yesBtnName = yesBtnName;
		this.noBtnName = noBtnName;
	}
	
	/**
	 * {@link ConfirmDialog} 的构造函数
	 * 
	 * @param context
	 *            传入该Dialog的Context的上下文对象
	 * @param title
	 *            标题内容
	 * @param content
	 *            提示内容
	 * @param noBtnName
	 *            自定义取消按钮文字
	 * @param hasYesBtn
	 *            是否显示确定按钮
	 * @param listener
	 *            点击按钮的监听器
	 */
	public ConfirmDialog(Context context, String title, String content, String noBtnName,boolean hasYesBtn,
			ConfirmDialogButtonListener listener) {
		this(context, title, content, listener);
		this.mHasYesBtn = hasYesBtn;
		this.noBtnName = noBtnName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 容器
		setContentView(layoutRes);

		// Views are found by fixed ids, so any layout passed to a constructor must contain these
		// ids, including the divider.
		yesBtn = (TextView) findViewById(R.id.btn_confirm_pop_yes);
		noBtn = (TextView) findViewById(R.id.btn_confirm_pop_no);
		View divider = findViewById(R.id.divider);
		tvTitle = (TextView) findViewById(R.id.tv_confirm_pop_title);
		tvMessage = (TextView) findViewById(R.id.tv_confirm_pop_message);
		if (mHasYesBtn) {
			yesBtn.setOnClickListener(this);
		}
		else {
			yesBtn.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		noBtn.setOnClickListener(this);
		yesBtn.setText(yesBtnName);
		noBtn.setText(noBtnName);

		// An empty or null title or content leaves whatever text the layout already has.
		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
		if (!TextUtils.isEmpty(content))
			tvMessage.setText(content);

		Window window = getWindow();
		if (window != null)
			window.setWindowAnimations(R.style.ZoomOutAddZooInAnim);

		//点击外部不可取消
		setCanceledOnTouchOutside(false);

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; with no listener set, a click does nothing and the dialog stays
		// open.
		switch (v.getId()) {
		case R.id.btn_confirm_pop_yes:
			if (listener != null) {
				listener.YesClickListener(this);
			}
			break;
		case R.id.btn_confirm_pop_no:
			if (listener != null) {
				listener.NoClickListener(this);
			}
			break;
		default:
			break;
		}
	}

	public ConfirmDialogButtonListener getListener() {
		return listener;
	}

	/**
	 * May be called after construction; onClick reads the field at click time, so the new listener
	 * takes effect at once.
	 */
	public void setListener(ConfirmDialogButtonListener listener) {
		this.listener = listener;
	}

}
