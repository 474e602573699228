/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex before
 * anything else runs. onCreate then stores a static instance for getContext, prepares HttpRequest
 * error handling, and restores the saved collections JSON into Constants.mCollections. It then
 * starts JPush and the customer-service chat client. UI provider setup runs only if the chat
 * client initializes successfully.
 */
package com.cyvatra.youchi;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;

import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static MyApplication mContext;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
        HttpRequest.getInstance().initErrors(getApplicationContext());
        //初始化本地生活收藏
        init();

        JPushInterface.setDebugMode(false);  //设置为false上线
        JPushInterface.init(this);

        //客服初始化
        ChatClient.Options options = new ChatClient.Options();

        //必填项，appkey获取地址：kefu.easemob.com，“管理员模式 > 渠道管理 > 手机APP”页面的关联的“AppKey”
        options.setAppkey(Constants.CECAppkey);
        //必填项，tenantId获取地址：kefu.easemob.com，“管理员模式 > 渠道管理 > 手机APP”页面的关联的“租户ID”
        options.setTenantId(Constants.CECtenantId);


        //初始化
        boolean success = ChatClient.getInstance().init(this, options);
        // On a failed chat init, onCreate returns early, skipping UIProvider setup and the second
        // MultiDex.install.
        if (!success) {
            return;
        }

        UIProvider.getInstance().init(this);

        MultiDex.install(this);

    }

    private void init() {
        // An empty or missing stored value leaves Constants.mCollections as it is; unparseable
        // JSON is printed and ignored the same way.
        if (!PreferenceUtils.getString(this,"collections","").equals("")){
            try {
                Constants.mCollections=new JSONObject(PreferenceUtils.getString(this,"collections",""));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.d("TAG", Constants.mCollections.toString());
        // Writes the in-memory collections back, so a stored value that failed to parse is
        // replaced by the current one.
        PreferenceUtils.setString(this,"collections",Constants.mCollections.toString());
    }

    public static Context getContext() {
        return mContext;
    }

}
