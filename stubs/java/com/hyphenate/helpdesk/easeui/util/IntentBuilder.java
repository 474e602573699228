/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): builds the Intent that opens a chat
 * with a service number. There is no chat screen in the app, so the Intent carries the action
 * ACTION_CHAT and the service number in EXTRA_SERVICE_IM_NUMBER.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder {

    public static final String ACTION_CHAT = "com.hyphenate.helpdesk.CHAT";
    public static final String EXTRA_SERVICE_IM_NUMBER = "com.hyphenate.helpdesk.SERVICE_IM_NUMBER";

    private final Context context;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(ACTION_CHAT);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
