package com.cyvatra.youchi.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.fragment.OrderFragment;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.util.PreferenceUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user, the server's own API for seeding, and steps from screen to screen. */
abstract class ShopFlow extends AppTestBase {
    static final String PHONE = "13900000001";
    String token;
    String addressId;

    void signIn() {
        server.addUser(PHONE, "pass123", "小美");
        token = server.login(PHONE, "pass123");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", token);
        Constants.Token = token;
    }

    /** Calls the stand-in server as the signed-in user; returns the answer's data. */
    Object api(String path, String... kv) {
        return apiAs(token, path, kv);
    }

    /** A picture file such as the photo picker hands back ("photo_path"). */
    String photo(String name) {
        try (InputStream in = new URL(server.baseUrl() + "/" + name + ".png").openConnection(Proxy.NO_PROXY).getInputStream()) {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return file.getPath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the photo picker the screen has just started, as the picker does. */
    void pickPhoto(Activity screen, String name) {
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("photo_path", photo(name)));
    }

    void addToCart(String skuId, int count) {
        api("/order/shoppingCart/addNewCommoditySku", "commoditySkuId", skuId, "count", "" + count);
    }

    String addAddress(String consignee) {
        return ((JSONObject) api("/user/userAddress/createAddress", "provinceId", "110000", "cityId", "110100", "areaId", "110101", "addressDetail", "长安街1号",
                "phone", PHONE, "consignee", consignee, "postalCode", "100000", "longitude", "116.4", "latitude", "39.9")).optString("id");
    }

    /** An unpaid order bought directly (Alipay) and sent to a first address; returns its id. */
    String order(String skuId, int qty) {
        if (addressId == null) addressId = addAddress("王芳");
        return ((JSONObject) api("/order/submitOrderFromImmediatelyBuy", "skuId", skuId, "userAddressId", addressId, "qty", "" + qty,
                "payType", "1", "tradeType", "APP")).optString("orderId");
    }

    String shippedOrder(String skuId, int qty) {
        String id = order(skuId, qty);
        server.markOrderPaid(id);
        server.shipOrder(id);
        return id;
    }

    String receivedOrder(String skuId, int qty) {
        String id = shippedOrder(skuId, qty);
        api("/order/confirmReceipt", "orderId", id);
        return id;
    }

    MainActivity launch() {
        return launchApp().get();
    }

    MainActivity tab(int id) {
        MainActivity main = launch();
        click(main.findViewById(id));
        return main;
    }

    static void click(View v) {
        v.performClick();
        waitFor("click", () -> true);
    }

    static <T extends Activity> T click(T screen, int id) {
        click(screen.findViewById(id));
        return screen;
    }

    static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor("result", () -> true);
    }

    /** Waits for the list's rows and clicks the one at this position. */
    static void pick(AdapterView<?> list, int position) {
        waitFor("rows", () -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
        waitFor("pick", () -> true);
    }

    /** The order list page of this type in NewOrdersActivity, after its first load. */
    static OrderFragment ordersPage(NewOrdersActivity screen, int type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (((OrderFragment) f).type == type) {
                ListView list = f.getView().findViewById(R.id.lv_orders);
                waitFor("orders of type " + type, () -> list.getAdapter() != null && (list.getChildCount() > 0 || f.getView().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE));
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    static ListView rows(Fragment page) {
        return page.getView().findViewById(R.id.lv_orders);
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the activity started next, asserted by class and built from that intent. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
