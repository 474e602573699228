package com.cyvatra.youchi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.order.AddCommentActivity;
import com.cyvatra.youchi.activity.order.AfterSaleApplyActivity;
import com.cyvatra.youchi.activity.order.ExpressTrackActivity;
import com.cyvatra.youchi.activity.order.OrderDetailActivity;
import com.cyvatra.youchi.adapter.order.OrderAdapter;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.OrdersData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of NewOrdersActivity: the goods orders of one status (type 0 所有订单, 1 待付款, 2 待发货,
 * 3 待收货, 4 待评价), paged by 10 with pull-down refresh and pull-up loading. The list logic is that
 * of OrdersActivity.
 */
public class OrderFragment extends BaseFragment implements OrderAdapter.IOrderList,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    ListView lvOrders;
    PullToRefreshView layoutRefresh;
    FrameLayout ll_nodata;

    /**
     * Set by NewOrdersActivity before the page is shown; sent as the server's type parameter.
     */
    public int type = 0;

    /**
     * All rows loaded so far. IOrderList positions index this list.
     */
    OrdersData mOrdersData = new OrdersData();
    OrderAdapter mOrderAdapter;

    /**
     * pageNo is the next page to fetch, counted from 1.
     */
    int pageSize = 10;
    int pageNo = 1;

    /** true once init() has bound the listeners, so requests can touch the views. */
    boolean isViewReady = false;
    /** a request asked for before the views existed; sent from init(). */
    boolean isPending = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);
        mOrderAdapter = new OrderAdapter();
        mOrderAdapter.setLayoutInflater(LayoutInflater.from(getActivity()));
        mOrderAdapter.setIOrderList(this);
        lvOrders.setAdapter(mOrderAdapter);
        isViewReady = true;
        if (isPending) {
            isPending = false;
            requestGoods(true);
        }
    }

    /**
     * Loads the first page again whenever the page is selected, so it shows the current state of
     * the orders.
     */
    public void firstRequest() {
        requestGoods(true);
    }

    /**
     * 请求商品订单
     * @param isRefresh 是否刷新，true刷新，false加载更多
     */
    public void requestGoods(final boolean isRefresh) {
        if (!isViewReady || getActivity() == null) {
            // The page's views do not exist yet; init() sends it.
            if (isRefresh) {
                isPending = true;
            }
            return;
        }
        if (isRefresh) {
            pageNo = 1;
        }
        // The page asked for. The next page is set from it, so two first-page requests in flight
        // (a tab tap also selects the page) leave pageNo at 2.
        final int page = pageNo;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("pageSize", "" + pageSize);
        params.put("pageNo", "" + page);
        params.put("token", PreferenceUtils.getString(getActivity(), "token"));
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://shop.example:443/order/getOrderListByType", params, OrdersData.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (isRefresh) {
                        // On refresh the old rows are dropped before the new page is appended.
                        layoutRefresh.onHeaderRefreshComplete();
                        mOrdersData.getData().getContent().clear();
                    } else {
                        layoutRefresh.onFooterRefreshComplete();
                    }
                    pageNo = page + 1;
                    OrdersData data = (OrdersData) o;
                    mOrdersData.getData().getContent().addAll(data.getData().getContent());
                    mOrderAdapter.update(new ArrayList<>(mOrdersData.getData().getContent()));
                    // With no rows, the empty view replaces the list and pulling is turned off.
                    if (mOrderAdapter.getCount() == 0) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        lvOrders.setVisibility(View.GONE);
                        layoutRefresh.setEnablePullTorefresh(false);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        lvOrders.setVisibility(View.VISIBLE);
                        layoutRefresh.setEnablePullTorefresh(true);
                    }
                    // Reaching the server total marks the end.
                    if (mOrdersData.getData().getContent().size() == data.getData().getTotalElements()) {
                        layoutRefresh.setFooterText("加载完毕");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
                try {
                    if (isRefresh) {
                        layoutRefresh.onHeaderRefreshComplete();
                    } else {
                        layoutRefresh.onFooterRefreshComplete();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private OrdersData.DataBean.ContentBean getOrder(int position) {
        return mOrdersData.getData().getContent().get(position);
    }

    @Override
    public void gotoDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + getOrder(position).getOrderId());
        bundle.putSerializable("data", getOrder(position));
        gotoActivityWithData(getActivity(), OrderDetailActivity.class, bundle, false);
    }

    @Override
    public void gotoPay(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + getOrder(position).getOrderId());
        bundle.putSerializable("data", getOrder(position));
        bundle.putBoolean("is_from_pay", true);
        // The order screen reopens the list (type 0) once the payment has finished.
        gotoActivityWithData(getActivity(), OrderDetailActivity.class, bundle, true);
    }

    @Override
    public void gotoComment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + getOrder(position).getOrderId());
        bundle.putSerializable("data", getOrder(position));
        gotoActivityWithDataForResult(getActivity(), AddCommentActivity.class, bundle, 1000, false);
    }

    @Override
    public void gotoConfirn(int position) {
        // Reload from page 1 so the order appears under its new status.
        orderAction(position, "是否确认收货", "https://shop.example:443/order/confirmReceipt", "操作成功");
    }

    @Override
    public void gotoRefund(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + getOrder(position).getOrderId());
        bundle.putSerializable("data", getOrder(position));
        gotoActivityWithDataForResult(getActivity(), AfterSaleApplyActivity.class, bundle, 1000, false);
    }

    @Override
    public void gotoExpressInfo(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + getOrder(position).getOrderId());
        gotoActivityWithData(getActivity(), ExpressTrackActivity.class, bundle, false);
    }

    @Override
    public void gotoCancel(int position) {
        orderAction(position, "是否取消订单", "https://shop.example:443/order/cannelOrder", "已取消");
    }

    /**
     * Asks in a LogoutDialog, posts the order's id to the url, then reloads from page 1 and toasts.
     */
    private void orderAction(final int position, String message, final String url, final String done) {
        new LogoutDialog(getActivity(), message).setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", "" + getOrder(position).getOrderId());
                HttpRequest.getInstance().doTaskPostToString(getActivity(), url, params, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            requestGoods(true);
                            ShowToast(done);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        ShowToast(s);
                    }
                });
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        requestGoods(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestGoods(true);
    }
}
