/*
 * Settings screen. It logs any push title and alert passed in the launch extras, toggles a
 * notification switch icon and opens the password, about and privacy-page screens. Logout goes
 * through a confirmation dialog, then runs in order: chat logout, push alias removal, clearing of
 * the token and stored avatar, session LOGOUT, and finish. The click methods are expected to be
 * wired by the view binding.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.PreferenceUtils;

public class SettingActivity extends BaseActivity {

	TextView tvBack;
	ImageView imgSwitchNotify;
	LinearLayout llAbout;
	LinearLayout llUpdatePassword;
	TextView tv_unlogin;
	RelativeLayout rlTitle;
    TextView tvTitle;
	TextView tvRight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
		// A normal launch has no extras, so the null bundle throws here and is caught; only a
		// launch from a push notification logs anything.
		try{
			Bundle bundle=getIntent().getExtras();
      String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			Showlog("title:" + title +"    content:" + content);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onTvBackClicked(){
			finish();
	}
	/**
	 * Tracks only the icon state on this screen: it starts false each time the activity is created
	 * and is not stored.
	 */
	boolean pushIson = false;
	public void img_switch_notify() {
		if (!pushIson) {
			imgSwitchNotify.setImageResource(R.drawable.icon_switch_on);
			pushIson=true;
		} else {
			imgSwitchNotify.setImageResource(R.drawable.icon_switch_off);
			pushIson=false;
		}
	}

	public void onTvUnloginClicked() {
		new LogoutDialog(SettingActivity.this).setmILogout(new LogoutDialog.ILogout() {
			@Override
			public void logout() {
				// The callbacks do nothing, so the local cleanup below runs at once without
				// waiting for the chat logout to finish.
				ChatClient.getInstance().logout(true, new Callback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError(int i, String s) {

					}

					@Override
					public void onProgress(int i, String s) {

					}
				});
				JPushInterface.deleteAlias(SettingActivity.this, 0);
				// The token is cleared in the shared Constants, so requests made after logout
				// carry no token.
				Constants.Token = "";
				PreferenceUtils.setString(SettingActivity.this, "userPic", "");
				Session.getinstance().LOGOUT();
				finish();
			}
		});
	}

	public void onLlUpdatePasswordClicked(){
		// The false flag is passed to gotoActivity with each navigation here.
		gotoActivity(SettingActivity.this, ResetPassActivity.class, false);
	}

    public void onLlAboutClicked() {
        gotoActivity(SettingActivity.this, AboutActivity.class, false);
    }
	public void onPrivateClause(){
		Bundle bundle = new Bundle();
		// WebViewActivity receives the page address in the "pageUrl" extra.
		bundle.putString("pageUrl", "https://shop.example/privacy.html");
		gotoActivityWithData(SettingActivity.this, WebViewActivity.class, bundle, false);
	}
}
