/*
 * Shows the user's shopping cart as a list with a swipe-to-delete menu on each row, loads it when
 * the screen is created, and keeps the selected items' total and count in the footer labels. The
 * cart model in myShoppingCar is shared by the adapter callbacks, the network callbacks and the
 * footer buttons. Each change to an item's selection, count or presence updates that model in
 * place, notifies the adapter, then calls caculate to redraw the totals. Quantity changes are
 * applied locally before they are posted, while a deletion waits for the server's success.
 * Checkout passes the whole cart plus a JSON array of selected SKU ids to the order confirmation
 * screen.
 */
package com.cyvatra.youchi.activity.product;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yinglan.swiperefresh.PullToRefreshBase;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;
import com.yinglan.swiperefresh.SwipeMenuListView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.adapter.CartRecommandAdapter;
import com.cyvatra.youchi.adapter.ShoppingCartAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyGridView;
import com.cyvatra.youchi.vo.MyShoppingCar;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 购物车
 */
public class NewShoppingCartActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {

	Unbinder unbinder;
	PullToRefreshSwipeListView pull_to_refresh_list;
	MyGridView lvCartRecommend;
	ImageView imgSelectall;//选择全部
	TextView tvTotlePrize;//总计
	TextView tv_selectall;
	TextView tvJiesuan;//结算
	LinearLayout ll_nodata;
	TextView tv_back;

	ShoppingCartAdapter mShoppingCartAdapter;
	/**
	 * Single cart model shared by the adapter callbacks, the footer buttons and caculate; request
	 * replaces it whole, and the other paths change its item list in place.
	 */
	MyShoppingCar myShoppingCar = new MyShoppingCar();
	CartRecommandAdapter mCartRecommandAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shopping_cart);
		// Binding must come before init, because init uses pull_to_refresh_list and the footer
		// views that the binding fills in.
		ButterKnife.bind(this);
		init();
	}

	/**
	 * Fetches the cart with the saved token, replaces the whole model, hands its item list to the
	 * adapter and recomputes the footer; any exception while unpacking the result is only logged.
	 */
	public void request(){
		HashMap hashMap = new HashMap();
		hashMap.put("token", PreferenceUtils.getString(this,"token"));
		HttpRequest.getInstance().doTaskGet(this, "https://api.shop.example:443/order/shoppingCart/refresh", hashMap, MyShoppingCar.class, new HttpRequest.OnResult(){

			@Override
			public void onSuccess(Object result) {
				try {
					myShoppingCar = (MyShoppingCar) result;
					mShoppingCartAdapter.update(myShoppingCar.getData().getCartItemList());
					mShoppingCartAdapter.notifyDataSetChanged();
					caculate();

				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String result) {
				ShowToast(result);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init(){
		mShoppingCartAdapter = new ShoppingCartAdapter(this);
		mShoppingCartAdapter.setLayoutInflater(LayoutInflater.from(this));
		mShoppingCartAdapter.setIShoppingCart(new ShoppingCartAdapter.IShoppingCart() {
			@Override
			public void select(final int position) {
				MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
				// The flag is flipped on the same object that was just read, and set writes back
				// that same reference, so the adapter sees the change after the notify.
				cartItemListBean.isSelect = !myShoppingCar.getData().getCartItemList().get(position).isSelect;
				myShoppingCar.getData().getCartItemList().set(position,cartItemListBean);
				mShoppingCartAdapter.notifyDataSetChanged();
				caculate();
			}

			@Override
			public void add(int position) {
				// The count is raised locally first so the footer updates at once, then the new
				// absolute count, not a delta, is sent; on failure only a toast is shown and the
				// local count stays raised.
				MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
				cartItemListBean.setItemGoodsCount(cartItemListBean.getItemGoodsCount()+1);
				mShoppingCartAdapter.notifyDataSetChanged();
				caculate();
				requestChange(position);
			}

			@Override
			public void sub(int position) {
				MyShoppingCar.DataBean.CartItemListBean cartItemListBean = myShoppingCar.getData().getCartItemList().get(position);
				// Counts never go below 1 here; removing an item goes through the swipe delete
				// instead. Example: at count 1 it returns with no request sent, while count 3
				// becomes 2 and sends count 2.
				if (cartItemListBean.getItemGoodsCount() <=1) return;
				cartItemListBean.setItemGoodsCount(cartItemListBean.getItemGoodsCount()-1);
				mShoppingCartAdapter.notifyDataSetChanged();
				caculate();
				requestChange(position);
			}

			@Override
			public void delete(int position) {
				// Nothing is removed locally until the server confirms it; see requestDelete.
				requestDelete(position);
			}
		});
		pull_to_refresh_list.setOnRefreshListener(this);
		pull_to_refresh_list.setAdapter(mShoppingCartAdapter);
		// The adapter doubles as the swipe-menu click handler, and creator supplies the single red
		// delete item for each row.
		pull_to_refresh_list.getRefreshableView().setOnMenuItemClickListener(mShoppingCartAdapter);
		pull_to_refresh_list.getRefreshableView().setMenuCreator(creator);
		pull_to_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The click position is taken as one more than the cart index, so one is
				// subtracted before the item is looked up.
				bundle.putString("commodityId",myShoppingCar.getData().getCartItemList().get(position-1).getCommoditySku().getCommodityId());
				gotoActivityWithData(NewShoppingCartActivity.this,GoodDetailActivity.class,bundle,false);
			}
		});
		// The first load runs only after every listener is in place, so its result can drive
		// caculate.
		request();
	}

	/**
	 * Posts the item's current count with needRefresh set to false; the success body is ignored,
	 * so the count set by add or sub stays what is shown.
	 */
	private  void requestChange(int position){
		HashMap hashMap = new HashMap();
		hashMap.put("commoditySkuId",myShoppingCar.getData().getCartItemList().get(position).getCommoditySku().getId());
		hashMap.put("count",myShoppingCar.getData().getCartItemList().get(position).getItemGoodsCount());
		hashMap.put("needRefresh","false");
		hashMap.put("token", PreferenceUtils.getString(this,"token"));
		HttpRequest.getInstance().doTaskPostToString(this, "https://api.shop.example:443/order/shoppingCart/changeCommoditySkuCount", hashMap, new HttpRequest.OnResult() {
			@Override
			public void onSuccess(Object result) {

			}

			@Override
			public void onFail(String result) {
				ShowToast(result);
			}
		});
	}

	private void requestDelete(final int position){
		HashMap hashMap = new HashMap();
		hashMap.put("commoditySkuId",myShoppingCar.getData().getCartItemList().get(position).getCommoditySku().getId());
		hashMap.put("needRefresh","false");
		hashMap.put("token", PreferenceUtils.getString(this,"token"));
		HttpRequest.getInstance().doTaskPostToString(this, "https://api.shop.example:443/order/shoppingCart/removeCommoditySku", hashMap, new HttpRequest.OnResult() {
			@Override
			public void onSuccess(Object result) {
				try {
					// position was captured when the delete started; the item at that index is
					// removed only once the server replies with success.
					myShoppingCar.getData().getCartItemList().remove(position);
					mShoppingCartAdapter.notifyDataSetChanged();
					caculate();
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String result) {
				ShowToast(result);
			}
		});
	}

	/**
	 * Totals the selected items only. For example, selected prices 12.50 × 2 and 3.00 × 1 give
	 * 28.0, shown as "¥28.00" and "结算(2)". An empty or null list shows the no-data view, zeroes
	 * the labels and returns 0.
	 */
	private double caculate(){
		if (myShoppingCar.getData().getCartItemList() ==null || myShoppingCar.getData().getCartItemList().size()==0){
			ll_nodata.setVisibility(View.VISIBLE);
			tvTotlePrize.setText("¥0.00");
			tvJiesuan.setText("结算(0)");
			return 0;
		}
		int num = 0;
		double price = 0;
		for (int i = 0; i < myShoppingCar.getData().getCartItemList().size(); i++) {
			if(myShoppingCar.getData().getCartItemList().get(i).isSelect) {
				num++;
				// Sums unit price times quantity over the selected rows; num counts selected rows,
				// not units, so three units of one item add 1 to num.
				price += myShoppingCar.getData().getCartItemList().get(i).getCommoditySku().getPrice() * myShoppingCar.getData().getCartItemList().get(i).getItemGoodsCount();
				Log.d("TAG",price+"");
			}
		}

		// %.2f with no explicit locale uses the device's default locale for the decimal separator.
		String result = String.format("%.2f",price);
		tvTotlePrize.setText("¥"+result);
		tvJiesuan.setText("结算(" + num + ")");
		// Becomes true only when no item is unselected; the result resets isSelectAll so the next
		// selectAll toggle starts from the real state.
		boolean isSele = true;
		for (int i = 0; i < myShoppingCar.getData().getCartItemList().size(); i++) {
			if (!myShoppingCar.getData().getCartItemList().get(i).isSelect) {
				isSele = false;
				break;
			}
		}
		isSelectAll = isSele;

		if (isSelectAll) {
			imgSelectall.setImageResource(R.drawable.multi_select_none);
		} else {
			imgSelectall.setImageResource(R.drawable.multi_select);
		}
		// Reaching here means the list had items, so this hides any no-data view that an earlier
		// empty state showed.
		if (myShoppingCar.getData().getCartItemList() ==null || myShoppingCar.getData().getCartItemList().size()==0){
			ll_nodata.setVisibility(View.VISIBLE);
		}else{
			ll_nodata.setVisibility(View.GONE);
		}
		return price;
	}

	/**
	 * Whether every item is selected; caculate writes it and selectAll flips it.
	 */
	boolean isSelectAll = false;

	private SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			createMenu1(menu);
		}

		private void createMenu1(SwipeMenu menu) {
			SwipeMenuItem item1 = new SwipeMenuItem(NewShoppingCartActivity.this);
			item1.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
			// 90dp is converted to pixels through dp2px so the button keeps the same physical
			// width across screen densities.
			item1.setWidth(dp2px(90));
			item1.setTitle("删除");
			item1.setTitleSize(18);
			item1.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
			menu.addMenuItem(item1);
		}
	};

	/**
	 * dp转px
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Pulling down does not refetch the cart; it only closes the refresh indicator after one
		// second.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pull_to_refresh_list.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Pulling up likewise only closes the indicator, after half a second.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pull_to_refresh_list.onRefreshComplete();
			}
		}, 500);
	}

	public void onImgSelectallClicked() {
		selectAll();
	}

	public void onTvTotlePrizeClicked() {
	}

	public void onBACK(){
		finish();
	}

	/**
	 * Sets each item to the opposite of isSelectAll and then flips the flag; the caculate call
	 * afterwards recomputes the flag from the items, so both agree. Example: with 2 of 3 selected,
	 * isSelectAll is false, so all 3 become selected and the footer shows 结算(3).
	 */
	private void selectAll(){

		List<MyShoppingCar.DataBean.CartItemListBean> pro = myShoppingCar.getData().getCartItemList();
		if (pro == null || pro.size() == 0) {
			ShowToast("购物车是空的，请先去添加商品");
			return;
		} else {//切换全部商品的选中状态
			for (int i = 0; i < pro.size(); i++) {
				pro.get(i).isSelect = !isSelectAll;
			}
			imgSelectall.setImageResource(isSelectAll?R.drawable.multi_select:R.drawable.multi_select_none);
			isSelectAll = !isSelectAll;
			mShoppingCartAdapter.notifyDataSetChanged();
			caculate();
		}
	}

	public void onTvSelectallClicked() {
		selectAll();
	}

	/**
	 * Only ids of selected items go into the array, in list order; an empty list or no selection
	 * shows a toast and does not navigate. The whole cart model is passed along too, so the next
	 * screen also receives unselected items.
	 */
	public void onTvJiesuanClicked() {
		JSONArray array = new JSONArray();
		List<MyShoppingCar.DataBean.CartItemListBean> pro = myShoppingCar.getData().getCartItemList();
		if (pro == null || pro.size() == 0) {
			ShowToast("没有选中任何商品");
		} else {//遍历获取选中的id
			for (int i = 0; i<pro.size();i++) {
				if (pro.get(i).isSelect){
					array.put(pro.get(i).getCommoditySku().getId());
				}
			}
			if (array.length() == 0) {
				ShowToast("没有选中任何商品");
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("data",myShoppingCar);
			bundle.putString("skuIdListJson",array.toString());
			gotoActivityWithData(this,ConfirmOrder.class,bundle,false);
		}
	}
}
