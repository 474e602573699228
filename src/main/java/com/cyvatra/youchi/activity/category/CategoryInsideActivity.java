/*
 * Lists the products of one subcategory, whose id arrives as the "categoryId" intent extra, and
 * lets the user re-sort them with three tabs. Each tab handler sets type, flips the shared asc
 * flag and updates the tab underline, text colour and arrow images. It then calls request(), which
 * sends type, asc, pageNo and pageSize to the server and replaces the adapter's contents with the
 * returned page. A tapped row opens GoodDetailActivity with that product's id. The view fields and
 * click handlers are wired by CategoryInsideActivity_ViewBinding, so the fields can be used only
 * after ButterKnife.bind in onCreate.
 */
package com.cyvatra.youchi.activity.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.category.CategoryInsideAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.SubCategoryListBean;

import java.util.HashMap;

public class CategoryInsideActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    // views are bound by CategoryInsideActivity_ViewBinding
    TextView tvBack;
    TextView tvTitle;
    RelativeLayout rlTitle;
    ImageView imgSellUp;
    ImageView imgSellDown;
    RelativeLayout rlSellCtrl;
    ImageView imgPrizeUp;
    ImageView imgPrizeDown;
    RelativeLayout rlPrizeCtrl;
    ImageView imgNewUp;
    ImageView imgNewDown;
    RelativeLayout rlNewCtrl;
    ListView lvProducts;
    View v_1;
    View v_2;
    View v_3;
    LinearLayout ll_tab1;
    LinearLayout ll_tab2;
    LinearLayout ll_tab3;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    LinearLayout ll_nodata;
    PullToRefreshView layoutRefresh;

    CategoryInsideAdapter mCategoryInsideAdapter;
    SubCategoryListBean mSubCategoryListBean;
    /**
     * Page number sent with every request; nothing here changes it, so each request asks for page
     * 1 with 10 items.
     */
    int page = 1;
    /**
     * Sort key sent to the server: onRlSellCtrlClicked sets 1, onRlPrizeCtrlClicked 2 and
     * onRlNewCtrlClicked 0, and 0 is also what the first request sends.
     */
    int type = 0;
    /**
     * Sort direction flag, 0 or 1, shared by all three tabs, and each tab tap flips it. Starting
     * from 0, a tap on ll_tab1 sends 1, and a following tap on ll_tab2 sends 0.
     */
    int asc = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_inside);
        ButterKnife.bind(this);
        tvTitle.setText("示例商店");

        // Starting look: the first tab is underlined and tinted, and the other two are plain.
        v_1.setVisibility(View.VISIBLE);
        v_2.setVisibility(View.INVISIBLE);
        v_3.setVisibility(View.INVISIBLE);

        // Only imgNewUp shows until onRlNewCtrlClicked sets the arrows.
        imgNewDown.setVisibility(View.GONE);

        tv_1.setTextColor(Color.parseColor("#be8f59"));
        tv_2.setTextColor(Color.parseColor("#000000"));
        tv_3.setTextColor(Color.parseColor("#000000"));
        init();
    }

    private void init() {
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);

        mCategoryInsideAdapter = new CategoryInsideAdapter();
        mCategoryInsideAdapter.setLayoutInflater(getLayoutInflater());
        mCategoryInsideAdapter.setICategoryInsideAdapter(new CategoryInsideAdapter.ICategoryInsideAdapter() {
            @Override
            public void addCart(int position) {

            }
        });
        // The first load uses the field defaults: type 0, asc 0, page 1.
        request();
    }

    public void request() {
        HashMap<String, Object> param = new HashMap<>();
        // If the extra is missing, the string concatenation sends the text "null".
        param.put("subCategoryId", "" + getIntent().getStringExtra("categoryId"));
        param.put("type", "" + type);
        param.put("asc", "" + asc);
        param.put("pageNo", "" + page);
        param.put("pageSize", "10");
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/commodity/getCommodityListBySubCategoryId", param, SubCategoryListBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object data) {
                try {
                    mSubCategoryListBean = new SubCategoryListBean();
                    mSubCategoryListBean = (SubCategoryListBean) data;
                    // Each response replaces the adapter's rows rather than appending to them, and
                    // the adapter is set on the list again.
                    mCategoryInsideAdapter.update(mSubCategoryListBean.getData().getContent());
                    lvProducts.setAdapter(mCategoryInsideAdapter);
                    // An empty page hides the pull-to-refresh layout and shows the no-data view; a
                    // non-empty page does the reverse.
                    if (mSubCategoryListBean.getData().getContent().size() == 0) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        layoutRefresh.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        layoutRefresh.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String reason) {
                ShowToast(reason);
            }
        });

        // Reads the adapter's list at click time, so positions map to the rows shown.
        lvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("commodityId", mCategoryInsideAdapter.getData().get(position).getId());
                gotoActivityWithData(CategoryInsideActivity.this, GoodDetailActivity.class, bundle, false);
            }
        });
    }

    public void onTvBackClicked() {
        finish();
    }

    /**
     * Bound to ll_tab1 clicks. It leaves the visibility of imgNewUp and imgNewDown unchanged and
     * only swaps their images back to the unselected pair.
     */
    public void onRlSellCtrlClicked() {
        type = 1;
        if (asc == 0) {
            asc = 1;
        } else {
            asc = 0;
        }
        v_1.setVisibility(View.VISIBLE);
        v_2.setVisibility(View.INVISIBLE);
        v_3.setVisibility(View.INVISIBLE);

        tv_1.setTextColor(Color.parseColor("#be8f59"));
        tv_2.setTextColor(Color.parseColor("#000000"));
        tv_3.setTextColor(Color.parseColor("#000000"));

        imgNewUp.setImageResource(R.drawable.order_inverted);
        imgNewDown.setImageResource(R.drawable.order_in);

        request();
    }


    public void onRlPrizeCtrlClicked() {
        type = 2;
        if (asc == 0) {
            asc = 1;
        } else {
            asc = 0;
        }
        v_1.setVisibility(View.INVISIBLE);
        v_2.setVisibility(View.VISIBLE);
        v_3.setVisibility(View.INVISIBLE);

        tv_1.setTextColor(Color.parseColor("#000000"));
        tv_2.setTextColor(Color.parseColor("#be8f59"));
        tv_3.setTextColor(Color.parseColor("#000000"));


        imgNewUp.setImageResource(R.drawable.order_inverted);
        imgNewDown.setImageResource(R.drawable.order_in);

        request();
    }

    /**
     * The visible arrow follows the new direction: asc 1 shows imgNewUp and asc 0 shows
     * imgNewDown, and both get the selected images.
     */
    public void onRlNewCtrlClicked() {
        type = 0;
        if (asc == 0) {
            asc = 1;
            imgNewUp.setVisibility(View.VISIBLE);
            imgNewDown.setVisibility(View.GONE);
        } else {
            imgNewUp.setVisibility(View.GONE);
            imgNewDown.setVisibility(View.VISIBLE);
            asc = 0;
        }
        v_1.setVisibility(View.INVISIBLE);
        v_2.setVisibility(View.INVISIBLE);
        v_3.setVisibility(View.VISIBLE);

        imgNewUp.setImageResource(R.drawable.order_inverted_selected);
        imgNewDown.setImageResource(R.drawable.order_in_selected);

        tv_1.setTextColor(Color.parseColor("#000000"));
        tv_2.setTextColor(Color.parseColor("#000000"));
        tv_3.setTextColor(Color.parseColor("#be8f59"));
        request();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Both refresh gestures end at once without requesting any data.
        layoutRefresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        layoutRefresh.onHeaderRefreshComplete();
    }

}
