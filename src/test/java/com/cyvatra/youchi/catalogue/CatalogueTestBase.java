/*
 * Shared helpers for the catalogue tests, built on the app test base and its fake server. They log
 * in through the real login screen, launch the app, move from a screen to the activity it started,
 * tap views and rows, read texts, and wait for rows or toasts. The tap and login helpers go
 * through the wait helper before returning.
 */
package com.cyvatra.youchi.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.constant.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

abstract class CatalogueTestBase extends AppTestBase {

    /**
     * Phone of the user that login registers; tests look up that user's orders, cart, favourites
     * and visits on the server by it.
     */
    static final String PHONE = "13800000001";

    MainActivity launch() {
        return launchApp().get();
    }

    /** The home feed's index blocks, once the home page has loaded them. */
    ListView homeBlocks(MainActivity main) {
        // lv_pics only exists once the home page's view is built, so it is looked up inside the
        // wait.
        waitFor("home page", () -> main.findViewById(R.id.lv_pics) != null);
        ListView blocks = main.findViewById(R.id.lv_pics);
        // Waits until the list holds exactly as many rows as the server has index blocks.
        waitForRows(blocks, server.indexBlockCount());
        return blocks;
    }

    void login() {
        // Registers the user on the server, signs in through LoginActivity, and waits until a
        // token is stored.
        server.addUser(PHONE, "secret1", "小满");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pass)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        waitFor("login", () -> !Constants.Token.isEmpty());
    }

    /** Builds the activity the screen started last, checking its class. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        // Fails if the screen started something other than cls. setup then takes the new activity
        // through create, start and resume with that intent.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor("click", () -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitForRows(ListView list, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** The text of one view of every row the list's adapter holds. */
    static List<String> column(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter build a new row view for each position, so
            // rows off screen are read too.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return out;
    }

    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The position is also passed as the row id.
        list.performItemClick(row, position, position);
        waitFor("row click", () -> true);
    }
}
