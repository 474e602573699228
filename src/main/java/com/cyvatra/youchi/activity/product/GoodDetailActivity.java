/*
 * Shows one product's detail page. onCreate reads the product id and calls init, which sizes the
 * banner area, builds the popups and fetches the product with the stored token. The success
 * callback fills the banner, price, spec, stock, SKU chooser, detail images and latest comment; a
 * failure shows a toast and closes the page. The fetched ProductDetail, the chosen SKU index and
 * count, and two pending-action flags are shared by the click handlers and the count popup's
 * commit callback. Buy and add-to-cart check login, open the chooser when nothing is chosen, and
 * resume in commit; most other handlers read mProductDetail, so they depend on the fetch having
 * succeeded.
 */
package com.cyvatra.youchi.activity.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.util.PathUtil;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.BigPicActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.adapter.AdvertisementAdapter;
import com.cyvatra.youchi.adapter.product.ProductDetailCommentAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.GoodDetailAvoidPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailCountPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailParamsPopWindow;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.CommonUtil;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.Advertisements;
import com.cyvatra.youchi.vo.AllComments;
import com.cyvatra.youchi.vo.HorizonData;
import com.cyvatra.youchi.vo.ProductDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Product page that fills its views from one product-detail response and sends the buy, cart,
 * favourite and chat actions based on that response.
 */
public class GoodDetailActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.srol_frame)
    ScrollView srol_frame;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_48hours)
    TextView tv48hours;
    @BindView(R.id.tv_sell_count)
    TextView tv_sell_count;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.layout_ad)
    RelativeLayout layout_ad;
    @BindView(R.id.ll_images_contain)
    LinearLayout llImagesCotainer;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;
    @BindView(R.id.lv_comments)
    ListView lvComments;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_add_collect)
    LinearLayout llAddCollect;
    @BindView(R.id.ll_goto_shoppingcart)
    LinearLayout llGotoShoppingCart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_param)
    LinearLayout llParam;
    @BindView(R.id.ll_selected_skus)
    LinearLayout ll_selected_skus;
    @BindView(R.id.tv_selected_content)
    TextView tvSelectedContent;

    @BindView(R.id.ll_avoid)
    LinearLayout llAvoid;
    @BindView(R.id.ll_select_guige_shuliang)
    LinearLayout llSelectGuizeShuliang;

    TextView tvPhone;

    /**
     * Set only inside the fetch success callback, before any view is filled; handlers that read it
     * need that callback to have run.
     */
    ProductDetail mProductDetail;

    GoodDetailAvoidPopWindow mGoodDetailAvoidPopWindow;
    GoodDetailCountPopWindow mGoodDetailCountPopWindow;
    GoodDetailParamsPopWindow  mGoodDetailParamsPopWindow;
    GoodDetailShareWindow mGoodDetailShareWindow;
    ProductDetailCommentAdapter mProductDetailCommentAdapter;

    /**
     * One entry per SKU in the same order as getSkuList, so a position in this list is also a
     * position in the SKU list; setShow marks the one highlighted in the count popup.
     */
    ArrayList<HorizonData> categorys = new ArrayList<HorizonData>();

    /**
     * Replaced in onCreate by the intent extra, which is null when the caller passed none; init
     * then sends that value as the request id.
     */
    String commodityId = "";
    /**
     * Stays empty until the count popup commits; onTvAddCartClicked uses emptiness to decide
     * whether to open the chooser first. After a commit it holds the same text shown in
     * tvSelectedContent.
     */
    String selectSKUs = "";             //已选

    /**
     * Index into getSkuList and chosen quantity, written only by the commit callback; skuCount 0
     * makes the buy button open the chooser instead of ordering.
     */
    int skuPosition = 0;
    int skuCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        // Must run before init, because init sends commodityId in the detail request.
        commodityId = getIntent().getStringExtra("commodityId");
        Showlog(commodityId);
        init();
    }

    private void init(){
        ll_selected_skus.setVisibility(View.GONE);
        // Used later as the numerator when scaling detail image heights.
        int screenWidth = CommonUtil.getWidthPixels(this);
        int margin = CommonUtil.dip2px(this, 15);
        int realImageHeight = screenWidth * 3 / 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.MATCH_PARENT, realImageHeight);
        params.setMargins(0,20,0,20);
        layout_ad.setFocusable(true);
        layout_ad.setFocusableInTouchMode(true);
        layout_ad.requestFocus();
        // Makes the banner area a square whose side is mScreenWidth, so banner images get equal
        // width and height.
        LinearLayout.LayoutParams param_ad = new LinearLayout.LayoutParams(mScreenWidth,mScreenWidth);// 设置布局的宽高
        layout_ad.setLayoutParams(param_ad);
        // Empties the banner area so the callback's addView leaves it holding just the new banner
        // view.
        layout_ad.removeAllViews();
        // selectSKUs is still empty here, so only the label prefix appears, and the row itself
        // stays hidden by the line above.
        tvSelectedContent.setText("已选:" + selectSKUs);

        // The popups exist before the request returns, so their show calls work at any time; their
        // content arrives later through setData in the success callback.
        mGoodDetailCountPopWindow = new GoodDetailCountPopWindow(this);
        mGoodDetailParamsPopWindow = new GoodDetailParamsPopWindow(this);
        mGoodDetailAvoidPopWindow = new GoodDetailAvoidPopWindow(this);
        mGoodDetailShareWindow = new GoodDetailShareWindow(this);
        mGoodDetailShareWindow.setIShareWindow(new GoodDetailShareWindow.IShareWindow() {
            @Override
            public void friends() {

            }

            @Override
            public void weChat() {

            }
        });
        // Query for the detail request: the product id and the saved login token.
        HashMap<String,Object> sendMap = new HashMap<>();
        sendMap.put("commodityId",commodityId);
        sendMap.put("token", PreferenceUtils.getString(this, "token"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/commodity/commodityDetailById",
                sendMap, ProductDetail.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object httpResult) {
                        // Every step below runs inside one try; an exception at any step, such as
                        // categorys.get(0) on an empty SKU list or a null latest comment, is
                        // printed and the views after that step stay unfilled.
                        try {
                            mProductDetail = (ProductDetail)httpResult;
                            final ProductDetail.DataBean mData = mProductDetail.getData();
                            // With no data the page keeps its empty layout and no message is
                            // shown.
                            if (mData == null) return;
                            // Only type 0 products offer add-to-cart; others show just the buy
                            // button.
                            tvAddCart.setVisibility(mData.getType()==0 ? View.VISIBLE : View.GONE);
                            // Starts the favourite toggle from the server's state, so the first
                            // tap on ll_add_collect flips it correctly.
                            if (mData.isFavoriteCommodity()){
                                imgCollect.setImageResource(R.drawable.goods_collect_have);
                                isCollect = true;
                            }else{
                                imgCollect.setImageResource(R.drawable.goods_collect);
                                isCollect = false;
                            }
                            // Banner image keys in the order the response lists them.
                            ArrayList<String> keys = new ArrayList<>();
                            for (int i=0;i<mData.getCommodityBanner().size();i++){
                                keys.add(mData.getCommodityBanner().get(i).getImageKey());
                            }
                            final Advertisements mAdvertisements = new Advertisements(GoodDetailActivity.this, getLayoutInflater(), 0, new AdvertisementAdapter.ADCallBack() {
                                @Override
                                public void adOnclick(int position) {

                                }
                            }, "good_detail", 0);
                            layout_ad.addView(mAdvertisements.initView(keys));

                            // Base product price; a commit later replaces it with the chosen SKU's
                            // price.
                            tvPrize.setText("¥" + mData.getPrice());
                            // Which entry ends up last, and so shown as the spec, follows the
                            // iteration order of the map the getter returns; an empty map leaves
                            // key as "" and the spec text blank.
                            Iterator<Map.Entry<String, String>> it = mData.getProductParams().entrySet().iterator();
                            String key = "";
                            String value = "";
                            // the last parameter name is shown as the spec
                            while (it.hasNext()) {
                                Map.Entry<String, String> entry = it.next();
                                key = entry.getKey();
                                value = entry.getValue();
                            }
                            tvGuige.setText(key);
                            tvGoodTitle.setText(mData.getProductName());
                            tvDesc.setText(mData.getDescription());
                            tvStock.setText("库存:" + mData.getQuantity());
                            tv_sell_count.setText("销量:" + mData.getShowSalesVolume());
                            tvAllComments.setText("全部评论(" + mData.getCommentCount() + ")");

                            // Rebuilt from the response, one entry per SKU name.
                            categorys.clear();
                            for (final ProductDetail.DataBean.SkuListBean item : mData.getSkuList()) {
                                categorys.add(new HorizonData(item.getSkuName()));
                            }
                            // The first SKU is highlighted by default so the popup opens with a
                            // selection.
                            categorys.get(0).setShow(true);

                            mGoodDetailCountPopWindow.setData(categorys, new GoodDetailCountPopWindow.IGoodCount() {
                                @Override
                                public void selectCategory(int position) {
                                    // Single selection: every flag is cleared before the tapped
                                    // position is marked, then the popup redraws.
                                    for (HorizonData temp : categorys) {
                                        temp.setShow(false);
                                    }
                                    categorys.get(position).setShow(true);
                                    mGoodDetailCountPopWindow.refresh();
                                }

                                @Override
                                public void commit(int skuposition, int count) {
                                    // The summary row appears only for a nonzero count.
                                    if (count != 0)
                                        ll_selected_skus.setVisibility(View.VISIBLE);
                                    else
                                        ll_selected_skus.setVisibility(View.GONE);
                                    skuPosition = skuposition;
                                    skuCount = count;
                                    // For SKU name A with count 2 this gives the prefix followed
                                    // by A;2 and the count unit, and the label shows the same
                                    // text. It is set even for count 0, so selectSKUs becomes
                                    // non-empty after any commit.
                                    selectSKUs = "已选:" + mData.getSkuList().get(skuPosition).getSkuName() + ";" + count + "个";
                                    tvSelectedContent.setText("已选:" + mData.getSkuList().get(skuPosition).getSkuName() + ";" + count + "个");
                                    // Shows the chosen SKU's own price in place of the base price.
                                    tvPrize.setText("¥" + mData.getSkuList().get(skuPosition).getPrice());
                                    // Resumes the action that opened the chooser; buy and
                                    // add-to-cart set exactly one flag, and the chooser row clears
                                    // both so a commit from there only records the choice.
                                    if (isBuyImmediately)
                                        doBuyImmediately();
                                    else if (isGotoAddCart)
                                        doAddCart();
                                }

                            });
                            // The parameter and suitability popups get their content here; before
                            // this they show whatever their constructors set up.
                            mGoodDetailParamsPopWindow.setData(mData.getProductParams());
                            mGoodDetailAvoidPopWindow.setData(mData.getSuitableCrowd(), mData.getEffectDescription());

                            // Each detail image is appended below the previous one, in response
                            // order.
                            for (ProductDetail.DataBean.ImagesBean item : mData.getImages()) {
                                int realWidth = item.getWidth();
                                int realHeight = item.getHeight();

                                ImageView imageView = new ImageView(GoodDetailActivity.this);
                                // When either size is 0 no layout params are set, and the view
                                // keeps the default sizing of the container.
                                if (realWidth!=0 && realHeight!=0){
                                    if (realWidth < realHeight) {
                                        // A portrait image's height scales with its aspect ratio.
                                        // For example, a screen width of 1080 and a 600x900 image
                                        // give 1080 * 900 / 600 = 1620 px.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, screenWidth * realHeight / realWidth);
                                        imageView.setLayoutParams(params);
                                    } else {
                                        // A landscape or square image scales the same way. For
                                        // example, 1080 with a 900x600 image gives 720 px, and
                                        // 1080 with 1080x1080 gives 1080.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, screenWidth * realHeight / realWidth);
                                        imageView.setLayoutParams(params);
                                    }
                                }

                                // CENTER_CROP fills the computed box, cutting off any overflow
                                // instead of leaving blank bands.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // The full image URL is the fixed image host followed by the image
                                // key.
                                ImageLoad.getLoaer(mContext).displayImage("http://shopimage.example/" + item.getImageKey(),
                                        imageView, ImageLoad.options());
                                llImagesCotainer.addView(imageView);
                            }

                            // Only the latest comment is shown here; it is copied field by field
                            // into the AllComments item type so the same comment adapter can
                            // render it.
                            mProductDetailCommentAdapter = new ProductDetailCommentAdapter();
                            mProductDetailCommentAdapter.setContext(GoodDetailActivity.this);
                            mProductDetailCommentAdapter.setIBigPic(new ProductDetailCommentAdapter.IBigPic() {
                                @Override
                                public void gotoBigPic(String url) {
                                    // A tapped comment picture opens BigPicActivity with its URL
                                    // under the key url.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url",url);
                                    gotoActivityWithData(GoodDetailActivity.this,BigPicActivity.class,bundle,false);
                                }
                            });
                            mProductDetailCommentAdapter.setLayoutInflater(LayoutInflater.from(GoodDetailActivity.this));
                            ArrayList<AllComments.DataBean.ContentBean> mComments = new ArrayList<>();
                            AllComments.DataBean.ContentBean data = new AllComments.DataBean.ContentBean();
                            ProductDetail.DataBean.LatestCommentBean item = mData.getLatestComment();
                            data.setUserNickName(item.getUserNickName());
                            data.setContent(item.getContent());
                            data.setCreatedDate(item.getCreatedDate());
                            data.setUserPic(item.getUserPic());
                            data.setLastModifedDate(item.getLastModifedDate());
                            ArrayList<AllComments.DataBean.ContentBean.ImagesBean> images = new ArrayList<>();
                            // Each comment image keeps its URL, size and serial number in the
                            // copied item.
                            for (ProductDetail.DataBean.LatestCommentBean.ImagesBean img : item.getImages()) {
                                AllComments.DataBean.ContentBean.ImagesBean imgData = new AllComments.DataBean.ContentBean.ImagesBean();
                                imgData.setImageUrl(img.getImageUrl());
                                imgData.setHeight(img.getHeight());
                                imgData.setWidth(img.getWidth());
                                imgData.setSerialNum(img.getSerialNum());
                                images.add(imgData);
                            }
                            data.setImages(images);
                            mComments.add(data);
                            mProductDetailCommentAdapter.update(mComments);
                            lvComments.setAdapter(mProductDetailCommentAdapter);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String errorResult) {
                        // A failed fetch closes the page, so none of the handlers that read
                        // mProductDetail can run without data from this path.
                        ShowToast(errorResult);
                        finish();
                    }
                });

        // Raises the title bar above its siblings so the scrolling content is drawn beneath it.
        rlTitle.bringToFront();

    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        finish();
    }
    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        // The shared link is the shop's product page URL followed by the product id, with the
        // share title and description as text.
        mGoodDetailShareWindow.setData(mProductDetail.getData().getShareTitle(), "http://shop.example/#/product/" + mProductDetail.getData().getId(),
                mProductDetail.getData().getDescription());
        mGoodDetailShareWindow.show();
    }
    /**
     * Tells the commit callback which action to resume once a SKU and count are chosen.
     */
    boolean isBuyImmediately = false;//true为立即购买
    boolean isGotoAddCart = false;  //立即加入购物车

    /**
     * Opens order confirmation with the whole product response, the chosen SKU's id, name and
     * price, and skuCount; from_goods 1 marks the page this came from.
     */
    private void doBuyImmediately(){
        Bundle bundle = new Bundle();
        bundle.putInt("from_goods", 1);
        bundle.putSerializable("data", mProductDetail);
        bundle.putString("commoditySkuId", mProductDetail.getData().getSkuList().get(skuPosition).getId());
        bundle.putString("sku_name", mProductDetail.getData().getSkuList().get(skuPosition).getSkuName());
        bundle.putInt("count", skuCount);
        bundle.putDouble("prize", mProductDetail.getData().getSkuList().get(skuPosition).getPrice());
        gotoActivityWithData(this, ConfirmOrder.class, bundle, false);
    }

    @OnClick(R.id.tv_buy)
    public void onTvBuyClicked() {
        // An empty Constants.Token counts as logged out and sends the user to login instead.
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class,false);
            return;
        }
        isBuyImmediately = true;
        isGotoAddCart = false;
        // With nothing chosen yet the chooser opens and commit then calls doBuyImmediately;
        // otherwise the earlier choice is bought directly.
        if (skuCount == 0)
            mGoodDetailCountPopWindow.show();
        else
            doBuyImmediately();
    }
    /**
     * Posts the chosen SKU id and skuCount with the saved token; on success it shows a toast and
     * tells Session a cart item was added.
     */
    void doAddCart(){
        HashMap<String,Object> sendMap = new HashMap<>();
        sendMap.put("commoditySkuId",mProductDetail.getData().getSkuList().get(skuPosition).getId());
        sendMap.put("count",skuCount);
        sendMap.put("token", PreferenceUtils.getString(this, "token"));
        HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/order/shoppingCart/addNewCommoditySku", sendMap,
                new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object httpResult) {
                        try {
                            ShowToast("已加入购物车");
                            Session.getinstance().AddCart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(String errorResult) {
                        ShowToast(errorResult);
                    }
                });
    }
    @OnClick(R.id.tv_add_cart)
    public void onTvAddCartClicked() {
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class,false);
            return;
        }
        // Decides on whether any commit has happened, not on skuCount; after one commit, later
        // taps post the earlier choice without reopening the chooser.
        if (selectSKUs.equals("")) {
            isGotoAddCart = true;
            isBuyImmediately = false;
            mGoodDetailCountPopWindow.show();
        }else
            doAddCart();
    }
    @OnClick(R.id.rl_all_comments)
    public void onViewClicked() {
        // With no comments a toast replaces the navigation.
        if (mProductDetail.getData().getCommentCount() == 0) {
            ShowToast("暂无评论");
            return;
        }
        Bundle b = new Bundle();
        // The product id is passed as a string under the key id.
        b.putString("id", ""+mProductDetail.getData().getId());
        gotoActivityWithData(this, AllCommentsActivity.class, b, false);
    }
    @OnClick(R.id.ll_select_guige_shuliang)
    public void onLlSelectGuizeShuliangClicked() {
        // Clears both flags so a commit from this row only updates the selection and price.
        isBuyImmediately = false;
        isGotoAddCart = false;
        mGoodDetailCountPopWindow.show();
    }
    @OnClick(R.id.ll_param)
    public void onLlParamClicked() {
        mGoodDetailParamsPopWindow.show();
    }
    @OnClick(R.id.ll_avoid)
    public void onLlAvoidClicked() {
        mGoodDetailAvoidPopWindow.show();
    }
    /**
     * Mirrors the favourite icon; set from the fetch result and flipped by onLlAddCollectClicked.
     */
    boolean isCollect = false;
    /**
     * Sends type 1 to mark the product as a favourite and 0 to unmark it; on success Session is
     * told to refresh the user's data.
     */
    private void doCollect(boolean type){
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class,false);
            return;
        }
        HashMap<String,Object> sendMap = new HashMap<>();
        sendMap.put("commodityId",mProductDetail.getData().getId());
        if(type){
            sendMap.put("type", "1");
        }
        else{
            sendMap.put("type", "0");
        }

        HttpRequest.getInstance().doTaskPostToString(this,"https://shop.example:443/commodity/setFavoriteCommodity",sendMap,
                new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        try{
                            Session.getinstance().REFRESH_MY();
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

    public void ontvPhone()
    {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));

        // resolveActivity is null when no app handles the dial intent, and then a toast is shown
        // instead of starting one.
        if (intent.resolveActivity(this.getPackageManager()) != null)
            startActivity(intent); // 系统默认的拨号界面
        else
            ShowToast("打开系统拨号界面异常，请手动拨打客服电话");
    }

    @OnClick(R.id.ll_add_collect)
    public void onLlAddCollectClicked() {
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class, false);
            return;
        }
        // The icon and flag change before the request is sent; a failed request only shows a toast
        // and leaves the new state in place.
        if (isCollect){
            isCollect = false;
            imgCollect.setImageResource(R.drawable.goods_collect);
            doCollect(false);
            try{
                // The local favourites map records the new state by product id and is saved as its
                // string form under the key collections.
                Constants.mCollections.put(mProductDetail.getData().getId(),false);
                PreferenceUtils.setString(this, "collections", Constants.mCollections.toString());
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            imgCollect.setImageResource(R.drawable.goods_collect_have);
            isCollect = true;
            doCollect(true);
            try{
                Constants.mCollections.put(mProductDetail.getData().getId(),true);
                PreferenceUtils.setString(this, "collections", Constants.mCollections.toString());
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ll_goto_shoppingcart)
    public void onLlGotoShoppingCartClicked() {
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class, false);
            return;
        }
        // Opening the cart also needs a login token.
        gotoActivity(this, NewShoppingCartActivity.class, false);
    }

    @OnClick(R.id.tv_48hours)
    public void onTv48hoursClicked() {
    }

    @OnClick(R.id.ll_doctor)
    public void onLlDoctorClicked() {
        if (Constants.Token.equals("")) {
            gotoActivity(this, LoginActivity.class, false);
            return;
        }
        // Builds an order card with the product name, id, price, description, first detail image
        // and product page link; getImages().get(0) needs at least one detail image.
        OrderInfo orderInfo=ContentFactory.createOrderInfo(null);
        orderInfo
                .title(mProductDetail.getData().getProductName())
                .orderTitle(""+mProductDetail.getData().getId())
                .price("￥" + mProductDetail.getData().getPrice())
                .desc(mProductDetail.getData().getDescription())
                .imageUrl("http://shopimage.example/" + mProductDetail.getData().getImages().get(0).getImageKey())
                .itemUrl("http://mshop.example/#/product/"+mProductDetail.getData().getId());

        // The text message carries the product name to the customer-service account in
        // Constants.CECIM_SERVICE, with the order card attached to it.
        Message msg = Message.createTxtSendMessage(
                mProductDetail.getData().getProductName(), Constants.CECIM_SERVICE);

        msg.addContent(orderInfo);

        Message cmdMsg = Message.createSendMessage(Message.Type.CMD);

        // the chat screen is opened whether or not the product message was sent
        ChatClient.getInstance().chatManager().sendMessage(msg, new Callback() {
            @Override
            public void onSuccess() {
                // Both callbacks run the same directory setup and open the chat with the same
                // service account.
                PathUtil.getInstance().initDirs(" /var1/"," /var2/", GoodDetailActivity.this);
                Intent intent = new IntentBuilder(GoodDetailActivity.this).setServiceIMNumber(Constants.CECIM_SERVICE).build();
                startActivity(intent);
            }

            @Override
            public void onError(int i, String s) {
                PathUtil.getInstance().initDirs(" /var1/"," /var2/", GoodDetailActivity.this);
                Intent intent = new IntentBuilder(GoodDetailActivity.this).setServiceIMNumber(Constants.CECIM_SERVICE).build();
                startActivity(intent);
            }

            @Override
            public void onProgress(int i, String s) {

            }

        });

    }
}
