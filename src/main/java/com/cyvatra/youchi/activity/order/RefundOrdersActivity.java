/*
 * Lists the user's after-sales refund orders page by page in a pull-to-refresh list, with actions
 * to open a detail, cancel an order, or enter return shipping. requestGoods is the single loader.
 * The initial load, a header pull, a finished cancel, a matching activity result and a session
 * broadcast all ask for page 1 and replace the list. A footer pull appends the next page instead.
 * pageNo and mRefundOrders are the shared state, and the page number moves on only when a page
 * arrives.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.order.RefundOrderAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.RefundOrders;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class RefundOrdersActivity extends BaseActivity implements Observer, RefundOrderAdapter.IOrderList, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    TextView tvBack;
    TextView tvTitle;
    ListView lvOrders;
    PullToRefreshView layoutRefresh;
    FrameLayout ll_nodata;
    /**
     * Accumulates all loaded pages; the adapter and every position-based action read orders from
     * this list.
     */
    RefundOrders mRefundOrders=new RefundOrders();
    RefundOrderAdapter mRefundOrderAdapter;
    /**
     * Sent with every request; with 10, a footer pull after page 1 loads items 11 to 20.
     */
    int pageSize=10;
    /**
     * Number of the next page to fetch, starting at 1.
     */
    int pageNo=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_orders);
        ButterKnife.bind(this);
        tvTitle.setText("售后订单");
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);
        requestGoods(true);
        // deleteObserver in onDestroy removes this registration, so session broadcasts stop
        // reaching the activity once it is destroyed.
        Session.getinstance().addObserver(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session.getinstance().deleteObserver( this );
    }
    void requestGoods(final boolean isRefresh) {
        // Resetting here means a refresh always asks for page 1, however many pages are loaded.
        if(isRefresh)
            pageNo=1;
        HashMap map = new HashMap<>();
        map.put("pageSize",""+pageSize);
        map.put("pageNo",""+pageNo);
        map.put("token", PreferenceUtils.getString(this, "token"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/order/getRefundOrderByUser", map, RefundOrders.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                try{
                    // Only a refresh clears the accumulated list, and only once the new page has
                    // arrived, so a failed refresh keeps the old rows.
                    if(isRefresh) {
                        layoutRefresh.onHeaderRefreshComplete();
                        mRefundOrders.getData().getContent().clear();
                    }else
                        layoutRefresh.onFooterRefreshComplete();
                    // A refresh leaves pageNo at 2, and each footer pull then moves it to 3, 4 and
                    // so on; onFail does not advance it, so a retry asks for the same page.
                    pageNo++;
                    RefundOrders ro=(RefundOrders)result;
                    mRefundOrders.getData().getContent().addAll(ro.getData().getContent());
                    // A new adapter is built and set on every response, so the list view always
                    // shows the whole accumulated list.
                    mRefundOrderAdapter=new RefundOrderAdapter();
                    mRefundOrderAdapter.setLayoutInflater(getLayoutInflater());
                    mRefundOrderAdapter.update(mRefundOrders.getData().getContent());
                    lvOrders.setAdapter(mRefundOrderAdapter);
                    mRefundOrderAdapter.setIOrderList(RefundOrdersActivity.this);
                    // With zero orders, the placeholder frame takes the list's place.
                    if(mRefundOrderAdapter.getCount()==0){
                        ll_nodata.setVisibility(View.VISIBLE);
                        lvOrders.setVisibility(View.GONE);
                    }else{
                        ll_nodata.setVisibility(View.GONE);
                        lvOrders.setVisibility(View.VISIBLE);
                    }
                    // When the loaded rows equal the server total, e.g. 23 after pages of 10, 10
                    // and 3, the footer switches to its end-of-list text.
                    if(mRefundOrders.getData().getContent().size()==mRefundOrders.getData().getTotalElements())
                        layoutRefresh.setFooterText("加载完毕");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String error) {
                ShowToast(error);
                // Completing the matching header or footer refresh on failure keeps the pull
                // indicator from staying up.
                if (isRefresh) layoutRefresh.onHeaderRefreshComplete(); else layoutRefresh.onFooterRefreshComplete();
            }
        });
    }
    public void onViewClicked() {
        finish();
    }

    @Override
    public void gotoDetail(int position) {
        Bundle bd = new Bundle();
        bd.putString("id", ""+mRefundOrders.getData().getContent().get(position).getRefundOrderId());
        // Request code 3 pairs with onActivityResult; the detail screen returns result 3 after a
        // cancel, which reloads this list.
        gotoActivityWithDataForResult(this, RefundOrderDetailActivity.class, bd, 3, false);
    }

    @Override
    public void cancel(final int position) {
        new LogoutDialog(this, "是否确认取消售后").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap map = new HashMap<>();
                map.put("token", Constants.Token);
                // position indexes the accumulated list when the dialog is confirmed, not when the
                // row was tapped.
                map.put("refundOrderId", "" + mRefundOrders.getData().getContent().get(position).getRefundOrderId());
                HttpRequest.getInstance().doTaskPostToString(RefundOrdersActivity.this, "https://shop.example:443/order/cannelRefundOrder", map, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            ShowToast("取消售后成功");
                            // After a cancel the list reloads from page 1 rather than removing the
                            // row locally.
                            requestGoods(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        ShowToast(error);
                    }
                });
            }
        });
    }

    @Override
    public void express(int position) {
        Bundle bd = new Bundle();
        bd.putString("id", ""+mRefundOrders.getData().getContent().get(position).getRefundOrderId());
        gotoActivityWithDataForResult(this, EditExpressActivity.class, bd, 5, false);
    }

    @Override
    public void handle(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen (3) and the express editor (5) each trigger a reload only when they
        // return the same code as their request.
        if (requestCode == 3) {
            if (resultCode == 3) {
                requestGoods(true);
            }
        } else if (requestCode == 5) {
            if (resultCode == 5) {
                requestGoods(true);
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        requestGoods(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestGoods(true);
    }
    @Override
    public void update(Observable observable, Object obj) {
        // Every notification is cast to SessionInfo; only REFRESH_REFUND_ORDERS reloads, and other
        // actions are ignored.
        SessionInfo info = (SessionInfo)obj;
        switch( info.getAction() ){
            case Session.REFRESH_REFUND_ORDERS:
                requestGoods(true);
                break;
        }
    }
}
