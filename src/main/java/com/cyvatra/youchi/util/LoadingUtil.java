/*
 * Keeps at most one loading dialog in the static sDialog: startLoading dismisses any current
 * dialog, then shows a new one the user cannot cancel, and hideLoading only dismisses. Both go
 * through runOnMain, which runs the work at once on the main thread and otherwise posts it to a
 * main-looper Handler, so sDialog is only touched on the main thread and posted calls run in the
 * order they were posted.
 */
package com.cyvatra.youchi.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvatra.youchi.R;

/**
 * One modal "loading" dialog for the whole app. Both calls may come from any thread; the work is
 * done on the main thread. Hiding when nothing is shown does nothing.
 */
public class LoadingUtil {

    private static Dialog sDialog;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void startLoading(final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Dismissing first keeps a single dialog: two startLoading calls in a row leave
                // only the second one shown.
                dismissCurrent();
                if (context == null) {
                    return;
                }
                // A finishing activity gets no new dialog, so sDialog stays null after the dismiss
                // above.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                try {
                    Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
                    dialog.setContentView(R.layout.loading_dialog_layout);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    sDialog = dialog;
                } catch (Exception e) {
                    e.printStackTrace();
                    sDialog = null;
                }
            }
        });
    }

    public static void hideLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
            }
        });
    }

    private static void dismissCurrent() {
        Dialog dialog = sDialog;
        // The field is cleared before dismissing, so a failing dismiss still leaves no stale
        // reference behind.
        sDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the window may already be gone with its activity
            e.printStackTrace();
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }
}
