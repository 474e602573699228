/*
 * Shows the user's orders in one list with two tabs: goods orders, filtered by a horizontal strip
 * of five states, and service orders. Goods orders are fetched page by page, with pageNo reset on
 * a pull down and advanced after each successful page, and every page so far is kept in
 * mOrdersData. Service orders come as a single page of up to 20. The adapters call back into the
 * goto methods with a row position, which indexes the same list that was handed to the adapter.
 * Confirming receipt, cancelling, or a started screen returning result code 2000 reloads the first
 * goods page.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.monthwoman.MWOrderDetailActivity;
import com.cyvatra.youchi.adapter.HorizonAdapter;
import com.cyvatra.youchi.adapter.order.MonthWomanOrderAdapter;
import com.cyvatra.youchi.adapter.order.OrderAdapter;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.HorizontalListView;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.HorizonData;
import com.cyvatra.youchi.vo.MonthSisterOrders;
import com.cyvatra.youchi.vo.OrdersData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单页面 可切换服务与商品的订单显示，商品订单可切换待付款，待发货，待收货，待评价
 */

public class OrdersActivity extends BaseActivity implements OrderAdapter.IOrderList,MonthWomanOrderAdapter.IMWOrderList,PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{

    ImageView tvBack;
    TextView tvOrderGoods;
    TextView tvOrderService;
    ListView lvOrders;
    HorizontalListView lvHorizon;
    PullToRefreshView layoutRefresh;
    FrameLayout ll_nodata;

    OrderAdapter mOrderAdapter;
    MonthWomanOrderAdapter mMonthWomanOrderAdapter;
    /**
     * The last service-orders response. gotoMWDetail reads rows from it, so it must be set before
     * a service row is clicked.
     */
    MonthSisterOrders mMonthSisterOrders;

    HorizonAdapter mHorizonAdapter;
    ArrayList<HorizonData> mHorizonData;
    /**
     * Index of the highlighted strip entry, so the next tap can reset its colour and marker before
     * highlighting the new one.
     */
    int lastHorizonPosition=0;

    /**
     * isGoods picks which request a pull uses. type is sent as the goods filter and equals the
     * strip index.
     */
    boolean isGoods=true;
    int type=0;//0所有订单,1待付款,2待发货,3待收货,4待评价

    /**
     * orders列表的所有数据
     */
    OrdersData mOrdersData=new OrdersData();

    /**
     * pageNo is the next page to ask for: a refresh sets it to 1 and each successful goods page
     * adds 1.
     */
    int pageSize=10;int pageNo=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);

        // The starting filter comes from the "type" extra and defaults to 0.
        isGoods=true;type=getIntent().getIntExtra("type",0);

        // The goods tab starts highlighted, styled the same way onTvOrderGoodsClicked styles it.
        tvOrderGoods.setTextColor(Color.parseColor("#ffffff"));
        tvOrderGoods.setBackgroundResource(R.drawable.shape_frame_order_top_press_left);
        tvOrderService.setTextColor(Color.parseColor("#be8f59"));
        tvOrderService.setBackgroundResource(R.drawable.shape_frame_order_top_normal_right);

        layoutRefresh.setOnHeaderRefreshListener(this);layoutRefresh.setOnFooterRefreshListener(this);

        // Strip entries are added in the same order as the type codes, so a tapped entry's
        // position can be sent as the filter.
        mHorizonAdapter=new HorizonAdapter();mHorizonAdapter.setLayoutInflater(getLayoutInflater());
        mHorizonData=new ArrayList<>();
        mHorizonData.add(new HorizonData(Color.parseColor("#be8f59"),"全部"));
        mHorizonData.add(new HorizonData(Color.BLACK,"待付款"));
        mHorizonData.add(new HorizonData(Color.BLACK,"待发货"));
        mHorizonData.add(new HorizonData(Color.BLACK,"待收货"));
        mHorizonData.add(new HorizonData(Color.BLACK,"待评价"));
        // The first entry starts highlighted to match lastHorizonPosition 0.
        mHorizonData.get(0).mBackgroundColor=Color.parseColor("#be8f59");mHorizonData.get(0).setShow(true);
        mHorizonAdapter.update(mHorizonData);
        lvHorizon.setAdapter(mHorizonAdapter);

        lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Un-highlights the previous entry before marking the tapped one. Tapping the same
                // entry again still reloads the first page.
                mHorizonData.get(lastHorizonPosition).mBackgroundColor=Color.BLACK;
                mHorizonData.get(lastHorizonPosition).setShow(false);
                lastHorizonPosition=position;type=position;
                mHorizonData.get(position).mBackgroundColor=Color.parseColor("#be8f59");
                mHorizonData.get(position).setShow(true);
                mHorizonAdapter.notifyDataSetChanged();
                requestGoods(true);
            }
        });

        // Started with "isGoods" false (NewOrdersActivity's service tab), it opens on the service orders.
        if(getIntent().getBooleanExtra("isGoods",true)){requestGoods(true);}else{onTvOrderServiceClicked();}
    }

    /**
     * 请求商品订单
     * @param isRefresh 是否刷新，true刷新，false加载更多
     */
    void requestGoods(final boolean isRefresh){
        // A refresh restarts paging at page 1; a load-more keeps the pageNo left by the last
        // success.
        if(isRefresh){
            pageNo=1;
        }
        HashMap<String,Object>params=new HashMap<>();
        params.put("type",""+type);
        params.put("pageSize",""+pageSize);
        params.put("pageNo",""+pageNo);
        params.put("token", PreferenceUtils.getString(this,"token"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/order/getOrderListByType", params, OrdersData.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try{
                    // Old rows are cleared only when the refresh response arrives, so a failed
                    // refresh keeps the current list on screen.
                    if(isRefresh){
                        layoutRefresh.onHeaderRefreshComplete();mOrdersData.getData().getContent().clear();
                    }else{
                        layoutRefresh.onFooterRefreshComplete();
                    }
                    // pageNo only advances on success, so after a failure the same page is asked
                    // for again.
                    pageNo++;
                    OrdersData data= (OrdersData) o;
                    mOrdersData.getData().getContent().addAll(data.getData().getContent());
                    // A new adapter is built over the whole accumulated list on every response and
                    // given this activity for its row callbacks.
                    mOrderAdapter=new OrderAdapter();mOrderAdapter.setLayoutInflater(getLayoutInflater());mOrderAdapter.update(mOrdersData.getData().getContent());lvOrders.setAdapter(mOrderAdapter);mOrderAdapter.setIOrderList(OrdersActivity.this);
                    showRowsOrNoData(mOrderAdapter.getCount());
                    // Example with pageSize 10 and totalElements 23: the refresh holds 10 rows and
                    // pageNo becomes 2. One load-more reaches 20 rows with pageNo 3, and the next
                    // reaches 23, which equals the total, so the footer shows the done text.
                    if(mOrdersData.getData().getContent().size()==data.getData().getTotalElements()){
                        layoutRefresh.setFooterText("加载完毕");
                    }

                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFail(String s) {
                // The toast comes first so the message still shows if ending the pull state
                // throws; such an exception is swallowed.
                ShowToast(s);
                try{
                    if(isRefresh){
                        layoutRefresh.onHeaderRefreshComplete();
                    }else{
                        layoutRefresh.onFooterRefreshComplete();
                    }
                }catch (Exception e){}
            }
        });
    }

    /** With no rows, the empty view replaces the list and pulling is turned off; both tabs use it. */
    private void showRowsOrNoData(int count){
        if(count==0){ll_nodata.setVisibility(View.VISIBLE);lvOrders.setVisibility(View.GONE);layoutRefresh.setEnablePullTorefresh(false);}else {
            ll_nodata.setVisibility(View.GONE);lvOrders.setVisibility(View.VISIBLE);layoutRefresh.setEnablePullTorefresh(true);
        }
    }

    void requestMonthSisters(){
        final HashMap<String,Object>params=new HashMap<>();
        // Service orders always ask for page 1 with 20 rows, so this tab has no paging.
        params.put("pageSize","20");params.put("pageNo","1");
        params.put("token", PreferenceUtils.getString(this,"token"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/order/sitter/getUserSitterOrderList", params, MonthSisterOrders.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try{
                    // Only the header pull state is ended, because this tab never starts a footer
                    // request.
                    layoutRefresh.onHeaderRefreshComplete();
                    // Replacing mMonthSisterOrders here keeps gotoMWDetail's positions in line
                    // with the adapter built just below.
                    mMonthSisterOrders= (MonthSisterOrders) o;
                    mMonthWomanOrderAdapter=new MonthWomanOrderAdapter();mMonthWomanOrderAdapter.setLayoutInflater(getLayoutInflater());mMonthWomanOrderAdapter.update(mMonthSisterOrders.getData().getContent());lvOrders.setAdapter(mMonthWomanOrderAdapter);mMonthWomanOrderAdapter.setIOrderList(OrdersActivity.this);
                    showRowsOrNoData(mMonthWomanOrderAdapter.getCount());
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);layoutRefresh.onHeaderRefreshComplete();
            }
        });
    }

    /**
     * Closes the screen.
     */
    public void onViewClicked() {finish();}

    @Override
    public void gotoDetail(int position) {
        // position is an index into mOrdersData's content, the same list given to mOrderAdapter.
        // The row is passed whole, and its id is passed as a string.
        Bundle bundle=new Bundle();bundle.putString("id",""+mOrdersData.getData().getContent().get(position).getOrderId());bundle.putSerializable("data",mOrdersData.getData().getContent().get(position));
        gotoActivityWithData(this, OrderDetailActivity.class,bundle,false);
    }

    @Override
    public void gotoPay(int position) {
        // The pay path sends only the id and an is_from_pay flag, not the row itself.
        Bundle bundle=new Bundle();bundle.putString("id",""+mOrdersData.getData().getContent().get(position).getOrderId());bundle.putBoolean("is_from_pay",true);
        gotoActivityWithData(this,OrderDetailActivity.class,bundle,true);
    }

    @Override
    public void gotoComment(int position) {
        Bundle bundle=new Bundle();bundle.putString("id",""+mOrdersData.getData().getContent().get(position).getOrderId());bundle.putSerializable("data",mOrdersData.getData().getContent().get(position));
        // Started for a result with request code 1000, as is the refund screen.
        gotoActivityWithDataForResult(this,AddCommentActivity.class,bundle,1000,false);
    }

    @Override
    public void gotoConfirn(final int position) {
        // The dialog asks for confirmation, and the receipt is confirmed on the server only in its
        // callback.
        new LogoutDialog(this,"是否确认收货").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap<String,Object>params=new HashMap<>();
                // position is read when the user confirms, so it must still point at the same row
                // of mOrdersData at that moment.
                params.put("orderId",""+mOrdersData.getData().getContent().get(position).getOrderId());
                HttpRequest.getInstance().doTaskPostToString(OrdersActivity.this, "https://shop.example:443/order/confirmReceipt", params, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        try{
                            // After success the first page of the current filter is reloaded so
                            // the order shows its new state.
                            requestGoods(true);ShowToast("操作成功");

                        }catch (Exception e){e.printStackTrace();}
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
    public void gotoRefund(int position) {
        Bundle bundle=new Bundle();bundle.putString("id",""+mOrdersData.getData().getContent().get(position).getOrderId());bundle.putSerializable("data",mOrdersData.getData().getContent().get(position));
        gotoActivityWithDataForResult(this, AfterSaleApplyActivity.class,bundle,1000,false);
    }

    @Override
    public void gotoExpressInfo(int position) {
        Bundle bundle=new Bundle();bundle.putString("id",""+mOrdersData.getData().getContent().get(position).getOrderId());
        gotoActivityWithData(this, ExpressTrackActivity.class,bundle,false);
    }

    @Override
    public void gotoCancel(final int position) {
        new LogoutDialog(this,"是否取消订单").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap<String,Object>params=new HashMap<>();
                params.put("orderId",""+mOrdersData.getData().getContent().get(position).getOrderId());
                // Same flow as gotoConfirn, but it posts to the cancel endpoint.
                HttpRequest.getInstance().doTaskPostToString(OrdersActivity.this, "https://shop.example:443/order/cannelOrder", params, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        try{
                            requestGoods(true);ShowToast("已取消");

                        }catch (Exception e){e.printStackTrace();}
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
    public void gotoMWDetail(int position) {
        // Reads from the service response and uses the sitter order id instead of orderId.
        Bundle bundle=new Bundle();bundle.putString("id",""+mMonthSisterOrders.getData().getContent().get(position).getSitterOrderId());
        gotoActivityWithData(this, MWOrderDetailActivity.class,bundle,false);
    }

    /**
     * type is kept, so returning to goods reloads the filter that was last chosen.
     */
    public void onTvOrderGoodsClicked() {
        isGoods=true;
        tvOrderGoods.setTextColor(Color.parseColor("#ffffff"));
        tvOrderGoods.setBackgroundResource(R.drawable.shape_frame_order_top_press_left);
        tvOrderService.setTextColor(Color.parseColor("#be8f59"));
        tvOrderService.setBackgroundResource(R.drawable.shape_frame_order_top_normal_right);
        lvHorizon.setVisibility(View.VISIBLE);requestGoods(true);
    }

    public void onTvOrderServiceClicked() {
        isGoods=false;
        tvOrderGoods.setTextColor(Color.parseColor("#be8f59"));
        tvOrderGoods.setBackgroundResource(R.drawable.shape_frame_order_top_normal_left);
        tvOrderService.setTextColor(Color.parseColor("#ffffff"));
        tvOrderService.setBackgroundResource(R.drawable.shape_frame_order_top_press_right);
        // The state strip is hidden because service orders are not filtered.
        lvHorizon.setVisibility(View.GONE);requestMonthSisters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any started screen that returns 2000 triggers a reload of
        // the first goods page.
        if(resultCode==2000){requestGoods(true);}
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Service orders are one page, so only the goods tab loads more.
        if(isGoods){requestGoods(false);}else{layoutRefresh.onFooterRefreshComplete();}
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull down reloads whichever tab is showing.
        if(isGoods){requestGoods(true);}else{requestMonthSisters();}
    }
}
