/*
 * Shows the user's goods orders as five swipeable pages, one OrderFragment per status type 0 to 4,
 * with a horizontal tab strip kept in step with the pager. A tab tap and a page swipe both go
 * through onHorizenClick, which moves the highlight and stores the selected index in type, and
 * then ask that page for its first load. The starting page comes from the "type" intent extra.
 * While registered with the Session observable, a REFRESH_ORDERS action reloads only the page
 * whose index is in type, and the service button hands off to OrdersActivity.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.HorizonAdapter;
import com.cyvatra.youchi.fragment.OrderFragment;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.view.HorizontalListView;
import com.cyvatra.youchi.vo.HorizonData;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

// 新的订单分类
public class NewOrdersActivity extends BaseActivity implements Observer {


    @BindView(R.id.tvBack)
    ImageView tvBack;
    @BindView(R.id.tvOrderGoods)
    TextView tvOrderGoods;
    @BindView(R.id.tvOrderService)
    TextView tvOrderService;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.lvHorizon)

    HorizontalListView lvHorizon;
    HorizonAdapter mHorizonAdapter;
    ArrayList<HorizonData> mHorizonData;
    /**
     * Index of the tab onHorizenClick last highlighted, so the next selection can clear it.
     */
    int lastHorizonPosition = 0;


    // 左右联动
    OrderFragment mOrderFragment1;//全部(type=0)
    OrderFragment mOrderFragment2;//待付款(type=1)
    OrderFragment mOrderFragment3;//待发货(type=2)
    OrderFragment mOrderFragment4;//待收货(type=3)
    OrderFragment mOrderFragment5;//待评价(type=4)
    boolean isGoods = true;
    /**
     * Holds the starting page from the intent, then the current page, which update uses to pick
     * the fragment to reload.
     */
    int type = 0;//当前选中页码
    List<OrderFragment> fragmentList = new ArrayList<OrderFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages restored by the fragment manager would lose their type and not be the instances
        // in fragmentList, so a recreated screen builds its pages afresh.
        super.onCreate(null);
        setContentView(R.layout.activity_new_orders);
        ButterKnife.bind(this);
        isGoods = true;//默认全部订单
        // Must lie in 0 to 4, because it indexes both mHorizonData and fragmentList directly and
        // any other value makes get throw.
        type = getIntent().getIntExtra("type", 0);

        tvOrderGoods.setTextColor(Color.parseColor("#ffffff"));
        tvOrderGoods.setBackgroundResource(R.drawable.shape_frame_order_top_press_left);
        tvOrderService.setTextColor(Color.parseColor("#be8f59"));
        tvOrderService.setBackgroundResource(R.drawable.shape_frame_order_top_normal_right);
        mHorizonAdapter = new HorizonAdapter();
        mHorizonAdapter.setLayoutInflater(getLayoutInflater());

        mHorizonData = new ArrayList<HorizonData>();
        mHorizonData.add(new HorizonData(Color.parseColor("#be8f59"), "全部"));
        mHorizonData.add(new HorizonData(Color.parseColor("#000000"), "待付款"));
        mHorizonData.add(new HorizonData(Color.parseColor("#000000"), "待发货"));
        mHorizonData.add(new HorizonData(Color.parseColor("#000000"), "待收货"));
        mHorizonData.add(new HorizonData(Color.parseColor("#000000"), "待评价"));

        // Highlights the requested starting tab with the same colour and flag that onHorizenClick
        // applies.
        mHorizonData.get(type).mBackgroundColor = Color.parseColor("#be8f59");
        mHorizonData.get(type).setShow(true);
        mHorizonAdapter.update(mHorizonData);
        lvHorizon.setAdapter(mHorizonAdapter);
        lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // The explicit firstRequest below covers a tap on the page already showing, for
                // which the pager reports no selection change.
                onHorizenClick(position);
                // 左右联动，水平listview点击，然后更新viewpager
                mViewPager.setCurrentItem(position, false);//联动实现，注意更新顺序，先方向标签，再更新viewpager
                fragmentList.get(position).firstRequest();
            }
        });

        // Each page's type selects the order status it lists, as the field comments note.
        mOrderFragment1 = new OrderFragment();
        mOrderFragment2 = new OrderFragment();
        mOrderFragment3 = new OrderFragment();
        mOrderFragment4 = new OrderFragment();
        mOrderFragment5 = new OrderFragment();
        mOrderFragment1.type = 0;
        mOrderFragment2.type = 1;
        mOrderFragment3.type = 2;
        mOrderFragment4.type = 3;
        mOrderFragment5.type = 4;

        // The add order fixes each page's position, and it must match the mHorizonData order,
        // since a tab index is used unchanged as a page index.
        fragmentList.add(mOrderFragment1);
        fragmentList.add(mOrderFragment2);
        fragmentList.add(mOrderFragment3);
        fragmentList.add(mOrderFragment4);
        fragmentList.add(mOrderFragment5);
        // The adapter reads fragmentList, so the list is filled before the adapter is set.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With five pages, a limit of 5 keeps every created page attached, so switching pages
        // never destroys a page's loaded list.
        mViewPager.setOffscreenPageLimit(5);
        // Runs on the main thread half a second after onCreate; for a non-zero type the move from
        // page 0 fires onPageSelected, which also syncs the tabs.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(type, false);
                fragmentList.get(type).firstRequest();
            }
        }, 500);
    }

    /**
     * Clears the old entry, highlights the new one and redraws the strip; for example, moving from
     * tab 1 to tab 3 turns entry 1 black, gives entry 3 the accent colour and sets
     * lastHorizonPosition and type to 3.
     */
    private void onHorizenClick(int position) {
        mHorizonData.get(lastHorizonPosition).mBackgroundColor = Color.parseColor("#000000");
        mHorizonData.get(lastHorizonPosition).setShow(false);
        lastHorizonPosition = position;
        type = position;
        mHorizonData.get(position).mBackgroundColor = Color.parseColor("#be8f59");
        mHorizonData.get(position).setShow(true);
        mHorizonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // 注册监听
        Session.getinstance().addObserver(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 删除监听
        Session.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tvOrderGoods)
    public void onTvOrderGoodsClicked() {
        // Restores the goods-tab styling and shows the tab strip; the pages and type are left
        // unchanged.
        isGoods = true;
        tvOrderGoods.setTextColor(Color.parseColor("#ffffff"));
        tvOrderGoods.setBackgroundResource(R.drawable.shape_frame_order_top_press_left);
        tvOrderService.setTextColor(Color.parseColor("#be8f59"));
        tvOrderService.setBackgroundResource(R.drawable.shape_frame_order_top_normal_right);
        lvHorizon.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvOrderService)
    public void onTvOrderServiceClicked() {
        // Service (nanny) orders are listed by OrdersActivity, opened on its service tab.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGoods", false);
        gotoActivityWithData(this, OrdersActivity.class, bundle, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages straight from the activity's fragmentList, so position n is the fragment whose
     * type is n.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void setFragments(ArrayList<OrderFragment> fragments) {
            if (fragmentList != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentList) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            fragmentList = fragments;
            notifyDataSetChanged();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {

            // A swipe takes the same path as a tab tap: the highlight and type are updated first,
            // then the page is asked for its first load.
            Showlog("onPageSelected===position=" + position);
            onHorizenClick(position);
            fragmentList.get(position).firstRequest();
        }

    }

    @Override
    public void update(Observable o, Object data) {
        // Every notification is cast to SessionInfo, so Session must pass one as the argument;
        // actions other than REFRESH_ORDERS fall through the switch and do nothing.
        SessionInfo info = (SessionInfo) data;
        switch (info.getAction()) {
            case Session.REFRESH_ORDERS:// 订单状态变化，刷新当前页
                // Only the current page reloads; for example, on 待发货 (type 2) only mOrderFragment3
                // calls requestGoods(true), and the other pages keep what they last loaded.
                switch (type){
                    case 0:
                        mOrderFragment1.requestGoods(true);
                        break;
                    case 1:
                        mOrderFragment2.requestGoods(true);
                        break;
                    case 2:
                        mOrderFragment3.requestGoods(true);
                        break;
                    case 3:
                        mOrderFragment4.requestGoods(true);
                        break;
                    case 4:
                        mOrderFragment5.requestGoods(true);
                        break;
                }
        }
    }

}
