package com.cyvatra.youchi.fragment.maintab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yinglan.swiperefresh.PullToRefreshBase;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;
import com.yinglan.swiperefresh.SwipeMenuListView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.CartRecommandAdapter;
import com.cyvatra.youchi.adapter.ShoppingCartAdapter;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyGridView;
import com.cyvatra.youchi.vo.MyShoppingCar;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {

    //购物车为空提示容器
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    // 购物车信息
    MyShoppingCar myShoppingCar = new MyShoppingCar();
    // 购物车适配器
    ShoppingCartAdapter mShoppingCartAdapter;
    // 推荐商品适配器
    CartRecommandAdapter mCartRecommandAdapter;
    // 列表
    @BindView(R.id.pull_to_refresh_list)
    PullToRefreshSwipeListView pull_to_refresh_list;
    // 推荐列表
    @BindView(R.id.lv_cart_recommend)
    MyGridView lvCartRecommend;
    // 全选
    @BindView(R.id.tv_selectall)
    ImageView imgSelectall;
    @BindView(R.id.tv_select)
    TextView tv_selectall;
    // 总额
    @BindView(R.id.tv_totle_prize)
    TextView tvTotlePrize;
    // 结算
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    // 是否全选
    boolean isSelectAll = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shopping_cart_tab;
    }

    @Override
    protected void init() {


        mShoppingCartAdapter = new ShoppingCartAdapter(getActivity());
        mShoppingCartAdapter.setLayoutInflater(LayoutInflater.from(getActivity()));
        mShoppingCartAdapter.setIShoppingCart(new ShoppingCartAdapter.IShoppingCart() {
            @Override
            public void select(int position) {
                MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
                cartItemListBean.isSelect = !myShoppingCar.getData().getCartItemList().get(position).isSelect;
                myShoppingCar.getData().getCartItemList().set(position, cartItemListBean);
                mShoppingCartAdapter.notifyDataSetChanged();
                // 计价
                caculate();
            }

            @Override
            public void add(int position) {
                MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
                cartItemListBean.setItemGoodsCount(cartItemListBean.getItemGoodsCount() + 1);
                mShoppingCartAdapter.notifyDataSetChanged();
                // 计价
                caculate();
                // 请求接口 改变数量
                requestChange(position);
            }

            @Override
            public void sub(int position) {
                MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
                if (cartItemListBean.getItemGoodsCount() > 1) {
                    cartItemListBean.setItemGoodsCount(cartItemListBean.getItemGoodsCount() - 1);
                    mShoppingCartAdapter.notifyDataSetChanged();
                    // 计价
                    caculate();
                    // 请求接口 改变数量
                    requestChange(position);
                }
            }

            @Override
            public void delete(final int position) {
                // 请求接口 删除该商品
                requestDelete(position);
            }
        });

        request();

        pull_to_refresh_list.setOnRefreshListener(this);
        pull_to_refresh_list.setAdapter(mShoppingCartAdapter);

        pull_to_refresh_list.getRefreshableView().setOnMenuItemClickListener(mShoppingCartAdapter);
        pull_to_refresh_list.getRefreshableView().setMenuCreator(creator);
        // 点击条目跳转商品详情（列表带头部，下标减一）
        pull_to_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                data.putString("commodityId", myShoppingCar.getData().getCartItemList().get(position - 1).getCommoditySku().getCommodityId());
                gotoActivityWithData(getActivity(), GoodDetailActivity.class, data, false);
            }
        });

    }

    /**
     * 请求购物车
     */
    public void request() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", PreferenceUtils.getString(mContext, "token"));
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://shop.example:443/order/shoppingCart/refresh", params, MyShoppingCar.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    myShoppingCar = (MyShoppingCar) obj;
                    mShoppingCartAdapter.update(myShoppingCar.getData().getCartItemList());
                    mShoppingCartAdapter.notifyDataSetChanged();
                    // 计价
                    caculate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * 请求接口 改变数量
     *
     * @param position 下标
     */
    private void requestChange(final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commoditySkuId", myShoppingCar.getData().getCartItemList().get(position).getCommoditySku().getId());
        params.put("count", myShoppingCar.getData().getCartItemList().get(position).getItemGoodsCount());
        params.put("needRefresh", "false");
        params.put("token", PreferenceUtils.getString(getActivity(), "token"));
        HttpRequest.getInstance().doTaskPostToString(getActivity(), "https://shop.example:443/order/shoppingCart/changeCommoditySkuCount", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * 请求接口 删除商品
     *
     * @param position 下标
     */
    private void requestDelete(final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commoditySkuId", myShoppingCar.getData().getCartItemList().get(position).getCommoditySku().getId());
        params.put("needRefresh", "false");
        params.put("token", PreferenceUtils.getString(getActivity(), "token"));
        HttpRequest.getInstance().doTaskPostToString(getActivity(), "https://shop.example:443/order/shoppingCart/removeCommoditySku", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // 移除对象
                    myShoppingCar.getData().getCartItemList().remove(position);
                    // 刷新listview
                    mShoppingCartAdapter.notifyDataSetChanged();
                    // 计价
                    caculate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * 计价功能
     *
     * @return double 总额
     */
    private double caculate() {
        double prize = 0.0;
        if (myShoppingCar.getData().getCartItemList() == null || myShoppingCar.getData().getCartItemList().size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
            tvTotlePrize.setText("¥0.00");
            tvJiesuan.setText("结算(0)");
            return 0;
        }
        int count = 0;
        for (int i = 0; i < myShoppingCar.getData().getCartItemList().size(); i++) {
            if (myShoppingCar.getData().getCartItemList().get(i).isSelect) {
                count++;
                prize += myShoppingCar.getData().getCartItemList().get(i).getCommoditySku().getPrice()
                        * myShoppingCar.getData().getCartItemList().get(i).getItemGoodsCount();
                Log.d("TAG", prize + "");
            }
        }
        String money = String.format("%.2f", prize);
        // 设置总额
        tvTotlePrize.setText("¥" + money);
        // 设置结算
        tvJiesuan.setText("结算(" + count + ")");
        // 判断全选图标状态
        boolean ifcurrentall = true;
        for (int i = 0; i < myShoppingCar.getData().getCartItemList().size(); i++) {
            if (!myShoppingCar.getData().getCartItemList().get(i).isSelect) {
                ifcurrentall = false;
                break;
            }
        }
        isSelectAll = ifcurrentall;
        if (isSelectAll) {
            imgSelectall.setImageResource(R.drawable.multi_select_none);
        } else {
            imgSelectall.setImageResource(R.drawable.multi_select);
        }
        if (myShoppingCar.getData().getCartItemList() == null || myShoppingCar.getData().getCartItemList().size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
        return prize;
    }

    /**
     * 全选按钮事件
     */
    @OnClick(R.id.tv_selectall)
    public void onImgSelectallClicked() {
        selectAll();
    }

    /**
     * 执行全选
     */
    private void selectAll() {
        List<MyShoppingCar.DataBean.CartItemListBean> list = myShoppingCar.getData().getCartItemList();
        if (list == null || list.size() == 0) {
            ShowToast("购物车是空的，请先去添加商品");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = !isSelectAll;
        }
        imgSelectall.setImageResource(isSelectAll ? R.drawable.multi_select : R.drawable.multi_select_none);
        isSelectAll = !isSelectAll;
        mShoppingCartAdapter.notifyDataSetChanged();
        // 计价
        caculate();
    }

    /**
     * 全选按钮事件
     */
    @OnClick(R.id.tv_select)
    public void onTvSelectallClicked() {
        selectAll();
    }

    /**
     * 点击事件（总额）
     */
    @OnClick(R.id.tv_totle_prize)
    public void onTvTotlePrizeClicked() {
    }

    /**
     * 点击事件（结算）
     */
    @OnClick(R.id.tv_jiesuan)
    public void onTvJiesuanClicked() {

        JSONArray jsonArray = new JSONArray();
        List<MyShoppingCar.DataBean.CartItemListBean> list = myShoppingCar.getData().getCartItemList();
        if (list == null || list.size() == 0) {
            ShowToast("没有选中任何商品");
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect) {
                    jsonArray.put(list.get(i).getCommoditySku().getId());
                }
            }
        }
        if (jsonArray.length() == 0) {
            ShowToast("没有选中任何商品");
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("data", myShoppingCar);
        data.putString("skuIdListJson", jsonArray.toString());
        gotoActivityWithData(getActivity(), ConfirmOrder.class, data, false);
    }

    private SwipeMenuCreator creator = new SwipeMenuCreator() {


        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            createMenu1(menu);

        }

        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff,
                    0x00, 0)));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.rgb(255, 255, 255));
            menu.addMenuItem(deleteItem);
        }

    };

    //根据手机的分辨率从dp的单位转换成px
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pull_to_refresh_list.onRefreshComplete();//更新完了之后将进度条关闭
            }
        }, 1000);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                pull_to_refresh_list.onRefreshComplete();//更新完了之后将进度条关闭
            }
        }, 500);
    }

}
