/*
 * Covers the web article screen, the message button on the home screen, the system messages list
 * and the unread-chat dot. storeLogin() writes the preferences a signed-in user would have, so a
 * test can start signed in without using the login screen. Tests that skip it run signed out.
 * Started intents are read with nextStarted and printed with HomeTabTest.describe, so expectations
 * use the same one-line form as the home tests.
 */
package com.cyvatra.youchi.home;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.my.SysMessageActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.hyphenate.chat.ChatClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesMessagesChatTest extends AppTestBase {

    /** What LoginActivity stores for a signed-in user (token and chat account). */
    private void storeLogin() {
        // The user must exist on the test server before login can return a token.
        server.addUser("13900000004", "pass1234", "小雨");
        String token = server.login("13900000004", "pass1234");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", token);
        // The chat account stored here is the one the chat client is expected to sign in with when
        // the app starts.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "imUsername", "im-xiaoyu");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "imPassword", "im-secret");
    }

    private static void backKey(WebViewActivity activity) {
        // Back is sent as a down event followed by an up event, as a real key press would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void articlePageBridgesToTheProductAndBackGoesBackInThePageFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("articleId", "11").putExtra("is_article_details", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // With is_article_details set, the screen loads the article page for the given id and
        // shows the share button.
        assertEquals("https://shop.shopapp.example/#/release/11", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_share).getVisibility());

        // The page's JavaScript bridge is fetched under the name webJS, and its callApp(int,
        // String) is invoked by reflection, as page script would call it. setAccessible lets the
        // call through even if the bridge class is not public.
        Object bridge = web.getJavascriptInterface("webJS");
        Method callApp = bridge.getClass().getMethod("callApp", int.class, String.class);
        callApp.setAccessible(true);
        // Type 0 with a product id opens that product's detail screen.
        callApp.invoke(bridge, 0, "1003");
        assertEquals("GoodDetailActivity commodityId=1003", HomeTabTest.describe(nextStarted(page)));

        // While the WebView reports history, back goes back once inside the page and the screen
        // stays open. Once it reports none, the same key finishes the screen.
        web.setCanGoBack(true);
        backKey(page);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        backKey(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageButtonSendsALoggedOutUserToLogin() {
        MainActivity activity = HomeTabTest.launch();
        // With no stored token, the message button leads to the login screen.
        activity.findViewById(R.id.btn_Msg).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void messagesListTheServersNoticesAndOpenWhatTheyName() {
        storeLogin();
        MainActivity activity = HomeTabTest.launch();
        activity.findViewById(R.id.btn_Msg).performClick();
        Intent next = nextStarted(activity);
        assertEquals(SysMessageActivity.class.getName(), next.getComponent().getClassName());

        SysMessageActivity messages = Robolectric.buildActivity(SysMessageActivity.class, next).setup().get();
        ListView list = messages.findViewById(R.id.listview);
        // The list loads asynchronously, and the test server holds four notices.
        waitFor("messages", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains("妈妈节活动"));
        List<String> opened = new ArrayList<>();
        // Each row is built fresh and tapped. The expected list below fixes both what each notice
        // opens and the order of the rows.
        for (int i = 0; i < 4; i++) {
            list.getAdapter().getView(i, null, list).performClick();
            opened.add(HomeTabTest.describe(nextStarted(messages)));
        }
        assertEquals(Arrays.asList("WebViewActivity pageUrl=https://shop.example/#/activity/mother",
                "SearchActivity keyword=奶粉", "GoodDetailActivity commodityId=1008",
                "CategoryInsideActivity categoryId=101"), opened);
    }

    @Test
    public void unreadChatMessageLightsTheDotUntilItIsRead() {
        storeLogin();
        ActivityController<MainActivity> controller = launchApp();
        // Starting the app signs the chat client in with the stored account.
        assertEquals("im-xiaoyu", ChatClient.getInstance().currentUserName());
        View dot = controller.get().findViewById(R.id.btn_tip);
        assertEquals(View.GONE, dot.getVisibility());

        ChatClient.getInstance().chatManager().deliverIncomingMessage("kefu", "您好，有什么可以帮您？");
        // Advancing the main looper by 300 ms lets the delivered message reach the screen before
        // the dot is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, dot.getVisibility());

        ChatClient.getInstance().chatManager().getAllConversations().get("kefu").markAllMessagesAsRead();
        // Pausing and resuming makes the screen recount unread messages, and the dot hides once
        // all of them are read.
        controller.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());

        // a closed app no longer hears messages
        controller.pause().stop().destroy();
        // No assertion follows: the step passes as long as delivering a message after the activity
        // is destroyed raises nothing.
        ChatClient.getInstance().chatManager().deliverIncomingMessage("kefu", "还在吗？");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
