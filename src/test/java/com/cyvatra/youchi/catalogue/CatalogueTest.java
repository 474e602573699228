/*
 * Drives the catalogue screens end to end under Robolectric against the shared test server: the
 * category tab and the standalone category screen, product sorting, search with its history, and
 * booking a nanny through to the service-order list and its detail. Each test builds a first
 * screen, either by launching the app or from an intent. It then moves on by taking the intent
 * that screen last started and building that activity with follow. Tests that log in register the
 * shared phone user, and the booking tests later ask the server for that phone's orders.
 */
package com.cyvatra.youchi.catalogue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.category.CategoryActivity;
import com.cyvatra.youchi.activity.category.CategoryInsideActivity;
import com.cyvatra.youchi.activity.monthwoman.AllMonthWomanActivity;
import com.cyvatra.youchi.activity.monthwoman.MWOrderActivity;
import com.cyvatra.youchi.activity.monthwoman.MWOrderDetailActivity;
import com.cyvatra.youchi.activity.monthwoman.MonthWomanDetailActivity;
import com.cyvatra.youchi.activity.my.CityActivity;
import com.cyvatra.youchi.activity.my.ProvinceActivity;
import com.cyvatra.youchi.activity.my.RegionActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.activity.order.OrdersActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.OneTextBean;
import com.cb.ratingbar.CBRatingBar;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CatalogueTest extends CatalogueTestBase {

    /**
     * Reads every item the adapter holds, not only the rows laid out on screen. For the right-hand
     * category list these items are compared directly with image path strings.
     */
    private static List<Object> items(ListView list) {
        Object[] out = new Object[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) out[i] = list.getAdapter().getItem(i);
        return Arrays.asList(out);
    }

    /**
     * The left list's items are OneTextBean objects, and isSelected marks the highlighted
     * category. The cast fails if the adapter holds anything else.
     */
    private static boolean selected(ListView left, int position) {
        return ((OneTextBean) left.getAdapter().getItem(position)).isSelected;
    }

    @Test
    public void categoryTabSwapsSubcategoriesAndOpensTheirProducts() {
        login();
        MainActivity main = launch();
        click(main, R.id.ll2);
        ListView left = main.findViewById(R.id.lv_left);
        ListView right = main.findViewById(R.id.lv_right);
        // The left column holds the three first-level categories. The first is selected on load,
        // and the right column shows its two subcategory pictures.
        waitForRows(left, 3);
        assertEquals(Arrays.asList("母婴营养", "妈妈护理", "健康生活"), column(left, R.id.tv_name));
        assertTrue(selected(left, 0));
        assertEquals(Arrays.asList("category/101.jpg", "category/102.jpg"), items(right));

        // Clicking row 1 moves the selection and replaces the right column with that category's
        // pictures, so both flags are checked to show the old row was cleared.
        clickRow(left, 1);
        assertTrue(selected(left, 1));
        assertFalse(selected(left, 0));
        assertEquals(Arrays.asList("category/201.jpg", "category/202.jpg"), items(right));

        // Right row 1 opens the product list for that subcategory. Its only product row must start
        // a screen carrying commodityId 1006.
        clickRow(right, 1);
        CategoryInsideActivity inside = follow(main, CategoryInsideActivity.class);
        ListView products = inside.findViewById(R.id.lv_products);
        waitForRows(products, 1);
        assertEquals(Arrays.asList("产后收腹带"), column(products, R.id.tv_good_title));
        clickRow(products, 0);
        assertEquals("1006", nextStarted(inside).getStringExtra("commodityId"));
    }

    @Test
    public void categoryTabWithAnEmptyFirstCategoryStillSwapsSubcategories() {
        // The added category takes row 0, giving four rows instead of three. Row 1 is then the
        // category that held pictures 101 and 102 before, and selecting it must still swap the
        // right column.
        server.addFirstCategory("新品专区");
        login();
        MainActivity main = launch();
        click(main, R.id.ll2);
        ListView left = main.findViewById(R.id.lv_left);
        waitForRows(left, 4);
        clickRow(left, 1);
        assertEquals(Arrays.asList("category/101.jpg", "category/102.jpg"), items(main.findViewById(R.id.lv_right)));
    }

    @Test
    public void sortTabsFlipTheOrderTheServerSortsBy() {
        // Adds a third product priced 98, so the three sort keys give three different orders.
        server.addProduct("宝宝磨牙棒", 98);
        Intent intent = new Intent().putExtra("categoryId", "101");
        CategoryInsideActivity inside = Robolectric.buildActivity(CategoryInsideActivity.class, intent).setup().get();
        ListView products = inside.findViewById(R.id.lv_products);
        // A: 512 sold, 58 yuan; B: 326 sold, 168 yuan, oldest; C: none sold, 98 yuan, newest
        String[] names = {"有机婴儿米粉", "婴儿配方奶粉 1段", "宝宝磨牙棒"};
        // Turns a letter code into the expected titles, each letter indexing names from 'A'. For
        // example, "CAB" becomes names[2], names[0], names[1].
        Function<String, List<String>> by = o -> o.chars().mapToObj(c -> names[c - 'A']).collect(Collectors.toList());
        // Before any tap the list comes back newest first: C, then A, then B, the oldest.
        waitFor("newest first", () -> products.getAdapter() != null && by.apply("CAB").equals(column(products, R.id.tv_good_title)));
        // Each tab is tapped twice. The first tap sorts ascending and the second flips the same
        // key to descending, as the pairs in orders show.
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab3};
        // sales ascending, descending; price ascending, descending; newest ascending, descending
        String[] orders = {"CBA", "ABC", "ACB", "BCA", "BAC", "CAB"};
        // Index of the underline view that each tap should show: 0 for the sales tab, 1 for price,
        // 2 for newest.
        int[] sorts = {0, 0, 1, 1, 2, 2};
        View[] marks = {inside.findViewById(R.id.v_1), inside.findViewById(R.id.v_2), inside.findViewById(R.id.v_3)};
        for (int i = 0; i < tabs.length; i++) {
            // Keeps the data list shown before the tap so the wait below can tell a new reply from
            // the old list. The last tap ends on CAB, the same order as at the start, and would
            // pass at once without this identity check.
            List<?> shown = ((BaseListAdapter<?>) products.getAdapter()).getData();
            click(inside, tabs[i]);
            // Example: tap 0 sorts by sales ascending, 0, 326, 512, giving C, B, A. Tap 2 sorts by
            // price ascending, 58, 98, 168, giving A, C, B.
            List<String> order = by.apply(orders[i]);
            waitFor("order after tap " + i, () -> ((BaseListAdapter<?>) products.getAdapter()).getData() != shown
                    && order.equals(column(products, R.id.tv_good_title)));
            // Only the tapped tab's mark is checked for being visible; the other marks are not
            // asserted.
            assertEquals(View.VISIBLE, marks[sorts[i]].getVisibility());
        }
    }

    @Test
    public void categoryActivityStartedDirectlyWorks() {
        // Built directly, with no intent and no login. The title reads the shop name, and the same
        // left and right column behaviour runs as on the main tab.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals("示例商店", text(activity, R.id.tv_title));
        ListView left = activity.findViewById(R.id.lv_left);
        ListView right = activity.findViewById(R.id.lv_right);
        waitForRows(left, 3);
        assertTrue(selected(left, 0));
        assertEquals(Arrays.asList("category/101.jpg", "category/102.jpg"), items(right));
        // Row 2 is the third category, whose pictures are 301 and 302.
        clickRow(left, 2);
        assertTrue(selected(left, 2));
        assertEquals(Arrays.asList("category/301.jpg", "category/302.jpg"), items(right));
        clickRow(right, 1);
        CategoryInsideActivity inside = follow(activity, CategoryInsideActivity.class);
        ListView products = inside.findViewById(R.id.lv_products);
        waitForRows(products, 1);
        assertEquals(Arrays.asList("红枣枸杞茶"), column(products, R.id.tv_good_title));
        click(activity, R.id.tv_back);
        assertTrue(activity.isFinishing());
    }

    private SearchActivity openSearch(MainActivity main) {
        // Tapping the main screen's search box starts SearchActivity, and follow checks that class
        // before building it.
        click(main, R.id.search_view);
        return follow(main, SearchActivity.class);
    }

    private static void search(SearchActivity search, String keyword) {
        // Fills the box and fires the action the keyboard's search key sends, which reaches the
        // box's editor action listener.
        EditText box = search.findViewById(R.id.ed_gotoSearch);
        box.setText(keyword);
        box.requestFocus();
        // Robolectric's activity answers getCurrentFocus from its shadow
        Shadows.shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void homeSearchBoxFindsProductsByNameAndOpensOne() {
        MainActivity main = launch();
        SearchActivity search = openSearch(main);
        // Before any search the history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        search(search, "燕窝");
        ListView results = search.findViewById(R.id.lv_products);
        waitForRows(results, 1);
        assertEquals(Arrays.asList("即食燕窝"), column(results, R.id.tv_good_title));
        clickRow(results, 0);
        GoodDetailActivity detail = follow(search, GoodDetailActivity.class);
        // The detail title is only filled after the screen is built, so the test waits for the
        // text instead of asserting at once.
        waitFor("detail", () -> text(detail, R.id.tv_good_title).equals("即食燕窝"));
    }

    @Test
    public void searchesAreKeptAsHistoryLabelsThatSearchAgain() {
        MainActivity main = launch();
        // Each search opens a new SearchActivity from the main screen. The history must outlive
        // those instances and keep the labels in the order they were searched.
        search(openSearch(main), "燕窝");
        search(openSearch(main), "奶粉");
        SearchActivity again = openSearch(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        LabelsView labels = again.findViewById(R.id.v_tags);
        assertEquals(Arrays.asList("燕窝", "奶粉"), labels.getLabels());
        // Clicking the first label puts its word back in the box and runs that search again.
        labels.getChildAt(0).performClick();
        ListView results = again.findViewById(R.id.lv_products);
        waitForRows(results, 1);
        assertEquals("燕窝", text(again, R.id.ed_gotoSearch));
        assertEquals(Arrays.asList("即食燕窝"), column(results, R.id.tv_good_title));

        // the delete icon clears the history; the next search starts a new one
        SearchActivity cleared = openSearch(main);
        click(cleared, R.id.img_delete_his);
        assertEquals(View.GONE, cleared.findViewById(R.id.ll_history).getVisibility());
        // A search screen opened after clearing also hides the history, so the clear does not only
        // affect the view of the screen that did it.
        assertEquals(View.GONE, openSearch(main).findViewById(R.id.ll_history).getVisibility());
        search(openSearch(main), "奶粉");
        // After the clear, only the new search appears, as a single label.
        assertEquals(Arrays.asList("奶粉"), ((LabelsView) openSearch(main).findViewById(R.id.v_tags)).getLabels());
    }

    @Test
    public void searchWithoutMatchShowsNoDataView() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "不存在的东西");
        // When no product matches, the no-data view shows and the results list is hidden.
        waitFor("no data", () -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.lv_products).getVisibility());
    }

    @Test
    public void homeSearchPictureSearchesItsKeyword() {
        MainActivity main = launch();
        ListView blocks = homeBlocks(main);
        // getView(3, null, blocks) builds the fourth index block's row fresh, outside the list,
        // and clicks its img_recommend4 picture. That click starts search with a preset keyword.
        blocks.getAdapter().getView(3, null, blocks).findViewById(R.id.img_recommend4).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("奶粉", text(search, R.id.ed_gotoSearch));
        ListView results = search.findViewById(R.id.lv_products);
        // Waits for any rows, then only checks that the expected product is among them, since
        // other products may also match the keyword.
        waitFor("results", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertTrue(column(results, R.id.tv_good_title).contains("婴儿配方奶粉 1段"));
    }

    /** Opens the first row of a list screen once it has loaded. */
    private <T extends Activity> T pickFirst(Activity from, Class<T> cls, int listId) {
        // follow builds the screen that from started. The helper then waits for at least one row
        // and clicks row 0, so this picker records a choice for passBack to hand up later.
        T next = follow(from, cls);
        ListView list = next.findViewById(listId);
        waitFor("rows of " + cls.getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        return next;
    }

    /** Hands a finished picker's result to the screen that started it. */
    private static void passBack(Activity picker, Activity parent, Intent request) {
        // Takes the result code and data the picker set from its shadow. It then delivers them to
        // the parent as the answer to the given request intent.
        ShadowActivity done = Shadows.shadowOf(picker);
        Shadows.shadowOf(parent).receiveResult(request, done.getResultCode(), done.getResultIntent());
    }

    private MWOrderActivity booking(AllMonthWomanActivity list) {
        ListView nannies = list.findViewById(R.id.lv_mws);
        // Waits for all three nannies, then opens the first one's detail and taps its order button
        // to reach the booking form.
        waitForRows(nannies, 3);
        clickRow(nannies, 0);
        MonthWomanDetailActivity detail = follow(list, MonthWomanDetailActivity.class);
        click(detail, R.id.tv_order);
        return follow(detail, MWOrderActivity.class);
    }

    private static Calendar tomorrow() {
        // Calendar.add rolls over month and year ends, so on a month's last day this gives the
        // first day of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day;
    }

    private void pickDate(MWOrderActivity order) {
        click(order, R.id.tv_time);
        // The time field opens a DatePickerDialog, and ShadowDialog returns the newest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = tomorrow();
        // Calendar.MONTH is zero-based, as updateDate expects, so the month passes through without
        // adjustment.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button lets the dialog's date listener write the chosen day into the time
        // field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("date", () -> true);
    }

    private void pickArea(MWOrderActivity order) {
        click(order, R.id.et_area);
        // Peeks rather than takes the request: the intent stays queued for follow to build the
        // province screen, and is kept to pair with the result that comes back.
        Intent toProvince = Shadows.shadowOf(order).peekNextStartedActivity();
        ProvinceActivity province = pickFirst(order, ProvinceActivity.class, R.id.lv_province);
        Intent toCity = Shadows.shadowOf(province).peekNextStartedActivity();
        CityActivity city = pickFirst(province, CityActivity.class, R.id.lv_cities);
        Intent toRegion = Shadows.shadowOf(city).peekNextStartedActivity();
        RegionActivity region = pickFirst(city, RegionActivity.class, R.id.lv_region);
        // Results go back innermost first, so each level has its child's choice before it sends
        // its own result upward. The form then shows province, city and region joined by dashes.
        passBack(region, city, toRegion);
        passBack(city, province, toCity);
        passBack(province, order, toProvince);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void homeMoreListsNanniesAndBookingSubmitsAnOrder() {
        login();
        MainActivity main = launch();
        // Waits for the home blocks to load before tapping the more-nannies link.
        homeBlocks(main);
        click(main, R.id.tv_more_mws);
        AllMonthWomanActivity list = follow(main, AllMonthWomanActivity.class);
        ListView nannies = list.findViewById(R.id.lv_mws);
        waitForRows(nannies, 3);
        assertEquals(Arrays.asList("王阿姨", "李阿姨", "张阿姨"), column(nannies, R.id.tv_name));
        clickRow(nannies, 0);
        MonthWomanDetailActivity detail = follow(list, MonthWomanDetailActivity.class);
        assertEquals("王阿姨", text(detail, R.id.tv_name));
        // The rating is checked as star progress 90, with a 0.01 tolerance for the float
        // comparison.
        assertEquals(90f, ((CBRatingBar) detail.findViewById(R.id.rb)).getStarProgress(), 0.01f);
        assertEquals("¥12800.0", text(detail, R.id.tv_prise));
        click(detail, R.id.tv_order);

        MWOrderActivity order = follow(detail, MWOrderActivity.class);
        // Days are fixed at 30 and the field is disabled. The total line then waits until it
        // matches the nanny's listed price of 12800.
        assertEquals("30", text(order, R.id.et_days));
        assertFalse(order.findViewById(R.id.et_days).isEnabled());
        assertEquals("30天", text(order, R.id.tv_days));
        waitFor("price preview", () -> text(order, R.id.tv_total).equals("合计:¥12800.0"));
        pickDate(order);
        // The expected day uses the slash format the form shows; the order detail later shows it
        // with dashes.
        String day = new SimpleDateFormat("yyyy/MM/dd").format(tomorrow().getTime());
        assertEquals(day, text(order, R.id.tv_time));
        pickArea(order);
        assertEquals("北京市-北京市-东城区", text(order, R.id.et_area));
        type(order, R.id.et_contact, "张女士");
        type(order, R.id.et_phone, "13900000000");
        type(order, R.id.et_address, "幸福路1号");
        type(order, R.id.et_remark, "请提前联系");
        click(order, R.id.tv_order);
        // A success toast and the form finishing mark the submit. The server must then hold
        // exactly one order for the phone.
        waitForToast("提交成功");
        assertTrue(order.isFinishing());

        assertEquals(1, server.sitterOrderIds(PHONE).size());

        // Mine tab → 我的订单 → 服务订单 lists the order; its row opens the detail
        click(main, R.id.ll5);
        click(main, R.id.ll_all_orders);
        NewOrdersActivity orders = follow(main, NewOrdersActivity.class);
        click(orders, R.id.tvOrderService);
        OrdersActivity service = follow(orders, OrdersActivity.class);
        ListView rows = service.findViewById(R.id.lv_orders);
        // getChildCount counts rows laid out on screen, so this also waits for the list's layout.
        waitFor("nanny order", () -> rows.getChildCount() == 1);
        assertTrue(visibleTexts(rows).contains("王阿姨"));
        // a pull-down reloads the service orders; a pull-up loads nothing more
        PullToRefreshView refresh = service.findViewById(R.id.layout_refresh);
        Object shownAdapter = rows.getAdapter();
        // 60dp converted to pixels at the screen density, the drag distance used for the pull-up
        // below.
        float dp60 = 60 * refresh.getResources().getDisplayMetrics().density;
        pullDown(refresh, rows);
        // A new adapter instance shows the reload happened, since the row count alone was already
        // 1 before it.
        waitFor("reloaded", () -> rows.getAdapter() != shownAdapter && rows.getChildCount() == 1);
        assertTrue(visibleTexts(rows).contains("王阿姨"));
        // After the reload the header text is back to its pull-down prompt.
        assertEquals("下拉刷新", ((TextView) refresh.getChildAt(0)).getText().toString());
        // Drags upward by 60dp from just above the list's bottom edge. The footer, the layout's
        // last child, must stay hidden.
        drag(refresh, 10, rows.getBottom() - 1, 10, rows.getBottom() - 1 - dp60);
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
        // the goods tab has no orders; back on the service tab the nanny order shows again
        click(service, R.id.tv_order_goods);
        waitFor("no goods orders", () -> rows.getVisibility() == View.GONE);
        click(service, R.id.tv_order_service);
        waitFor("service list", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 1);
        // The tap goes to the row's ll_frame view, not through the list's item click.
        rows.getChildAt(0).findViewById(R.id.ll_frame).performClick();
        MWOrderDetailActivity shown = follow(service, MWOrderDetailActivity.class);
        waitFor("order", () -> text(shown, R.id.tv_name).equals("王阿姨"));
        assertEquals("上门时间:" + day.replace('/', '-'), text(shown, R.id.tv_go_time));
        assertEquals("张女士", text(shown, R.id.tv_receive));
        assertEquals("13900000000", text(shown, R.id.tv_phone));
        // The detail joins province, city, region and street with no separators.
        assertEquals("北京市北京市东城区幸福路1号", text(shown, R.id.tv_address));
        assertEquals("¥12800.0", text(shown, R.id.tv_prize));
        assertEquals("请提前联系", text(shown, R.id.tv_remark));
    }

    @Test
    public void bookingNamesEachMissingField() {
        login();
        // Reaches the booking form from a nanny list built directly, as a logged-in user.
        MWOrderActivity order = booking(Robolectric.buildActivity(AllMonthWomanActivity.class).setup().get());
        String[] messages = {"请选择上门时间", "请填写联系人", "请填写电话", "请填写详细地址", "请选择区域"};
        // fills[i] supplies the field that messages[i] asks for. The last entry does nothing
        // because the area is never picked.
        Runnable[] fills = {() -> pickDate(order), () -> type(order, R.id.et_contact, "张女士"),
                () -> type(order, R.id.et_phone, "13900000000"), () -> type(order, R.id.et_address, "幸福路1号"), () -> { }};
        // Trace: tap 0, with nothing filled, names the time; after the date is picked, tap 1 names
        // the contact; then the phone and the address; tap 4 names the area. This shows the form
        // checks the fields in that order.
        for (int i = 0; i < messages.length; i++) {
            click(order, R.id.tv_order);
            waitForToast(messages[i]);
            fills[i].run();
        }
        // Every tap failed its check, so no order reached the server.
        assertTrue(server.sitterOrderIds(PHONE).isEmpty());
    }
}
