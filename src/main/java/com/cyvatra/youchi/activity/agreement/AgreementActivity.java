/*
 * Shows the service agreement and privacy text on first launch and records the user's choice.
 * Agreeing writes isAgree=true to the agreement preferences, sets result 1 and closes, so
 * MainActivity does not open this screen again. Quitting, or pressing back, ends the whole process
 * with System.exit. Two clickable spans in the text open WebViewActivity with a pageUrl extra for
 * the agreement page and the privacy page.
 */
package com.cyvatra.youchi.activity.agreement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.util.ActivityAnimator;

public class AgreementActivity extends Activity {

    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);

        // 设置协议内容
        txtContent.setText(getClickableSpan());
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 退出应用
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
            }
        });

        // 同意协议
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences("agreement", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isAgree",true);
                // commit writes synchronously, so the flag is stored before this screen finishes
                // and control returns to MainActivity.
                editor.commit();
                setResult(1);
                finish();
            }
        });
    }

    /**
     添加超链接
     @return  返回实体
     */
    private SpannableString getClickableSpan(){

        String text = "请你务必审慎阅读。充分理解“服务协议”和“隐私政策”各项条款，包括但不限于：为了向你提供服务，我们需要手机你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解信息信息，如果你同意，请点击“同意”开始接受我们的服务";
        // The span ranges are fixed character offsets into this exact text (103 to 108 and 110 to
        // 115, end exclusive), so any change to the wording shifts which characters are clickable.
        SpannableString spannableString = new SpannableString(text);
        // 服务协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Each span puts its page address in the bundle under pageUrl and opens
                // WebViewActivity without finishing this screen.
                bundle.putString("pageUrl", "https://shop.example/agreement.html");
                gotoActivityWithData(AgreementActivity.this, WebViewActivity.class, bundle,false);
            }
        }, 103, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pageUrl", "https://shop.example/privacy.html");
                gotoActivityWithData(AgreementActivity.this, WebViewActivity.class, bundle,false);
            }
        }, 110, 115, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the process instead of just closing this screen and returning to MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the given activity with a fade transition and finishes the calling activity only when
     * isFinish is true.
     */
    public void gotoActivity(Activity activity, Class<?> clazz, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
        // 使用渐显的动画方式切换Activity
        ActivityAnimator.fadeAnimation(activity);
        if (isFinish) {
            activity.finish();
        }
    }
    /**
     * Works like gotoActivity but first copies the bundle's extras into the intent.
     */
    public void gotoActivityWithData(Activity activity, Class<?> clazz, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // 使用渐显的动画方式切换Activity
        ActivityAnimator.fadeAnimation(activity);
        if (isFinish) {
            activity.finish();
        }
    }
}
