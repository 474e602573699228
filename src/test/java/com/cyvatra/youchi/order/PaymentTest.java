/*
 * Checks how payment outcomes route the user: the Alipay path from buy-now, WeChat's result
 * callback, and the pay SDK screen reporting a WeChat payment. Whether Alipay counts as present
 * depends on the package manager resolving an alipays view intent, which installAlipay registers
 * through Robolectric's shadow. Assertions rest on toasts, started intents and server order
 * status, not on any completed payment.
 */
package com.cyvatra.youchi.order;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.activity.order.OrderDetailActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.paysdk.PaySDKMainActivity;
import com.cyvatra.youchi.paysdk.PaymentTask;
import com.cyvatra.youchi.paysdk.bean.PayReqBean;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.PaySDK;
import com.cyvatra.youchi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends ShopFlow {

    /**
     * Registers a resolve entry for the alipays platform intent so the app's installed-check finds
     * a match; before this call the same check ends in a toast.
     */
    private static void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "alipay.standin";
        info.activityInfo.name = "alipay.standin.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    @Test
    public void buyNowWithAlipayLeavesTheOrderUnpaidAndOpensTheOrderList() throws Exception {
        signIn();
        addAddress("王芳");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("commodityId", "1003");
        GoodDetailActivity product = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        waitFor("product", () -> text(product, R.id.tv_prize).startsWith("¥"));
        // Buy-now opens a count dialog; one tap on add raises the quantity before commit starts
        // ConfirmOrder, priced at ¥256.0.
        click(product.findViewById(R.id.tv_buy));
        Dialog count = ShadowDialog.getLatestDialog();
        click(count.findViewById(R.id.tv_add));
        click(count.findViewById(R.id.tv_commit));
        ConfirmOrder confirm = open(product, ConfirmOrder.class);
        waitFor("prepared order", () -> text(confirm, R.id.tv_totle_prize).equals("¥256.0"));
        // On this path the receiver text carries a label prefix, unlike the plain name shown when
        // checking out from the cart.
        assertEquals("收货人:王芳", text(confirm, R.id.tv_receive));

        // ll_alipay picks Alipay as the channel; the first attempt fails because nothing resolves
        // the alipays intent yet.
        click(confirm.findViewById(R.id.ll_alipay));
        click(confirm.findViewById(R.id.tv_jiesuan));
        waitToast("没有安装支付宝");
        installAlipay();
        click(confirm.findViewById(R.id.tv_jiesuan));
        waitFor("detail opens", confirm::isFinishing);
        OrderDetailActivity detail = open(confirm, OrderDetailActivity.class);
        // The order is created but never paid: the detail finishes into the order list, the order
        // stays at status 0, and it is shown as 待付款.
        waitFor("payment answered", detail::isFinishing);
        String id = server.orderIds(PHONE).get(0);
        assertEquals(0, server.orderStatus(id));
        NewOrdersActivity orders = open(detail, NewOrdersActivity.class);
        ListView list = rows(ordersPage(orders, 0));
        assertTrue(visibleTexts(list).contains("待付款"));
    }

    @Test
    public void weChatPayResultOpensTheOrderListOnSuccess() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user cancel only shows a toast; no screen is started.
        entry.onResp(cancel);
        assertEquals("交易取消", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(entry));

        entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // Success shows a toast, opens the order list on type 0 (all orders) and finishes the
        // entry screen.
        entry.onResp(ok);
        assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(entry);
        assertEquals(NewOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void paySdkScreenStartedDirectlyReportsTheWeChatPayment() {
        MainActivity main = launch();
        List<PayResult> results = new ArrayList<>();
        PayReqBean bean = new PayReqBean();
        bean.setChannel("wechat");
        bean.setData("{\"appid\":\"wx-standin\",\"mchId\":\"m1\",\"prepayid\":\"p1\"}");
        // The task's result callback appends to results; with WeChat absent it reports code 4101
        // with a not-installed description.
        new PaymentTask(main, results::add, bean).execute();

        ActivityController<PaySDKMainActivity> sdk = Robolectric.buildActivity(PaySDKMainActivity.class).setup();
        // The result is delivered by the time PaySDKMainActivity has been set up, so results is
        // only checked after that.
        assertEquals(1, results.size());
        assertEquals(4101, results.get(0).getCode());
        assertEquals("微信未安装", results.get(0).getDesc());
        // Pausing and resuming after the result makes the SDK screen finish, and destroying it
        // clears the static PaySDK.mPay.
        sdk.pause().resume();
        assertTrue(sdk.get().isFinishing());
        sdk.destroy();
        assertNull(PaySDK.mPay);
    }
}
