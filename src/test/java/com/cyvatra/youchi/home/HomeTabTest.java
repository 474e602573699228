/*
 * Drives the home screen under Robolectric and checks where its taps lead: index images, banners,
 * the "more" link, the article category tabs and the no-network state. Each test starts the app
 * with launch(), then uses find() or tabs() to wait for pages that the pager builds later. It taps
 * views and turns each started intent into a one-line text with describe(), so expectations read
 * as plain strings. clickables() and clickAll() tap every view with a click listener under a root
 * and collect what each tap started. articleTab() walks nested fragments to reach the list of one
 * category.
 */
package com.cyvatra.youchi.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.monthwoman.AllMonthWomanActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.fragment.maintab.RecommendFragment;
import com.cyvatra.youchi.fragment.recommend.ArticleListFragment;
import com.cyvatra.youchi.vo.article.ArticleCategoryBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestBase {

    /**
     * Starts the app and reads started intents until none is left, so the first intent a test
     * reads comes from its own tap.
     */
    static MainActivity launch() {
        MainActivity activity = launchApp().get();
        while (nextStarted(activity) != null) {
            // drops the permission request made at start
        }
        return activity;
    }

    /** "Screen key=value ..." of a started intent. */
    static String describe(Intent intent) {
        // The greedy pattern strips everything up to the last dot, so a component such as
        // a.b.GoodDetailActivity becomes GoodDetailActivity.
        StringBuilder out = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Keys pass through a TreeSet, so they print in alphabetical order and the text is
            // stable, e.g. "WebViewActivity articleId=11 is_article_details=true page_title=...".
            for (String key : new TreeSet<>(extras.keySet())) {
                out.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return out.toString();
    }

    /**
     * Collects every view under the root that has a click listener, the root included, depth first
     * with each parent before its children.
     */
    private static void clickables(View view, List<View> out) {
        if (view.hasOnClickListeners()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickables(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps each clickable in that order and records the intent each tap started. A tap that starts
     * nothing adds no entry, so the result can be shorter than the list of targets.
     */
    private static List<String> clickAll(MainActivity activity, View view) {
        List<View> targets = new ArrayList<>();
        clickables(view, targets);
        List<String> opened = new ArrayList<>();
        for (View target : targets) {
            target.performClick();
            Intent next = nextStarted(activity);
            if (next != null) {
                opened.add(describe(next));
            }
        }
        return opened;
    }

    /**
     * Returns the child ArticleListFragment of the RecommendFragment whose page_data_bean argument
     * carries this category id and whose view exists, or null otherwise. The null lets callers
     * poll it with waitFor until the tab is built.
     */
    private static ArticleListFragment articleTab(MainActivity activity, String categoryId) {
        for (Fragment top : activity.getSupportFragmentManager().getFragments()) {
            if (!(top instanceof RecommendFragment)) {
                continue;
            }
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof ArticleListFragment && f.getView() != null && categoryId.equals(
                        ((ArticleCategoryBean.DataBean) f.getArguments().getSerializable("page_data_bean")).getId())) {
                    return (ArticleListFragment) f;
                }
            }
        }
        return null;
    }

    /** A view of a page that the pager makes after the start. */
    static <T extends View> T find(MainActivity activity, int id) {
        // Polls until the view is attached, then looks it up again, because the page that holds it
        // may not exist yet when the activity starts.
        waitFor("view " + id, () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    private static TabLayout tabs(MainActivity activity, int count) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Waits for an exact tab count: 4 with the server's own categories, and 5 after a test
        // adds one.
        waitFor("article tabs", () -> tabs.getTabCount() == count);
        return tabs;
    }

    @Test
    public void indexImagesOpenWhatTheirActionTypeNames() {
        MainActivity activity = launch();
        tabs(activity, 4);
        ListView blocks = find(activity, R.id.lv_pics);
        waitFor("index blocks", () -> blocks.getAdapter() != null && blocks.getAdapter().getCount() > 0);
        List<String> opened = new ArrayList<>();
        // Each block's row is built fresh through getView with no recycled view, and every
        // clickable in it is tapped, so blocks that are not laid out on screen are still covered.
        for (int i = 0; i < blocks.getAdapter().getCount(); i++) {
            opened.addAll(clickAll(activity, blocks.getAdapter().getView(i, null, blocks)));
        }
        // containsAll only requires these six screens to be among those opened, in any order and
        // alongside others.
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList(
                "WebViewActivity pageUrl=https://shop.example/#/activity/mother",
                "GoodDetailActivity commodityId=1008",
                "SearchActivity keyword=奶粉",
                "CategoryInsideActivity categoryId=101",
                "WebViewActivity articleId=11 is_article_details=true",
                "PhysicalTestActivity")));
        // the article-category image ("6") switched to that category's tab
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void bannersOpenTheirScreensAndMoreOpensTheNannies() {
        MainActivity activity = launch();
        ViewGroup ad = find(activity, R.id.layout_ad);
        waitFor("banner", () -> ad.getChildCount() > 0);
        // The banner's ViewPager sits inside the first child of the ad layout.
        ViewPager banner = (ViewPager) ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        // With an offscreen limit of 3, all three banner pages get attached as children, so
        // clickAll reaches each one; the wait below checks that.
        banner.setOffscreenPageLimit(3);
        waitFor("banner pages", () -> banner.getChildCount() == 3);
        List<String> opened = clickAll(activity, banner);
        String page = "https://shop.example/#/activity/spring";
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList("GoodDetailActivity commodityId=1001",
                "CategoryInsideActivity categoryId=202", "WebViewActivity pageUrl=" + page)));

        // The web screen is built directly from an intent that carries the same page URL as the
        // banner, to check that it loads that URL into its WebView.
        Intent web = new Intent(activity, WebViewActivity.class).putExtra(WebViewActivity.PAGE_URL, page);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.tv_more_mws).performClick();
        assertEquals(AllMonthWomanActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheHomeShowsTheNoDataView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before launch makes the home screen start with no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals(View.GONE, find(activity, R.id.scrollv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void articleTabPagesReloadsAndOpensAnArticle() {
        MainActivity activity = launch();
        tabs(activity, 4);
        waitFor("first tab", () -> articleTab(activity, "1") != null);
        ArticleListFragment tab = articleTab(activity, "1");
        ListView list = tab.getView().findViewById(R.id.list_view);
        // The first page of category 1 holds 5 articles. A footer refresh appends a page to reach
        // 6, and a header refresh drops back to the first page's 5.
        waitFor("first page", () -> list.getAdapter().getCount() == 5);
        // The refresh callbacks are called directly with null for the view, so no pull gesture is
        // involved.
        tab.onFooterRefresh(null);
        waitFor("second page", () -> list.getAdapter().getCount() == 6);
        tab.onHeaderRefresh(null);
        waitFor("reloaded first page", () -> list.getAdapter().getCount() == 5);

        View row = list.getAdapter().getView(0, null, list);
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        row.findViewById(R.id.ll_article).performClick();
        // page_title must match the title text of the tapped row, which is read just before the
        // tap.
        assertEquals("WebViewActivity articleId=11 is_article_details=true page_title=" + title,
                describe(nextStarted(activity)));
    }

    @Test
    public void emptyArticleCategoryShowsTheHintWhoseRefreshReloads() {
        // The returned id is the new category's. As the fifth category it gets tab index 4, the
        // one selected below.
        String empty = server.addArticleCategory("产后恢复");
        MainActivity activity = launch();
        tabs(activity, 5).getTabAt(4).select();
        waitFor("empty tab", () -> articleTab(activity, empty) != null);
        ListView list = articleTab(activity, empty).getView().findViewById(R.id.list_view);
        // The empty view is checked only after the empty first page has come back and the view is
        // shown.
        waitFor("no-data hint", () -> list.getEmptyView() != null && list.getEmptyView().getVisibility() == View.VISIBLE);
        View hint = list.getEmptyView();
        assertTrue(visibleTexts(hint).contains("暂无数据"));

        server.addArticle(empty, "产后第一周怎么吃");
        // Adding an article before tapping refresh means the reload returns one row, after which
        // the hint hides.
        hint.findViewById(R.id.btn_refresh).performClick();
        waitFor("reloaded", () -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, hint.getVisibility());
    }
}
