package com.cyvatra.youchi;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    private MainActivity launch() {
        assertEquals(MainActivity.class.getName(), launcherIntent().getComponent().getClassName());
        return launchApp().get();
    }

    @Test
    public void homeTabShowsWhatTheServerSent() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor("article tabs", () -> tabs.getTabCount() > 1);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals(1 + server.articleCategoryNames().size(), tabs.getTabCount());
        assertEquals(server.articleCategoryNames().get(0), tabs.getTabAt(1).getText().toString());

        ListView blocks = activity.findViewById(R.id.lv_pics);
        waitFor("index blocks", () -> blocks.getAdapter() != null && blocks.getAdapter().getCount() > 0);
        assertEquals(server.indexBlockCount(), blocks.getAdapter().getCount());
    }

    @Test
    public void lockedTabSendsLoggedOutUserToLogin() {
        MainActivity activity = launch();
        activity.findViewById(R.id.ll3).performClick();
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
