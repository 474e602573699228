/*
 * Searches places by keyword and returns the chosen place's coordinates to the caller. The
 * keyboard's search action sends the text to the Tencent map suggestion web service. The "data"
 * array from the JSON reply replaces datalist, which feeds the list adapter. Tapping a row reads
 * that row's "location" into the result intent and finishes. datalist is shared by the response
 * callback and the click listener, so list positions match its indices.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.SearchLocationAdapter;
import com.cyvatra.youchi.adapter.category.SearchHistoryAdapter;
import com.cyvatra.youchi.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationActivity extends BaseActivity {
    EditText edGotoSearch;
    TextView tvCancel;
    ImageView img_back;
    ListView lv;
    FrameLayout ll_nodata;
    SearchResultObject mSearchResultObject = new SearchResultObject();
    TencentSearch tencentSearch = new TencentSearch(SearchLocationActivity.this);
    SearchLocationAdapter mSearchLocationAdapter = new SearchLocationAdapter();
    SearchHistoryAdapter historyAdapter;
    /**
     * Current result rows: cleared and refilled on each successful search, read by position when a
     * row is tapped.
     */
    ArrayList<JSONObject> datalist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);

        // The adapter needs an inflater before it can build rows, so this is set before any search
        // can fill it.
        mSearchLocationAdapter.setLayoutInflater(getLayoutInflater());
            edGotoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the keyboard's search action is handled; other actions return false so
                    // the default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        requestSearch(textView.getText().toString());
                        InputMethodManager imm = (InputMethodManager) edGotoSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard once the query has been sent.
                        imm.hideSoftInputFromWindow(SearchLocationActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                    return false;
                }
            });
    }
    private void requestSearch(final String text){
        // Only an exactly empty string is skipped; text of spaces alone is still sent.
        if(text.equals("")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", "" + text);
        params.put("region", "");
        params.put("region_fix", "1");
        params.put("key", "YOUR_TENCENT_MAP_KEY");
        HttpRequest.getInstance().doWxGetToString(SearchLocationActivity.this, "http://apis.map.qq.com/ws/place/v1/suggestion", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(final Object result) {
                Showlog("onsuccess");
                try {
                    // Json解析
                    JSONObject rootlObj = new JSONObject((String) result);
                    //        取数组
                    JSONArray jsonArray = rootlObj.getJSONArray("data");
                    // Clearing comes after the "data" lookup, so a reply without "data" throws
                    // first and leaves the old list in place; an empty array empties the list.
                    datalist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        datalist.add(obj);
                    }
                    // Attaching the adapter here means the list shows nothing until the first
                    // successful reply.
                    lv.setAdapter(mSearchLocationAdapter);
                    mSearchLocationAdapter.update(datalist);
                    mSearchLocationAdapter.notifyDataSetChanged();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String string) {
                ShowToast(string);
            }
        });
        // Set on every search call, before the reply arrives, and replaces the previous listener;
        // it reads datalist at tap time, so it always uses the latest results.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent intent = new Intent();
                try {
                    JSONObject obj = datalist.get(position).getJSONObject("location");
                    intent.putExtra("lat", obj.getDouble("lat"));
                    intent.putExtra("lng",  obj.getDouble("lng"));
                    // The caller receives result code 4 with "lat" and "lng" as double extras.
                    setResult(4, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void onimg_back(){
        finish();
    }
    public void onTvCancelClicked() {
        finish();
    }
}
