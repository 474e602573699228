/*
 * Checks the product detail screen against the test server: the fields it loads, its parameter,
 * crowd, share and spec pop-ups, calling support, paged comments, the chat handoff, the login
 * gate, favourites, and buying or adding to cart after a spec is picked. A detail is opened either
 * by clicking a home index picture or by building GoodDetailActivity with a commodityId extra.
 * Both ways wait for a non-empty title. Dialog checks read the newest dialog recorded by
 * Robolectric's shadow.
 */
package com.cyvatra.youchi.catalogue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BigPicActivity;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.activity.product.AllCommentsActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.NewShoppingCartActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.GoodDetailAvoidPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailCountPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailParamsPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProductDetailTest extends CatalogueTestBase {

    /** The product detail a home index picture opens (block, picture). */
    private GoodDetailActivity fromHome(MainActivity main, int block, int picture) {
        ListView blocks = homeBlocks(main);
        // getView builds the block's row fresh and clicks the given picture inside it. The detail
        // is the activity that click started.
        blocks.getAdapter().getView(block, null, blocks).findViewById(picture).performClick();
        return loaded(follow(main, GoodDetailActivity.class));
    }

    /** The product detail as a search result or category row opens it. */
    private GoodDetailActivity detail(String commodityId) {
        Intent intent = new Intent().putExtra("commodityId", commodityId);
        return loaded(Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get());
    }

    private static GoodDetailActivity loaded(GoodDetailActivity detail) {
        // A non-empty title is taken as the sign that the detail has loaded.
        waitFor("detail", () -> text(detail, R.id.tv_good_title).length() > 0);
        return detail;
    }

    private static Dialog shownDialog(Class<? extends Dialog> cls) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Requires the exact class, so a subclass of the expected dialog would fail.
        assertEquals(cls, dialog.getClass());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Picks a spec in the open picker, raises the count to two and confirms. */
    private static void pickSpecTwice(int spec) {
        Dialog picker = shownDialog(GoodDetailCountPopWindow.class);
        ((ViewGroup) picker.findViewById(R.id.ll_skus)).getChildAt(spec).performClick();
        picker.findViewById(R.id.tv_add).performClick();
        picker.findViewById(R.id.tv_commit).performClick();
        // Committing closes the picker, and callers then check what the commit started or changed.
        waitFor("commit", () -> !picker.isShowing());
    }

    @Test
    public void homePictureOpensDetailFromServerAndRecordsTheVisit() {
        login();
        GoodDetailActivity detail = fromHome(launch(), 0, R.id.img_recommend1);
        // Block 0's first picture carries commodityId 1008.
        assertEquals("1008", detail.getIntent().getStringExtra("commodityId"));
        assertEquals("即食燕窝", text(detail, R.id.tv_good_title));
        assertEquals("冰糖炖煮，开盖即食。", text(detail, R.id.tv_desc));
        assertEquals("¥399.0", text(detail, R.id.tv_prize));
        assertEquals("库存:12", text(detail, R.id.tv_stock));
        assertEquals("销量:58", text(detail, R.id.tv_sell_count));
        assertEquals("规格", text(detail, R.id.tv_guige));
        assertEquals("全部评论(0)", text(detail, R.id.tv_allComments));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_images_cotainer)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_ad)).getChildCount());
        // Opening the detail while logged in records exactly one visit for the user.
        assertEquals(Collections.singletonList("1008"), server.browsedIds(PHONE));
    }

    @Test
    public void picturesKeepTheirShapeAndParamsCrowdShareAndServiceNumberPopUp() {
        GoodDetailActivity detail = detail("1001");
        // the second picture is 750x600
        ViewGroup.LayoutParams wide = ((LinearLayout) detail.findViewById(R.id.ll_images_cotainer)).getChildAt(1).getLayoutParams();
        // The height follows the displayed width to keep the 750x600 shape, using integer
        // arithmetic: for example, a width of 1080 gives 1080 * 600 / 750 = 864.
        assertEquals(wide.width * 600 / 750, wide.height);
        click(detail, R.id.ll_param);
        View params = shownDialog(GoodDetailParamsPopWindow.class).findViewById(R.id.ll_params);
        // The parameter rows alternate name and value.
        assertEquals(Arrays.asList("产地", "新西兰", "保质期", "24个月", "规格", "400g/800g"), visibleTexts(params));
        click(detail, R.id.ll_avoid);
        Dialog crowd = shownDialog(GoodDetailAvoidPopWindow.class);
        assertTrue(visibleTexts(crowd.getWindow().getDecorView()).contains("0-6个月婴儿"));
        click(detail, R.id.tv_share);
        shownDialog(GoodDetailShareWindow.class).findViewById(R.id.ll_wechat).performClick();
        // Sharing to WeChat here only shows the not-installed toast.
        waitForToast("微信未安装");

        click(detail, R.id.tv_phone);
        // With nothing able to take the dial intent, the first tap only shows an error toast.
        waitForToast("打开系统拨号界面异常，请手动拨打客服电话");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "dialer.Dial";
        // Registers a dialer for exactly that tel intent, so the second tap resolves it and starts
        // it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(detail, R.id.tv_phone);
        Intent started = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4000000000", started.getDataString());
    }

    @Test
    public void allCommentsArePagedAndAPictureOpensBig() {
        // Product 1001 already has two comments; adding ten makes twelve.
        for (int i = 1; i <= 10; i++) server.addComment("1001", "买家" + i, "第" + i + "条评论");
        GoodDetailActivity detail = detail("1001");
        assertEquals("全部评论(12)", text(detail, R.id.tv_allComments));
        ListView latest = detail.findViewById(R.id.lv_comments);
        // The detail lists only the newest comment.
        assertEquals(Collections.singletonList("第10条评论"), column(latest, R.id.tv_content));

        click(detail, R.id.rl_allComments);
        AllCommentsActivity all = follow(detail, AllCommentsActivity.class);
        assertEquals("1001", all.getIntent().getStringExtra("id"));
        ListView comments = all.findViewById(R.id.lv_comments);
        waitForRows(comments, 10);
        // Called directly, as a pull-up would do, to load the second page. With ten per page,
        // twelve comments take two pages.
        all.onFooterRefresh(null);
        waitForRows(comments, 12);
        List<String> contents = column(comments, R.id.tv_content);
        assertEquals("第10条评论", contents.get(0));
        // The last row is the oldest comment, the one with pictures.
        assertEquals("宝宝很爱喝，冲调方便。", contents.get(11));

        View row = comments.getAdapter().getView(11, null, comments);
        ((ViewGroup) row.findViewById(R.id.ll_images)).getChildAt(0).performClick();
        BigPicActivity big = follow(all, BigPicActivity.class);
        assertEquals("http://shopimage.example/comment/1001-a.jpg", big.getIntent().getStringExtra("url"));
        // A header refresh reloads from the first page, dropping back to ten rows.
        all.onHeaderRefresh(null);
        waitFor("first page again", () -> comments.getAdapter().getCount() == 10);
    }

    @Test
    public void productWithoutCommentsSaysSo() {
        // Product 1008 has no comments, so the comments link only shows a toast and starts
        // nothing.
        GoodDetailActivity detail = detail("1008");
        click(detail, R.id.rl_allComments);
        waitForToast("暂无评论");
        assertNull(nextStarted(detail));
    }

    @Test
    public void customerServiceStartsTheChatWithTheProduct() {
        login();
        GoodDetailActivity detail = fromHome(launch(), 0, R.id.img_recommend1);
        // The support button starts the chat screen for the service number. The product title must
        // be the newest message in that conversation.
        click(detail, R.id.ll_doctor);
        Intent chat = nextStarted(detail);
        assertEquals(IntentBuilder.ACTION_CHAT, chat.getAction());
        assertEquals(Constants.CECIM_SERVICE, chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        List<Message> sent = ChatClient.getInstance().chatManager().getAllConversations().get(Constants.CECIM_SERVICE).getAllMessages();
        assertEquals("即食燕窝", sent.get(sent.size() - 1).getText());
    }

    @Test
    public void loggedOutBuyCartFavouriteAndCartButtonOpenLogin() {
        GoodDetailActivity detail = detail("1001");
        // While logged out, each button starts exactly one activity, the login screen. The second
        // nextStarted confirms nothing else was queued.
        for (int id : new int[]{R.id.tv_buy, R.id.tv_add_cart, R.id.ll_add_collect, R.id.ll_gotoShoppingCart}) {
            click(detail, id);
            assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
            assertNull(nextStarted(detail));
        }
        // No pop-up, such as the spec picker, may be left showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouriteTogglesOnServerAndInCollections() throws Exception {
        login();
        GoodDetailActivity detail = fromHome(launch(), 0, R.id.img_recommend1);
        click(detail, R.id.ll_add_collect);
        // The server's favourites must become exactly 1008, and the local collection map must mark
        // it. The second tap removes both.
        waitFor("favourite", () -> server.favouriteIds(PHONE).equals(Collections.singletonList("1008")));
        assertTrue(Constants.mCollections.getBoolean("1008"));
        click(detail, R.id.ll_add_collect);
        waitFor("not favourite", () -> server.favouriteIds(PHONE).isEmpty());
        assertFalse(Constants.mCollections.getBoolean("1008"));
    }

    @Test
    public void addToCartWithoutSpecOpensPickerFirst() {
        login();
        GoodDetailActivity detail = detail("1001");
        // No spec is chosen yet, so adding to the cart opens the spec picker first.
        click(detail, R.id.tv_add_cart);
        pickSpecTwice(1);
        waitForToast("已加入购物车");
        // The cart maps sku id to count: sku 100102 with two items.
        assertEquals(Collections.singletonMap("100102", 2), server.cart(PHONE));
        assertEquals("已选:800g;2个", text(detail, R.id.tv_selected_content));
        assertEquals("¥298.0", text(detail, R.id.tv_prize));
        click(detail, R.id.ll_gotoShoppingCart);
        assertEquals(NewShoppingCartActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void buyNowGoesToConfirmOrderWithSpecAndCount() {
        login();
        GoodDetailActivity detail = detail("1001");
        // Buy now also opens the picker first. Committing then starts ConfirmOrder with the sku,
        // the count, and from_goods set to 1.
        click(detail, R.id.tv_buy);
        pickSpecTwice(1);
        Intent confirm = nextStarted(detail);
        assertEquals(ConfirmOrder.class.getName(), confirm.getComponent().getClassName());
        assertEquals(1, confirm.getIntExtra("from_goods", 0));
        assertEquals("100102", confirm.getStringExtra("commoditySkuId"));
        assertEquals(2, confirm.getIntExtra("count", 0));
    }
}
