/*
 * Shows a two-pane category browser, with category names on the left and subcategory images on the
 * right. init fetches the category list once, and onSuccess fills leftData and rightData and
 * builds both adapters with the first category selected. A left click marks that row as selected,
 * refills the right list from that category and records its index in rightPosition. A right click
 * then opens CategoryInsideActivity with the subcategory id, found through that index.
 * Pull-to-refresh only closes its indicator after 700 ms and reloads nothing.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.category.CategoryInsideActivity;
import com.cyvatra.youchi.adapter.CategoryImgAdapter;
import com.cyvatra.youchi.adapter.OneTextAdapter;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.AllCategories;
import com.cyvatra.youchi.vo.OneTextBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * One entry per category, in server order, so a row position is also an index into
     * mAllCategories.getData().
     */
    ArrayList<OneTextBean> leftData = new ArrayList<>();
    ArrayList<String> rightData = new ArrayList<>();//存储底部所有图片的url

    ListView lvLeft;
    ListView lvRight;
    PullToRefreshView layout_refresh;

    OneTextAdapter mOneTextAdapter;
    CategoryImgAdapter mCategoryImgAdapter;

    AllCategories mAllCategories;
    /**
     * Starts at 0, which matches the first category that onSuccess selects by default.
     */
    int rightPosition;//存储当前左侧点击选中的position

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_tab;
    }

    @Override
    protected void init() {
        // Both lists have no adapter until onSuccess runs, so no item clicks can arrive before
        // mAllCategories and the adapters are assigned.
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        requestNetData();
        setOnItemClickListener();
    }

    /**
     * 设置listview的点击事件
     */
    private void setOnItemClickListener() {
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                rightPosition = position;
                // rightData is the same list handed to the adapter, so it is cleared and refilled
                // in place before update.
                rightData.clear();
                // Single selection: every flag is cleared, then only the clicked row is set.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // rightPosition picks the category and position picks the subcategory within it;
                // for example, left row 2 and right row 0 give the first subcategory of the third
                // category.
                bundle.putString("categoryId", mAllCategories.getData().get(rightPosition).getSubCategories().get(position).getId());
                gotoActivityWithData(getActivity(), CategoryInsideActivity.class, bundle, false);
            }
        });
    }

    private void requestNetData() {
        HashMap<String, Object> map = new HashMap<>();
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://api.storefront.example:443/commodity/getCategoryList", map, AllCategories.class, new HttpRequest.OnResult() {

            @Override
            public void onSuccess(Object obj) {
                mAllCategories = (AllCategories) obj;
                // A null result returns at once and leaves both lists as they were.
                if (mAllCategories == null) {
                    return;
                }
                try {
                    List<AllCategories.DataBean> cateList = mAllCategories.getData();
                    // A null cateList makes the loop below throw, and the catch leaves the lists
                    // unbound; an empty list with empty leftData makes get(0) throw the same way.
                    if (cateList != null && cateList.size() > 0) {
                        leftData.clear();
                    }
                    for (int i = 0; i < cateList.size(); i++) {
                        OneTextBean b = new OneTextBean();
                        b.name = cateList.get(i).getCategoryName();
                        leftData.add(b);
                    }
                    leftData.get(0).isSelected = true;//默认第一个选中
                    mOneTextAdapter = new OneTextAdapter();
                    mOneTextAdapter.setLayoutInflater(LayoutInflater.from(getActivity()));
                    mOneTextAdapter.update(leftData);
                    lvLeft.setAdapter(mOneTextAdapter);

                    List<AllCategories.DataBean.SubCategoriesBean> subCateList = cateList.get(0).getSubCategories();
                    if (subCateList != null && subCateList.size() > 0) {
                        rightData.clear();
                    }
                    for (int i = 0; i < subCateList.size(); i++) {
                        rightData.add(subCateList.get(i).getImageKey());
                    }
                    mCategoryImgAdapter = new CategoryImgAdapter();
                    // The first subcategory's image size sets the row size for every image in the
                    // right list; a first category without subcategories keeps the adapter's size.
                    int width = subCateList.size() > 0 ? subCateList.get(0).getImageWidth() : 0;
                    int height = subCateList.size() > 0 ? subCateList.get(0).getImageHeight() : 0;
                    if (width != 0) {
                        // The width is 22/32 of the screen minus 10, and the height keeps the
                        // image's aspect ratio in integer math; for a screen 1080 wide, 1080*22/32
                        // = 742, minus 10 gives 732, and a 300x150 image gives 732*150/300 = 366.
                        mCategoryImgAdapter.setWidthHeight(mScreenWidth * 22 / 32-10, (mScreenWidth * 22 / 32-10) * height / width);
                    }
                    mCategoryImgAdapter.setLayoutInflater(LayoutInflater.from(getActivity()));
                    mCategoryImgAdapter.update(rightData);
                    lvRight.setAdapter(mCategoryImgAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                ShowToast(message);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Nothing is reloaded; the footer indicator is simply dismissed 700 ms later.
        layout_refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                layout_refresh.onFooterRefreshComplete();
            }
        }, 700);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same as the footer: no request, only the header indicator closed after 700 ms.
        layout_refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                layout_refresh.onHeaderRefreshComplete();
            }
        }, 700);
    }
}
