package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.order.RefundListAdapter;
import com.cyvatra.youchi.vo.OrdersData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user choose which items of an order to return and how many of each, then opens
 * EditRefundActivity with that choice as JSON. Each item's qty field also serves as the editable
 * counter: the refund count is read as qty minus refundNum. add can raise that count no higher
 * than qtyMax, and sub can lower it no lower than 1. Selection lives in each item's isSelect flag,
 * and isSelectAll records whether every item is selected, so the header icon and clickSelectAll
 * agree. If the refund screen returns result 1000, this screen closes with 2000.
 */
public class AfterSaleApplyActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout rlTitle;
    ListView lvCarts;
    ImageView imgSelect;
    TextView tvSelectall;
    TextView tvNext;

    RefundListAdapter mRefundListAdapter;
    /**
     * The order from the "data" extra; its items are changed in place as the user edits them.
     */
    OrdersData.DataBean.ContentBean dataSource;

    /**
     * True only while every item is selected. Both select and clickSelectAll keep it in step with
     * the icon.
     */
    boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_apply);
        ButterKnife.bind(this);
        tvTitle.setText("售后申请");

        dataSource = (OrdersData.DataBean.ContentBean) getIntent().getSerializableExtra("data");
        // qtyMax keeps the count still refundable (ordered minus already refunded) from before the
        // user edits anything. It is the upper bound used by add().
        for (OrdersData.DataBean.ContentBean.OrderItemListBean orderItemListBean : dataSource.getOrderItemList()){
            orderItemListBean.qtyMax = orderItemListBean.getQty() - orderItemListBean.refundNum;
        }

        mRefundListAdapter = new RefundListAdapter(this);
        mRefundListAdapter.setLayoutInflater(getLayoutInflater());
        mRefundListAdapter.update(dataSource.getOrderItemList());
        lvCarts.setAdapter(mRefundListAdapter);
        mRefundListAdapter.setIRefundList(new RefundListAdapter.IRefundList() {
            @Override
            public void select(int position) {
                OrdersData.DataBean.ContentBean.OrderItemListBean orderItemListBean = dataSource.getOrderItemList().get(position);
                // Toggles the tapped item, then scans all items to decide whether the select-all
                // state holds.
                orderItemListBean.isSelect = !(dataSource.getOrderItemList().get(position).isSelect);
                dataSource.getOrderItemList().set(position, orderItemListBean);
                mRefundListAdapter.notifyDataSetChanged();
                boolean isAll = true;
                for (int i = 0; i < dataSource.getOrderItemList().size(); i++) {
                    if (!dataSource.getOrderItemList().get(i).isSelect) {
                        isAll = false;
                        break;
                    }
                }
                isSelectAll = isAll;
                if (isSelectAll) {
                    // With every item selected this shows the same drawable that clickSelectAll
                    // sets for that state.
                    imgSelect.setImageResource(R.drawable.multi_select_none);
                } else {
                    imgSelect.setImageResource(R.drawable.multi_select);
                }
            }

            @Override
            public void add(int position) {
                OrdersData.DataBean.ContentBean.OrderItemListBean orderItemListBean = dataSource.getOrderItemList().get(position);
                // The refund count shown is qty minus refundNum, and it can rise to at most
                // qtyMax. For example, with 3 ordered and refundNum 1, qtyMax is 2 and the refund
                // count stops at 2.
                if(orderItemListBean.getQty()-orderItemListBean.refundNum < orderItemListBean.qtyMax){
                    orderItemListBean.setQty(orderItemListBean.getQty() + 1);
                    dataSource.getOrderItemList().set(position, orderItemListBean);
                    mRefundListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void sub(int position) {
                OrdersData.DataBean.ContentBean.OrderItemListBean orderItemListBean = dataSource.getOrderItemList().get(position);
                // The count cannot drop below 1. For example, with qty 3 and refundNum 1 the count
                // is 2, one sub makes it 1, and further taps do nothing.
                if (orderItemListBean.getQty()-orderItemListBean.refundNum > 1) {
                    orderItemListBean.setQty(orderItemListBean.getQty() - 1);
                    dataSource.getOrderItemList().set(position, orderItemListBean);
                    mRefundListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onTvBackClicked() {
        finish();
    }

    public void onImgSelectClicked() {
        clickSelectAll();
    }

    public void onTvSelectallClicked() {
        clickSelectAll();
    }

    public void onTvNextClicked() {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        int cnt = 0;
        try {
            // The array is put into the object before it is filled, and the items added later
            // still appear in the output because the object holds that same array.
            jsonObject.put("refundItems", array);
            for (int i = 0; i < dataSource.getOrderItemList().size(); i++) {
                if (dataSource.getOrderItemList().get(i).isSelect) {
                    JSONObject refundItem = new JSONObject();
                    refundItem.put("skuId", dataSource.getOrderItemList().get(i).getSkuId());
                    // The qty sent is the refund count. For example, a selected item with qty 3
                    // and refundNum 1 sends qty 2.
                    refundItem.put("qty", dataSource.getOrderItemList().get(i).getQty()-dataSource.getOrderItemList().get(i).refundNum);
                    // Selected items whose count is 0 are left out and not counted.
                    if(dataSource.getOrderItemList().get(i).getQty()-dataSource.getOrderItemList().get(i).refundNum!=0){
                        cnt++;
                        array.put(refundItem);
                    }
                }
            }
            jsonObject.put("orderId", dataSource.getOrderId() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is opened unless at least one selected item has a count above 0.
        if (cnt == 0) {
            ShowToast("商品数量必须大于1");
            return;
        }
        Showlog(jsonObject.toString());
        Bundle bundle = new Bundle();
        bundle.putString("json", jsonObject.toString());
        // Opens the refund screen with request code 1000 and the JSON as the "json" string extra.
        gotoActivityWithDataForResult(this, EditRefundActivity.class, bundle, 1000, false);
    }

    private void clickSelectAll() {
        // Toggles between selecting and deselecting every item, based on the current isSelectAll.
        if (!isSelectAll) {
            for (int i = 0; i < dataSource.getOrderItemList().size(); i++) {
                dataSource.getOrderItemList().get(i).isSelect = true;
            }
            mRefundListAdapter.notifyDataSetChanged();
            isSelectAll = true;
            imgSelect.setImageResource(R.drawable.multi_select_none);
        } else {
            for (int i = 0; i < dataSource.getOrderItemList().size(); i++) {
                dataSource.getOrderItemList().get(i).isSelect = false;
            }
            mRefundListAdapter.notifyDataSetChanged();
            isSelectAll = false;
            imgSelect.setImageResource(R.drawable.multi_select);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code: 1000 from the refund screen closes
        // this screen too, with 2000 for its caller.
        if (resultCode == 1000) {
            setResult(2000);
            finish();
        }
    }
}
