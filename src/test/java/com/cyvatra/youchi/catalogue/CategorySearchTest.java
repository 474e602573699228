package com.cyvatra.youchi.catalogue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.category.CategoryActivity;
import com.cyvatra.youchi.activity.category.CategoryInsideActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.vo.OneTextBean;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategorySearchTest extends CatalogueTestBase {

    private static List<Object> items(ListView list) {
        Object[] out = new Object[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) out[i] = list.getAdapter().getItem(i);
        return Arrays.asList(out);
    }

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
        waitForRows(left, 3);
        assertEquals(Arrays.asList("母婴营养", "妈妈护理", "健康生活"), column(left, R.id.tv_name));
        assertTrue(selected(left, 0));
        assertEquals(Arrays.asList("category/101.jpg", "category/102.jpg"), items(right));

        clickRow(left, 1);
        assertTrue(selected(left, 1));
        assertFalse(selected(left, 0));
        assertEquals(Arrays.asList("category/201.jpg", "category/202.jpg"), items(right));

        clickRow(right, 1);
        CategoryInsideActivity inside = follow(main, CategoryInsideActivity.class);
        ListView products = inside.findViewById(R.id.lv_products);
        waitForRows(products, 1);
        assertEquals(Arrays.asList("产后收腹带"), column(products, R.id.tv_good_title));
        clickRow(products, 0);
        assertEquals("1006", nextStarted(inside).getStringExtra("commodityId"));
    }

    @Test
    public void sortTabsFlipTheOrderTheServerSortsBy() {
        Intent intent = new Intent().putExtra("categoryId", "101");
        CategoryInsideActivity inside = Robolectric.buildActivity(CategoryInsideActivity.class, intent).setup().get();
        ListView products = inside.findViewById(R.id.lv_products);
        List<String> newFirst = Arrays.asList("有机婴儿米粉", "婴儿配方奶粉 1段");
        List<String> oldFirst = Arrays.asList("婴儿配方奶粉 1段", "有机婴儿米粉");
        waitFor("newest first", () -> products.getAdapter() != null && newFirst.equals(column(products, R.id.tv_good_title)));
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab3};
        // sales ascending, descending; price ascending, descending; newest ascending, descending
        List<?>[] orders = {oldFirst, newFirst, newFirst, oldFirst, oldFirst, newFirst};
        int[] sorts = {0, 0, 1, 1, 2, 2};
        View[] marks = {inside.findViewById(R.id.v_1), inside.findViewById(R.id.v_2), inside.findViewById(R.id.v_3)};
        for (int i = 0; i < tabs.length; i++) {
            int before = server.requests().size();
            click(inside, tabs[i]);
            List<?> order = orders[i];
            waitFor("order after tap " + i, () -> server.requests().size() > before && order.equals(column(products, R.id.tv_good_title)));
            assertEquals(View.VISIBLE, marks[sorts[i]].getVisibility());
        }
    }

    @Test
    public void categoryActivityStartedDirectlyWorks() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals("示例商店", text(activity, R.id.tv_title));
        ListView left = activity.findViewById(R.id.lv_left);
        ListView right = activity.findViewById(R.id.lv_right);
        waitForRows(left, 3);
        assertTrue(selected(left, 0));
        assertEquals(Arrays.asList("category/101.jpg", "category/102.jpg"), items(right));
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
        click(main, R.id.search_view);
        return follow(main, SearchActivity.class);
    }

    private static void search(SearchActivity search, String keyword) {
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
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        search(search, "燕窝");
        ListView results = search.findViewById(R.id.lv_products);
        waitForRows(results, 1);
        assertEquals(Arrays.asList("即食燕窝"), column(results, R.id.tv_good_title));
        clickRow(results, 0);
        GoodDetailActivity detail = follow(search, GoodDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_good_title).equals("即食燕窝"));
    }

    @Test
    public void searchesAreKeptAsHistoryLabelsThatSearchAgain() {
        MainActivity main = launch();
        search(openSearch(main), "燕窝");
        search(openSearch(main), "奶粉");
        SearchActivity again = openSearch(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        LabelsView labels = again.findViewById(R.id.v_tags);
        assertEquals(Arrays.asList("燕窝", "奶粉"), labels.getLabels());
        labels.getChildAt(0).performClick();
        ListView results = again.findViewById(R.id.lv_products);
        waitForRows(results, 1);
        assertEquals("燕窝", text(again, R.id.ed_gotoSearch));
        assertEquals(Arrays.asList("即食燕窝"), column(results, R.id.tv_good_title));
    }

    @Test
    public void searchWithoutMatchShowsNoDataView() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "不存在的东西");
        waitFor("no data", () -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.lv_products).getVisibility());
    }

    @Test
    public void homeSearchPictureSearchesItsKeyword() {
        MainActivity main = launch();
        ListView blocks = main.findViewById(R.id.lv_pics);
        waitForRows(blocks, server.indexBlockCount());
        blocks.getAdapter().getView(3, null, blocks).findViewById(R.id.img_recommend4).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("奶粉", text(search, R.id.ed_gotoSearch));
        ListView results = search.findViewById(R.id.lv_products);
        waitFor("results", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertTrue(column(results, R.id.tv_good_title).contains("婴儿配方奶粉 1段"));
    }
}
