/*
 * Builds the home screen: on init it shows either the content scroll view or a no-network frame,
 * fetches the mall main page, and fills a banner carousel and a list of recommended blocks from
 * the response. Taps on images in the recommended list and taps on banners both become navigation.
 * Each matches a string action type and passes the action code in a Bundle to the target activity.
 * Article-list taps are instead handed to the OnHomeImageClick set by the host. Pull-to-refresh
 * gestures are acknowledged but send no new request.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.category.CategoryInsideActivity;
import com.cyvatra.youchi.activity.monthwoman.AllMonthWomanActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTestActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.adapter.AdvertisementAdapter;
import com.cyvatra.youchi.adapter.MonthWomanAdapter;
import com.cyvatra.youchi.adapter.RecommendAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.CommonUtil;
import com.cyvatra.youchi.util.NetworkUtil;
import com.cyvatra.youchi.view.Advertisements;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.MallMainPage;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    MyListView lv_pics;
    MyListView lvMonthwoman;
    RelativeLayout layout_ad;
    TextView tvMoreMws;
    FrameLayout ll_nodata;
    ScrollView scrollv;
    PullToRefreshView layoutRefresh;
    /**
     * Holds the last successful response; the banner click handler reads banners from it by index,
     * so it has to describe the same banners the carousel was built from.
     */
    MallMainPage mMallMainPage;
    RecommendAdapter mRecommendAdapter;
    MonthWomanAdapter monthWomanAdapter;
    /**
     * Stays null until setOnHomeImageClick is called, and article-list taps are dropped while it
     * is null.
     */
    private OnHomeImageClick mMyOnHomeImageClick;

    public void setOnHomeImageClick(OnHomeImageClick mMyOnHomeImageClick) {
        this.mMyOnHomeImageClick = mMyOnHomeImageClick;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // Only toggles visibility; the request below is still sent when the device is offline.
        checknet();
        // Set before requestNetData runs, because the banner height in onSuccess is computed from
        // this value.
        Constants.ScreenWidth = CommonUtil.getWidthPixels(getActivity());
        layoutRefresh.setOnFooterRefreshListener(this);
        layoutRefresh.setOnHeaderRefreshListener(this);
        // Created before the request because onSuccess updates and attaches this adapter.
        mRecommendAdapter = new RecommendAdapter();
        requestNetData();
        startNewPage();
    }


    private void startNewPage() {
        mRecommendAdapter.setIImgClick(new RecommendAdapter.IImgClick() {
            @Override
            public void onImgClick(String actionType, String actionCode) {
                // Taps with no action code are ignored for every action type, including the
                // physical test type that does not use the code.
                if (TextUtils.isEmpty(actionCode)) {
                    return;
                }
                Log.d("actionType==", actionType + ",actionCode=" + actionCode);
                Bundle bundle = new Bundle();
                // Each branch compares an enum code with actionType, so an unknown or null type
                // falls through with no navigation; e.g. actionType "3" with code "shoes" opens
                // SearchActivity with keyword "shoes".
                if (ImgActionType.WEB_PAGE.getType().equals(actionType)) {
                    // 网页
                    bundle.putString("pageUrl", actionCode);
                    gotoActivityWithData(getActivity(), WebViewActivity.class, bundle, false);

                } else if (ImgActionType.COMMODITY.getType().equals(actionType)) {
                    // 商品
                    bundle.putString("commodityId", actionCode);
                    gotoActivityWithData(getActivity(), GoodDetailActivity.class, bundle, false);

                } else if (ImgActionType.SEARCH.getType().equals(actionType)) {
                    // 搜索
                    bundle.putString("keyword", actionCode);
                    gotoActivityWithData(getActivity(), SearchActivity.class, bundle, false);

                } else if (ImgActionType.CATEGORY.getType().equals(actionType)) {
                    // 类目
                    bundle.putString("categoryId", actionCode);
                    gotoActivityWithData(getActivity(), CategoryInsideActivity.class, bundle, false);

                } else if (ImgActionType.ARTICLE_DETAIL.getType().equals(actionType)) {
                    // 资讯详情
                    bundle.putString("articleId", actionCode);
                    bundle.putBoolean("is_article_details", true);
                    // Opens the same WebViewActivity as WEB_PAGE, told apart only by the articleId
                    // key and the is_article_details flag.
                    gotoActivityWithData(mContext, WebViewActivity.class, bundle, false);

                } else if (ImgActionType.ARTICLE_LIST.getType().equals(actionType)) {
                    // 資訊
                    if (mMyOnHomeImageClick != null) {
                        mMyOnHomeImageClick.goArticleList(actionCode);
                    }
                } else if (ImgActionType.PHYSICAL_TEST_DETAILS.getType().equals(actionType)) {
                    // The action code is not passed on; an empty Bundle is sent.
                    gotoActivityWithData(getActivity(), PhysicalTestActivity.class, new Bundle(), false);
                }
            }
        });
    }

    private void requestNetData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends no query parameters; the response is parsed into MallMainPage and handed to
        // onSuccess, or an error message goes to onFail.
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://shop.mall.example:443/commodity/index", map, MallMainPage.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object data) {
                // Any exception in this block is printed and swallowed, including an empty banner
                // list failing at get(0), and the carousel and recommended list are then left
                // unset.
                try {
                    mMallMainPage = (MallMainPage) data;
                    // Image keys are collected in banner order, the same order the click handler
                    // below indexes with i.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mMallMainPage.getData().getBanner().size(); i++) {
                        list.add(mMallMainPage.getData().getBanner().get(i).getImageKey());
                    }
                    int width = mMallMainPage.getData().getBanner().get(0).getWidth();
                    int height = mMallMainPage.getData().getBanner().get(0).getHeight();
                    int ad_hegiht;
                    // Height is the screen width times the smaller side over the larger,
                    // truncated: with screen width 1080, a 750x300 banner gives 1080*300/750 =
                    // 432, and a 300x750 banner gives the same 432; two zero sides divide by zero,
                    // and the catch below absorbs that.
                    if (height > width) {
                        ad_hegiht = Constants.ScreenWidth * width / height;
                    } else {
                        ad_hegiht = Constants.ScreenWidth * height / width;
                    }

                    LinearLayout.LayoutParams layoutParams_ad = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ad_hegiht);
                    layoutParams_ad.setMargins(0, 20, 0, 20);
                    layout_ad.setFocusable(true);
                    layout_ad.setFocusableInTouchMode(true);
                    layout_ad.requestFocus();
                    layout_ad.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth,
                            ad_hegiht));
                    // Clears any earlier carousel so a repeated success does not stack a second
                    // one.
                    layout_ad.removeAllViews();
                    // The view returned by initView(list) is what is added to the container, and
                    // the ADCallBack receives the index of the tapped banner.
                    layout_ad.addView(new Advertisements(getActivity(), getActivity().getLayoutInflater(), 3000, new AdvertisementAdapter.ADCallBack() {
                        @Override
                        public void adOnclick(int i) {
                            Bundle bundle = new Bundle();
                            // Banner actions use string literals rather than ImgActionType. The
                            // values differ, so at most one branch runs.
                            if (mMallMainPage.getData().getBanner().get(i).getActionType().equals("1")) {
                                bundle.putString("commodityId", mMallMainPage.getData().getBanner().get(i).getActionCode());
                                gotoActivityWithData(getActivity(), GoodDetailActivity.class, bundle, false);
                            }
                            if (mMallMainPage.getData().getBanner().get(i).getActionType().equals("0")) {
                                bundle.putString(WebViewActivity.PAGE_URL, mMallMainPage.getData().getBanner().get(i).getActionCode());
                                gotoActivityWithData(getActivity(), WebViewActivity.class, bundle, false);
                            }
                            if (mMallMainPage.getData().getBanner().get(i).getActionType().equals("3")) {

                            }
                            if (mMallMainPage.getData().getBanner().get(i).getActionType().equals("4")) {
                                bundle.putString("categoryId", mMallMainPage.getData().getBanner().get(i).getActionCode());
                                gotoActivityWithData(getActivity(), CategoryInsideActivity.class, bundle, false);
                            }

                        }
                    }, "home", 0).initView(list));
                    mRecommendAdapter.setLayoutInflater(LayoutInflater.from(getActivity()));
                    mRecommendAdapter.update(mMallMainPage.getData().getIndexBlocks());
                    lv_pics.setAdapter(mRecommendAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                // Only shows the message; the views keep whatever they showed before.
                ShowToast(msg);
            }
        });
    }


    /**
     * Shows exactly one of the no-data frame and the scroll view, based on connectivity at the
     * moment of the call.
     */
    public void checknet() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            ll_nodata.setVisibility(View.GONE);
            scrollv.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.VISIBLE);
            scrollv.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到所有本月女神界面
     */

    public void onViewClicked() {
        // HomeFragment_ViewBinding attaches this method to taps on tv_more_mws.
        gotoActivity(getActivity(), AllMonthWomanActivity.class, false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer refresh at once; no further page is loaded.
        layoutRefresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Keeps the header indicator visible for 600 ms and then ends it; no data is requested
        // again.
        layoutRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束下拉刷新
                layoutRefresh.onHeaderRefreshComplete();
            }
        }, 600);

    }



    /**
     * Maps the string action types of recommended-list taps to names; the banner handler compares
     * literals instead, and MOON has no branch in onImgClick, so type "2" taps do nothing.
     */
    private enum ImgActionType {


        WEB_PAGE("0"),

        COMMODITY("1"),
        // 本月女神
        MOON("2"),

        SEARCH("3"),

        CATEGORY("4"),

        ARTICLE_DETAIL("5"),

        ARTICLE_LIST("6"),

        PHYSICAL_TEST_DETAILS("7"),

        ;
        private String mType;

        ImgActionType(String type) {
            this.mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
