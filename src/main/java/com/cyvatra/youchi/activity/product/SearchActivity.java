/*
 * Runs the product search screen, which has a keyword box, a tag cloud of past keywords and a
 * result list. Past keywords are stored in preferences under "history" as a JSON array string. A
 * search can start from the keyboard's search action, from a tapped history tag, or from a
 * "keyword" extra in the launching intent. Each of these calls requestSearch, which sends the box
 * text to the search endpoint and rebuilds the list from the response. Only the keyboard path adds
 * to the stored history, and duplicates are removed only when the tags are displayed, not when
 * they are saved.
 */
package com.cyvatra.youchi.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.category.SearchHistoryAdapter;
import com.cyvatra.youchi.adapter.product.SearchResultAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.InputMethodUtils;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.SearchGoods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseActivity  implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    /**
     * View fields are filled by ButterKnife.bind through SearchActivity_ViewBinding and are null
     * until that call in onCreate.
     */
    EditText edGotoSearch;
    TextView tvCancel;
    ImageView imgDeleteHis;
    LabelsView v_tags;
    LinearLayout llHistory;
    ImageView img_back;
    ListView lvProducts;
    PullToRefreshView layoutRefresh;
    RelativeLayout ll_nodata;

    SearchHistoryAdapter historyAdapter;
    SearchResultAdapter mSearchResultAdapter;
    SearchGoods mSearchGoods;

    /**
     * Sent as pageNo, and nothing here changes it, so every search asks for the first page of ten
     * results.
     */
    int page = 1;
    int type = 0;
    int asc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before the listener calls below, because layoutRefresh and the other
        // views are null until then.
        ButterKnife.bind(this);
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);


        // An empty stored string means there is no history yet, so the whole history block is
        // hidden instead of showing an empty tag cloud.
        if (!PreferenceUtils.getString(this, "history", "").equals("")) {
            try {
                JSONArray localArray = new JSONArray(PreferenceUtils.getString(this, "history"));

                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < localArray.length(); i++) {
                    arrayList.add((String) localArray.get(i));
                }
                // The stored array can hold repeats, so it is passed through getSingle first; for
                // example ["tea","rice","tea"] shows two tags, tea then rice.
                v_tags.setLabels(getSingle(arrayList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            llHistory.setVisibility(View.GONE);
        }

        edGotoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search reads the box text before the history is updated, and that same
                    // raw text is then appended every time, even if it is empty or already stored.
                    requestSearch();

                    String local = PreferenceUtils.getString(SearchActivity.this, "history", "");
                    try{
                        JSONArray jsonArray;
                        if (local.equals("")) {
                            jsonArray = new JSONArray();
                        }else {
                            jsonArray = new JSONArray(local);
                        }
                        jsonArray.put(edGotoSearch.getText().toString());
                        PreferenceUtils.setString(SearchActivity.this, "history", jsonArray.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) edGotoSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Returning true consumes the search action so the keyboard does not also
                    // handle it; any other action returns false and passes through.
                    return true;
                }
                return false;
            }
        });
        v_tags.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String str, int position) {
                // A tapped tag is copied into the box and searched, but it is not appended to the
                // history again, because only the keyboard path writes to it.
                edGotoSearch.setText(str);
                requestSearch();
            }
        });
        // A launching intent can supply a keyword, which fills the box, places the cursor after
        // its last character and searches at once.
        if (getIntent().hasExtra("keyword")) {
            String keyword = getIntent().getStringExtra("keyword");
            if (keyword != null) {
                edGotoSearch.setText(keyword);
                edGotoSearch.setSelection(keyword.length());
                requestSearch();
            }
        }
    }

    // Removes duplicates, keeping the order of first occurrence
    public ArrayList getSingle(ArrayList list) {
        // Uses contains on the growing list, so each element is compared with every item already
        // kept, and the first occurrence decides the order.
        ArrayList tempList = new ArrayList();
        for (Object obj : list) {
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        return tempList;
    }

    /**
     * Builds the query from the current box text, the page field and a fixed page size of "10",
     * then installs the click handler that opens the detail screen for a result.
     */
    private void requestSearch() {
        HashMap param = new HashMap<>();
        param.put("keyword", edGotoSearch.getText().toString());
        param.put("pageNo", page + "");
        param.put("pageSize", "10");

        HttpRequest.getInstance().doTaskGet(this, "https://shop.shopapp.example:443/commodity/search/default", param, SearchGoods.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    mSearchGoods = (SearchGoods) obj;

                        // A non-empty result hides both the history block and its tags; an empty
                        // result leaves them visible beneath the no-data view.
                        if (mSearchGoods.getData().getContent().size()!= 0) {
                            llHistory.setVisibility(View.GONE);
                            v_tags.setVisibility(View.GONE);
                        }

                    // A fresh adapter is created for every response, so a new search replaces the
                    // list instead of appending to it.
                    mSearchResultAdapter = new SearchResultAdapter();
                    mSearchResultAdapter.setLayoutInflater(getLayoutInflater());
                    mSearchResultAdapter.update(mSearchGoods.getData().getContent());
                    lvProducts.setAdapter(mSearchResultAdapter);
                    // Exactly one of the no-data panel and the result list is visible after each
                    // successful response.
                    if (mSearchGoods.getData().getContent() == null || mSearchGoods.getData().getContent().size() == 0) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        lvProducts.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        lvProducts.setVisibility(View.VISIBLE);
                    }
                    InputMethodManager imm = (InputMethodManager) edGotoSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                SearchActivity.this.ShowToast(msg);
            }

        });
        // The listener is reset on every search, and it reads mSearchGoods at click time, so a tap
        // always indexes into the latest response's content by list position.
        lvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("commodityId", mSearchGoods.getData().getContent().get(position).getId());
                gotoActivityWithData(SearchActivity.this,
                        GoodDetailActivity.class, bundle, false);

            }
        });

    }

    /**
     * Both the cancel text and the back image call this method through the binding class.
     */
    public void onBack(View v) {
        // A shown keyboard is only hidden; otherwise (none shown, or no input active) the screen closes.
        if (!InputMethodUtils.isActive(this) || !InputMethodUtils.hideSoftInput(this)) {
            edGotoSearch.setFocusable(false);
            Session.getinstance().homeUpdateStateBar();
            finish();
        }

    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Both refresh gestures end immediately without loading anything, so pulling the list
        // never fetches more pages.
        layoutRefresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        layoutRefresh.onHeaderRefreshComplete();
    }

    public void onImgDeleteHisClicked() {
        // The next search starts a new history.
        PreferenceUtils.setString(this, "history", "");
        // Only the block is hidden; the tags already set stay in the view, and the block is not
        // shown again in the code here until the screen is recreated.
        llHistory.setVisibility(View.GONE);
    }

}
