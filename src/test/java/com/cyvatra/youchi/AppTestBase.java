package com.cyvatra.youchi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.observer.Session;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import shopserver.ShopServer;

/**
 * Runs each test against a fresh stand-in shop server on this machine: the app's HTTP client,
 * the image loader and OSS uploads (both through the JVM's http proxy settings) are pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("youchi.server", server.baseUrl());
        // a host name: the OSS SDK builds no usable upload URL for an IP endpoint; the proxy settings bring it here
        System.setProperty("youchi.oss.endpoint", "http://oss.example");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.baseUrl()).getPort()));
        // no pooled connections: a later test's server may get a stopped server's port, and a pooled
        // connection to that port would be reset
        System.setProperty("http.keepAlive", "false");
        Constants.Token = "";
        // App-wide statics outlive a test: screens of earlier tests must not hear this test's events,
        // and ButterKnife's click gate may have been left shut by a test that ended right after a click.
        Session.getinstance().deleteObservers();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Calls the stand-in server's own API (a form post) as the user with this token; returns the answer's data. */
    protected Object apiAs(String token, String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder("token=" + token);
            for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(Proxy.NO_PROXY);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            JSONObject json;
            try (InputStream in = c.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            }
            Assert.assertEquals(json.toString(), "200", json.getString("code"));
            return json.opt("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The app's launcher intent, as the host sends it. */
    protected static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyvatra.youchi");
    }

    /** Starts the app from its launcher intent, as a user who agreed to the terms at an earlier start. */
    protected static ActivityController<MainActivity> launchApp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("agreement", 0).edit().putBoolean("isAgree", true).commit();
        return startFromLauncher();
    }

    /** Starts the app from its launcher intent, as the host does. */
    protected static ActivityController<MainActivity> startFromLauncher() {
        return Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
    }

    /** Lets the main looper run until the condition holds (requests finish on worker threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's 60dp downward drag on a pull-to-refresh view, from the top of its list. */
    protected static void pullDown(View refresh, View list) {
        float y = list.getTop() + 1;
        drag(refresh, 10, y, 10, y + 60 * refresh.getResources().getDisplayMetrics().density);
    }

    /** A finger drag across the view, in its own coordinates. */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of every visible TextView under the view. */
    protected static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
