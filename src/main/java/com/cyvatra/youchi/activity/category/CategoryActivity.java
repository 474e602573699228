/*
 * Shows a two-column category browser: one GET request loads all categories, the left list shows
 * their names and the right list shows the image keys of the selected category's subcategories.
 * The response is kept in mAllCategories, and both click handlers index into it, so they depend on
 * onSuccess having run first. Tapping a left row rebuilds rightData from that category and stores
 * its index in rightPosition. The right list uses rightPosition to find the subcategory id that it
 * passes to CategoryInsideActivity. Pull-to-refresh gestures only end the refresh indicator after
 * a delay and reload nothing.
 */
package com.cyvatra.youchi.activity.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.CategoryImgAdapter;
import com.cyvatra.youchi.adapter.OneTextAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.AllCategories;
import com.cyvatra.youchi.vo.OneTextBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * One row model per category, in server order, so a row index is also an index into
     * mAllCategories.getData().
     */
    ArrayList<OneTextBean> leftData = new ArrayList<>();
    @BindView(R.id.lv_right)
    ListView lvRight;

    OneTextAdapter mOneTextAdapter;
    CategoryImgAdapter mCategoryImgAdapter;
    ArrayList<String> rightData = new ArrayList<>();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;

    AllCategories mAllCategories;
    /**
     * Index of the category whose subcategories fill the right list; it stays 0 until a left row
     * is tapped, which matches the first category shown at load.
     */
    int rightPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        tvTitle.setText("示例商店");

        init();
    }

    private void init() {
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);

        HashMap<String, Object> param = new HashMap<>();

        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/commodity/getCategoryList", param, AllCategories.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object data) {
                mAllCategories = (AllCategories) data;
                // Any failure in this block is caught and printed, leaving both lists without
                // adapters; an empty category list, for example, makes get(0) throw.
                try {
                    for (int i = 0; i < mAllCategories.getData().size(); i++) {
                        OneTextBean bean = new OneTextBean();
                        bean.name = mAllCategories.getData().get(i).getCategoryName();
                        leftData.add(bean);
                    }
                    // The first category starts selected because the right list is filled from it
                    // below.
                    leftData.get(0).isSelected = true;

                    for (int i = 0; i < mAllCategories.getData().get(0).getSubCategories().size(); i++) {
                        rightData.add(mAllCategories.getData().get(0).getSubCategories().get(i).getImageKey());
                    }

                    mOneTextAdapter = new OneTextAdapter();
                    mOneTextAdapter.setLayoutInflater(LayoutInflater.from(CategoryActivity.this));
                    mOneTextAdapter.update(leftData);
                    lvLeft.setAdapter(mOneTextAdapter);

                    mCategoryImgAdapter = new CategoryImgAdapter();
                    int imageWidth = mAllCategories.getData().get(0).getImageWidth();
                    int imageHeight = mAllCategories.getData().get(0).getImageHeight();
                    // scale the images to the right column width, keeping the aspect ratio
                    if (imageWidth != 0) {
                        // Integer math, multiplying before dividing: with mScreenWidth 1080,
                        // 1080*22/32 is 742, and minus 10 gives 732; for a 300 by 200 image the
                        // height is 732*200/300 = 488. When imageWidth is 0, setWidthHeight is not
                        // called, so the division never runs.
                        mCategoryImgAdapter.setWidthHeight(mScreenWidth * 22 / 32 - 10, (mScreenWidth * 22 / 32 - 10) * imageHeight / imageWidth);
                    }
                    mCategoryImgAdapter.setLayoutInflater(LayoutInflater.from(CategoryActivity.this));
                    mCategoryImgAdapter.update(rightData);
                    lvRight.setAdapter(mCategoryImgAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String reason) {
                ShowToast(reason);
            }
        });

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightPosition = position;
                // The same list is emptied, refilled in place and then handed to the adapter
                // again.
                rightData.clear();
                // Clearing every flag first keeps exactly one row marked selected.
                for (int i = 0; i < leftData.size(); i++) {
                    leftData.get(i).isSelected = false;
                }
                leftData.get(position).isSelected = true;
                mOneTextAdapter.notifyDataSetChanged();
                for (int i = 0; i < mAllCategories.getData().get(position).getSubCategories().size(); i++) {
                    rightData.add(mAllCategories.getData().get(position).getSubCategories().get(i).getImageKey());
                }
                mCategoryImgAdapter.update(rightData);
                mCategoryImgAdapter.notifyDataSetChanged();
            }
        });


        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position counts rows in the right list, so the subcategory is taken from the
                // category at rightPosition.
                bundle.putString("categoryId", mAllCategories.getData().get(rightPosition).getSubCategories().get(position).getId());
                gotoActivityWithData(CategoryActivity.this, CategoryInsideActivity.class, bundle, false);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Nothing is reloaded; the 1200 ms delay only keeps the footer indicator visible before it
        // is dismissed.
        layout_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_refresh.onFooterRefreshComplete();
            }
        }, 1200);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same as the footer: the header indicator is dismissed after 1200 ms with no new request.
        layout_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_refresh.onHeaderRefreshComplete();
            }
        }, 1200);
    }
}
