package com.cyvatra.youchi.physique;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.fragment.maintab.PhysiqueFragment;

import cn.icomon.icdevicemanager.ICDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs a user in from the app's start and opens the physique tab; sends seed data to the server's own endpoints. */
@Config(qualifiers = "w360dp-h640dp")
abstract class PhysiqueTestBase extends AppTestBase {
    static final String PHONE = "13800000009";
    static final String PASS = "secret99";

    ActivityController<MainActivity> app;
    MainActivity main;
    String token;

    @Before
    public void addUser() {
        server.addUser(PHONE, PASS, "小悦");
        token = server.login(PHONE, PASS);
    }

    @After
    public void closeApp() {
        System.clearProperty(ICDeviceManager.READING_PROPERTY);
        if (app != null) app.pause().stop().destroy(); // the tab leaves EventBus, so later tests' events miss it
    }

    /** Starts the app from its launcher, logs in through LoginActivity (sent there by the locked tab) and shows the physique tab. */
    PhysiqueFragment openTab() {
        app = launchApp();
        main = app.get();
        main.findViewById(R.id.ll3).performClick();
        Intent toLogin = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pass)).setText(PASS);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("login", login::isFinishing);
        while (nextStarted(main) != null) {
            // drops what the start and the login opened (the permission prompt, ...)
        }
        main.findViewById(R.id.ll3).performClick();
        waitFor("tab", () -> tab() != null && tab().getView() != null);
        return tab();
    }

    PhysiqueFragment tab() {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysiqueFragment) return (PhysiqueFragment) f;
        }
        return null;
    }

    /** Calls a server endpoint as the signed-in user (seeding through the server's own rules); returns the answer's data as JSON text. */
    String call(String path, String... keyValues) {
        return String.valueOf(apiAs(token, path, keyValues));
    }

    /** Stores one scale reading on the server the way the measure screen uploads it (more: further field/value pairs). */
    void addRecord(double weightKg, double bodyFatPercent, String... more) throws Exception {
        String[] kv = {"isStabilized", "1", "weightKg", String.valueOf(weightKg), "bodyFatPercent", String.valueOf(bodyFatPercent), "bmi", "21.5"};
        String[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        call("/commodity/physique/uploadUserPhysiqueRecord", all);
    }

    /** Sends a whole questionnaire to the server: one chosen answer id per question, in order. */
    void answerAll(String... answerIds) throws Exception {
        StringBuilder json = new StringBuilder("{\"questionList\":[");
        for (int i = 0; i < answerIds.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"answers\":[{\"id\":\"")
                    .append(answerIds[i]).append("\"}]}");
        }
        call("/commodity/habitus/saveUserHabitusInfo", "userHabitusInfoJson", json.append("]}").toString());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
