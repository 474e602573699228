/*
 * Covers after-sales flows: applying for a refund on a shipped order, listing and cancelling
 * refunds, and mailing goods back. Refunds are made either through the UI, from
 * AfterSaleApplyActivity to EditRefundActivity, or straight through the API by refund. They are
 * read back with serverRefund. refunds opens the refund list from the Mine tab and waits for rows,
 * and status reads the first row's label. Server refundStatus is checked after each action: 4
 * after a cancel and 2 after the mail-back details are submitted.
 */
package com.cyvatra.youchi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.order.AfterSaleApplyActivity;
import com.cyvatra.youchi.activity.order.EditExpressActivity;
import com.cyvatra.youchi.activity.order.EditRefundActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.activity.order.RefundOrderDetailActivity;
import com.cyvatra.youchi.activity.order.RefundOrdersActivity;
import com.cyvatra.youchi.view.PullToRefreshView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends ShopFlow {

    /**
     * Requests a refund of one unit of sku 100201 on the given order through the API and returns
     * the new refundOrderId.
     */
    private String refund(String orderId) {
        return ((JSONObject) api("/order/requestOrderRefund", "refundJson", "{\"orderId\":\"" + orderId
                + "\",\"refundItems\":[{\"skuId\":\"100201\",\"qty\":1}],\"reason\":\"不想要了\"}")).optString("refundOrderId");
    }

    private JSONObject serverRefund(String id) {
        return (JSONObject) api("/order/getRefundOrderDetail/app", "refundOrderId", id);
    }

    /**
     * Waits for at least one built row, since callers read rows.getChildAt(0) right away.
     */
    private RefundOrdersActivity refunds() {
        MainActivity main = tab(R.id.ll5);
        click(main.findViewById(R.id.ll_shouhoudd));
        RefundOrdersActivity screen = open(main, RefundOrdersActivity.class);
        waitFor("refunds", () -> ((ListView) screen.findViewById(R.id.lv_orders)).getChildCount() > 0);
        return screen;
    }

    /**
     * Reads the status of the first visible row only.
     */
    private static String status(ListView rows) {
        return ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void afterSaleNeedsAnItemAndAReasonThenCreatesTheRefund() throws Exception {
        signIn();
        String order = shippedOrder("100201", 3);
        NewOrdersActivity orders = open(click(tab(R.id.ll5), R.id.ll_daishou), NewOrdersActivity.class);
        click(row(rows(ordersPage(orders, 3)), 0).findViewById(R.id.tv_refund));
        AfterSaleApplyActivity apply = open(orders, AfterSaleApplyActivity.class);
        ListView items = apply.findViewById(R.id.lv_carts);
        waitFor("items", () -> items.getChildCount() == 1);
        // Going on with no item selected is refused with a toast.
        click(apply.findViewById(R.id.tv_next));
        waitToast("商品数量必须大于1");
        click(items.getChildAt(0).findViewById(R.id.img_select));
        // Selecting the item takes all three units; one tap on sub leaves 2, which the server
        // later records as refundQty.
        click(items.getChildAt(0).findViewById(R.id.img_sub));
        assertEquals("2", text(apply, R.id.tv_good_count));
        click(apply.findViewById(R.id.tv_next));

        EditRefundActivity edit = open(apply, EditRefundActivity.class);
        click(edit.findViewById(R.id.tv_commit));
        waitToast("请填写原因");
        ((EditText) edit.findViewById(R.id.et_reason)).setText("尺码不合适");
        click(edit.findViewById(R.id.img_comment1));
        pickPhoto(edit, "box");
        waitFor("picture uploaded", () -> edit.findViewById(R.id.img_comment1_delete).getVisibility() == View.VISIBLE);
        // a replacement picture that cannot be uploaded leaves the uploaded one to be sent
        click(edit.findViewById(R.id.img_comment1));
        // Answers the picker directly with a path that does not exist, so the upload fails and its
        // progress dialog closes.
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK, new Intent().putExtra("photo_path", "/missing/photo.png"));
        waitFor("upload failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(300);
        click(edit.findViewById(R.id.tv_commit));
        waitToast("已提交");
        back(apply, edit);
        assertTrue(apply.isFinishing());
        // Once back() delivers the edit screen's result, the apply screen finishes with result
        // code 2000.
        assertEquals(2000, shadowOf(apply).getResultCode());

        JSONObject made = ((JSONObject) api("/order/getRefundOrderByUser")).optJSONArray("content").optJSONObject(0);
        assertEquals(order, made.optString("orderId"));
        assertEquals(2, made.optJSONArray("itemList").optJSONObject(0).optInt("refundQty"));
        JSONObject detail = serverRefund(made.optString("refundOrderId"));
        assertEquals("尺码不合适", detail.optString("reason"));
        // The first picture's upload stays attached, and its key resolves to a stored file.
        assertTrue(server.storedFile(detail.optJSONArray("images").optJSONObject(0).optString("imageKey")) != null);
    }

    @Test
    public void refundListPagesOpensTheWorkFlowAndCancels() {
        signIn();
        // Eleven units allow eleven one-unit refunds, one more than a page of ten.
        String order = shippedOrder("100201", 11);
        for (int i = 0; i < 11; i++) refund(order);
        RefundOrdersActivity list = refunds();
        ListView rows = list.findViewById(R.id.lv_orders);
        assertEquals(10, rows.getCount());
        list.onFooterRefresh((PullToRefreshView) list.findViewById(R.id.layout_refresh));
        waitFor("second page", () -> rows.getCount() == 11);

        click(rows.getChildAt(0).findViewById(R.id.ll_frame));
        RefundOrderDetailActivity detail = open(list, RefundOrderDetailActivity.class);
        waitFor("work flow", () -> ((ListView) detail.findViewById(R.id.lv_forkflow)).getChildCount() == 1);
        assertEquals("待审核", text(detail, R.id.tv_status));
        assertTrue(visibleTexts(detail.findViewById(R.id.lv_forkflow)).contains("提交申请"));
        click(detail.findViewById(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitToast("取消售后成功");
        // refundStatus 4 is shown in the list as 已撤销 after it reloads to its first page of ten.
        assertEquals(4, serverRefund(detail.getIntent().getStringExtra("id")).optInt("refundStatus"));
        back(list, detail);
        waitFor("list reloaded", () -> rows.getCount() == 10 && status(rows).equals("已撤销"));

        // a failed pull-down still ends its indicator
        server.expireTokens();
        // With tokens expired, the refresh request fails with the login-expired toast.
        PullToRefreshView refresh = list.findViewById(R.id.layout_refresh);
        pullDown(refresh, rows);
        waitToast("登录过期,请重新登陆");
        assertEquals("下拉刷新", ((android.widget.TextView) refresh.getChildAt(0)).getText().toString());
    }

    @Test
    public void mailBackNeedsCompanyAndNumberThenReloadsTheList() {
        signIn();
        // Approval puts the refund in the state where its row offers the mail-back button.
        String id = refund(shippedOrder("100201", 1));
        server.approveRefund(id);
        RefundOrdersActivity list = refunds();
        ListView rows = list.findViewById(R.id.lv_orders);
        click(rows.getChildAt(0).findViewById(R.id.tv_mailback));
        EditExpressActivity express = open(list, EditExpressActivity.class);
        click(express.findViewById(R.id.tv_commit));
        // Both company and express number are required, so an empty form is refused.
        waitToast("请完善信息");
        ((EditText) express.findViewById(R.id.tv_company)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.tv_exp_no)).setText("SF1234567890");
        click(express.findViewById(R.id.tv_commit));
        waitToast("提交成功");
        // Submission moves the refund to status 2 and stores the number, and the reloaded list
        // shows the goods as being mailed back.
        assertEquals(2, serverRefund(id).optInt("refundStatus"));
        assertEquals("SF1234567890", serverRefund(id).optString("expressOrderNo"));
        back(list, express);
        waitFor("list reloaded", () -> status(rows).equals("商品寄回中"));
    }
}
