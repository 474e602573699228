/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): the chat service cannot be reached
 * here, so this client keeps its session and conversations in memory. Callbacks run at once on the
 * calling thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    /** onError code: user name or password empty. */
    public static final int ERROR_INVALID_USER = 101;
    /** onError code: a call that needs a logged-in user. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager(this);
    private Context context;
    private Options options;
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and options; false when either is missing. */
    public synchronized boolean init(Context context, Options options) {
        if (context == null || options == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        return true;
    }

    /** Succeeds when both user name and password are non-empty; the user becomes the current one. */
    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER, "user name or password is empty");
            }
            return;
        }
        synchronized (this) {
            if (!userName.equals(currentUser)) {
                chatManager.clear();
            }
            currentUser = userName;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends the session and drops its conversations. */
    public void logout(boolean unbindDeviceToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
            chatManager.clear();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }

    public ChatManager getChat() {
        return chatManager;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getTenantId() {
            return tenantId;
        }
    }
}
