/*
 * Shows the user's browsing history as a paged grid, lets the user select entries and remove them
 * on the server, and opens a product's detail screen on tap. request fetches one page with the
 * saved token, and its callback either replaces or extends the content list in mSteps. delete and
 * gotoDetail read that same list, and the adapter displays it. A pull-down calls request(true),
 * which restarts at page 1, and a pull-up calls request(false) for the next page. Tapping the
 * delete icon enters edit mode, and tapping the right-hand text leaves it and sends the selected
 * ids.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.StepsInsideAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.Steps;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class StepsActivity extends BaseActivity implements StepsInsideAdapter.Istep, PullToRefreshView.OnFooterRefreshListener
        , PullToRefreshView.OnHeaderRefreshListener{
    ArrayList<String> mData = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_steps)
    GridView lvSteps;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    StepsInsideAdapter mStepsInsideAdapter;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    /**
     * Holds every page loaded since the last refresh; adapter positions index into its content
     * list.
     */
    Steps mSteps = new Steps();
    /**
     * Whether the grid is in selection mode, set by the two title-bar handlers.
     */
    boolean isSlectMode = false;
    /**
     * Next page to ask for, starting at 1 and raised after each successful load, so it stays one
     * past the last page received.
     */
    int pageNo = 1;
    int pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        ButterKnife.bind(this);
        tvTitle.setText("我的足迹");
        // Starting state is not edit mode: the right-hand text is hidden and the delete icon is
        // shown.
        tvRight.setVisibility(View.GONE);
        img_delete.setVisibility(View.VISIBLE);

        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);

        mStepsInsideAdapter = new StepsInsideAdapter();
        mStepsInsideAdapter.setLayoutInflater(getLayoutInflater());
        lvSteps.setAdapter(mStepsInsideAdapter);
        // The adapter reports taps on an entry back through gotoDetail.
        mStepsInsideAdapter.setIstep(this);
        request(true);
    }

    private void request(final boolean isRefresh) {
        if(isRefresh){
            // A refresh restarts paging, while load-more keeps the current pageNo.
            pageNo = 1;
        }
        HashMap mHashMap = new HashMap<>();
        mHashMap.put("token",PreferenceUtils.getString(this,"token"));
        // Page number and size are sent as strings.
        mHashMap.put("pageNo",pageNo+"");
        mHashMap.put("pageSize",pageSize+"");
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/commodity/browseRecord/myBrowseRecord",
                mHashMap, Steps.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // A refresh empties the held list before adding the new page, while
                            // load-more appends to it. Each branch also stops the pull indicator
                            // that started it.
                            if(isRefresh){
                                layout_refresh.onHeaderRefreshComplete();
                                mSteps.getData().getContent().clear();
                            } else{
                                layout_refresh.onFooterRefreshComplete();
                            }
                            // Example: after a refresh pageNo goes from 1 to 2, so the next
                            // pull-up requests page 2.
                            pageNo++;
                            Steps mStep1 = (Steps) result;
                            mSteps.getData().getContent().addAll(mStep1.getData().getContent());
                            // The adapter is given the whole accumulated list, not only the page
                            // just received.
                            mStepsInsideAdapter.update(mSteps.getData().getContent());
                            mStepsInsideAdapter.notifyDataSetChanged();
                            // Load-more is switched off once the held count equals the server's
                            // totalElements. Example: with 23 records and page size 10, after
                            // pages 1, 2 and 3 the list holds 23 and pulling up stops.
                            if(mSteps.getData().getContent().size()==mStep1.getData().getTotalElements()){
                                layout_refresh.setEnablePullLoadMoreDataStatus(false);
                            }else{
                                layout_refresh.setEnablePullLoadMoreDataStatus(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String faileInfo) {
                        ShowToast(faileInfo);
                        // pageNo is left unchanged on failure, so the next attempt asks for the
                        // same page, and the indicator is still stopped.
                        if (isRefresh) layout_refresh.onHeaderRefreshComplete(); else layout_refresh.onFooterRefreshComplete();
                    }
                });
    }


    /**
     * Collects the ids of all selected entries; returns without a request when none is selected.
     */
    private void delete(){
        JSONArray mJsonArray = new JSONArray();
        for(Steps.DataBean.ContentBean mContentBean:mSteps.getData().getContent()){
            if(mContentBean.isSelect()){
                mJsonArray.put(mContentBean.getId());
            }
        }
        if(mJsonArray.length()==0) return;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("token",PreferenceUtils.getString(this,"token"));
        // All ids travel as one JSON array text under recordIdsJson.
        mHashMap.put("recordIdsJson",mJsonArray.toString());

        HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/commodity/browseRecord/remove",
                mHashMap,  new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {

                        try {
                            // After removal the list is reloaded from page 1 so it matches the
                            // server, and Session is notified through REFRESH_MY.
                            request(true);
                            Session.getinstance().REFRESH_MY();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onFail(String faileInfo) {
                        ShowToast(faileInfo);
                    }
                });

    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() { finish();}
    @OnClick(R.id.tv_right)
    public void onTvRightClicked() {
        tvRight.setText("删除");
        tvRight.setVisibility(View.GONE);
        img_delete.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.drawable.transparent);
        isSlectMode = false;
        mStepsInsideAdapter.setEditMode(false);
        mStepsInsideAdapter.notifyDataSetChanged();
        delete();
    }

    @OnClick(R.id.img_delete)
    public void onTvImgClicked() {
        tvRight.setVisibility(View.VISIBLE);
        img_delete.setVisibility(View.GONE);
        tvRight.setText("完成");
        tvRight.setBackgroundResource(R.drawable.transparent);
        isSlectMode = true;
        mStepsInsideAdapter.setEditMode(true);
        mStepsInsideAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("commodityId",mSteps.getData().getContent().get(position).getCommodity().getId());
        gotoActivityWithData(this,GoodDetailActivity.class,bundle,false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        request(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        request(true);
    }
}
