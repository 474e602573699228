/*
 * Shows the signed-in user's favorited commodities in a paged, pull-to-refresh list and lets each
 * entry be opened or removed. request(isRefresh) fetches one page with the stored token and either
 * replaces or appends to mContentBeanList. The adapter renders that list, and gotoDetail and
 * doCollect index into it by position. Removing an entry posts to the favorite endpoint, updates
 * the shared Constants.mCollections map and its saved copy, then reloads page one. The activity
 * registers with Session in onCreate, unregisters in onDestroy, and reloads page one whenever a
 * REFRESH_MY action arrives.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.MyCollectAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.MyCollections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MyCollectionActivity extends BaseActivity implements Observer, MyCollectAdapter.IMyCollectadapter,PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_collect)
    ListView lvCollect;
    @BindView(R.id.ll_nodata)
    FrameLayout ll_nodata;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    MyCollectAdapter mMyCollectAdapter;
    /**
     * Next page to ask for. A refresh sets it to 1 and every successful load increments it, so it
     * stays one ahead of the pages already in the list.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Backing list shared by the adapter and the click handlers; positions the adapter reports are
     * indices into this list.
     */
    private List<MyCollections.DataBean.ContentBean> mContentBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        layout_refresh.setOnFooterRefreshListener(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        mMyCollectAdapter = new MyCollectAdapter();
        mMyCollectAdapter.setLayoutInflater(getLayoutInflater());
        mMyCollectAdapter.setmIMyCollectadapter(this);
        lvCollect.setAdapter(mMyCollectAdapter);
        // The first page is requested here; later reloads come from pulls, deletions and Session
        // broadcasts.
        request(true);
        Session.getinstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps Session from calling update on a destroyed activity and from
        // holding a reference to it.
        Session.getinstance().deleteObserver(this);
    }

    /**
     * With isRefresh true the load restarts at page 1 and replaces the list on success; with false
     * it asks for pageNo and appends. The matching header or footer animation is ended only on
     * success.
     */
    private void request(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", PreferenceUtils.getString(this,"token"));
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        // The response is parsed into MyCollections and handed back as Object, hence the cast in
        // onSuccess.
        HttpRequest.getInstance().doTaskGet(this, "https://api.example:443/commodity/getMyFavoriteCommodity", map, MyCollections.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object t) {
                MyCollections mData = (MyCollections) t;
                try {
                    // A refresh clears the old entries only once the new page has arrived, so a
                    // failed refresh leaves the current list on screen.
                    if (isRefresh) {
                        layout_refresh.onHeaderRefreshComplete();
                        mContentBeanList.clear();
                    } else {
                        layout_refresh.onFooterRefreshComplete();
                    }
                    // Example: after the first load pageNo is 2. A footer pull fetches page 2 and
                    // leaves it at 3, and a header pull resets it to 1 before fetching.
                    pageNo++;
                    mContentBeanList.addAll(mData.getData().getContent());
                    mMyCollectAdapter.update(mContentBeanList);
                    mMyCollectAdapter.notifyDataSetChanged();
                    // Counts what the adapter holds after the update and shows the empty-state
                    // frame instead of the list when nothing is favorited.
                    if(mMyCollectAdapter.getCount()== 0){
                        ll_nodata.setVisibility(View.VISIBLE);
                        lvCollect.setVisibility(View.GONE);
                    }
                    else{
                        ll_nodata.setVisibility(View.GONE);
                        lvCollect.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                // A failure shows the server message and leaves pageNo and the list unchanged.
                ShowToast(s);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void delete(int pos) {
        // Removal is delegated to doCollect, which works from the same position.
        doCollect(pos);
    }

    @Override
    public void gotoDetail(int pos) {
        Bundle bundle = new Bundle();
        // pos indexes mContentBeanList, which matches the adapter's order because the adapter is
        // only ever updated from this list.
        bundle.putString("commodityId",mContentBeanList.get(pos).getCommodityId());
        gotoActivityWithData(MyCollectionActivity.this, GoodDetailActivity.class,bundle,false);

    }

    /**
     * Posts the commodity at position with type "0" to the favorite endpoint. The list is then
     * rebuilt from the server instead of the row being removed locally.
     */
    private void doCollect(final int position) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("commodityId", mContentBeanList.get(position).getCommodityId());
        map.put("type", "0");
        HttpRequest.getInstance().doTaskPostToString(MyCollectionActivity.this, "https://api.example:443/commodity/setFavoriteCommodity", map, new HttpRequest.OnResult() {
            public void onSuccess(Object t) {
                try {
                    ShowToast("删除收藏成功");
                    // The id is read before request(true) clears the list, which happens only when
                    // that asynchronous reply arrives. The shared map then marks the id as not
                    // favorited, and its toString form is saved under "collections".
                    Constants.mCollections.put(mContentBeanList.get(position).getCommodityId(),false);
                    PreferenceUtils.setString(MyCollectionActivity.this,"collections",Constants.mCollections.toString());
                    request(true);
                    // Session is signalled after the local reload has already been started.
                    Session.getinstance().REFRESH_MY();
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

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull appends the next page.
        request(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull restarts from page one.
        request(true);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Session passes a SessionInfo as arg; only the REFRESH_MY action is handled and any other
        // action is ignored.
        final SessionInfo info = (SessionInfo) arg;
        switch (info.getAction()) {
            // collection list changed elsewhere
            case Session.REFRESH_MY:
                request(true);
                break;
        }
    }
}
