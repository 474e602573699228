/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): the chat UI layer; it only keeps
 * the application context, as there is no chat screen here.
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();
    private Context context;

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
