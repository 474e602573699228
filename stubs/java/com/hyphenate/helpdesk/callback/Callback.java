/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): result callback of chat calls.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
