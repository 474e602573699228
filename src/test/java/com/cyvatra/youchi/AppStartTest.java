/*
 * Launches MainActivity the way the launcher does, against the local shop server, and checks three
 * start-up behaviours: the home tabs and index list match what the server returned, only the back
 * key raises the exit toast, and a locked tab sends a logged-out user to LoginActivity. Each test
 * starts through launch(), which first confirms that the launcher intent resolves to MainActivity.
 */
package com.cyvatra.youchi;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.widget.ListView;

import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    private MainActivity launch() {
        assertEquals(MainActivity.class.getName(), launcherIntent().getComponent().getClassName());
        // launchApp stores the agreement as accepted, so no consent screen is started ahead of the
        // home screen.
        return launchApp().get();
    }

    @Test
    public void homeTabShowsWhatTheServerSent() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The fixed first tab exists before any reply, so a count above one means the category
        // request has come back.
        waitFor("article tabs", () -> tabs.getTabCount() > 1);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        // One fixed tab plus one per server category: three categories give four tabs.
        assertEquals(1 + server.articleCategoryNames().size(), tabs.getTabCount());
        assertEquals(server.articleCategoryNames().get(0), tabs.getTabAt(1).getText().toString());

        ListView blocks = activity.findViewById(R.id.lv_pics);
        waitFor("index blocks", () -> blocks.getAdapter() != null && blocks.getAdapter().getCount() > 0);
        assertEquals(server.indexBlockCount(), blocks.getAdapter().getCount());
    }

    @Test
    public void onlyTheBackKeyAsksForASecondPressToLeave() {
        MainActivity activity = launch();
        // A non-back key is passed on (false) and shows no toast at all.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedTabSendsLoggedOutUserToLogin() {
        MainActivity activity = launch();
        // The base class cleared Constants.Token, so this tab does not switch pages and starts
        // LoginActivity instead.
        activity.findViewById(R.id.ll3).performClick();
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
