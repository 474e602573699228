/*
 * Stand-in for the ThinkAndroid response handler (com.ta.util.http): created on a thread with a
 * Looper (else the main Looper is used), it receives onSuccess/onFailure on that Looper.
 */
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {

    private final Handler handler;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper);
    }

    /** The response body, decoded as UTF-8, of a request answered with a status below 300. */
    public void onSuccess(String content) {
    }

    /** An I/O error, a timeout, or a status of 300 or more ({@link AsyncHttpClient.HttpStatusException}). */
    public void onFailure(Throwable error) {
    }

    void sendSuccess(final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(content);
            }
        });
    }

    void sendFailure(final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }
}
