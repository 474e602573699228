/*
 * Shows the full list of sitters. On create it fetches the first page of ten from the server,
 * builds an AllMonthWomanAdapter over the returned content and attaches it to the list view.
 * Tapping a row passes that row's content bean to MonthWomanDetailActivity, serialized under the
 * key "data". The fetched MonthSisters result is kept in a field so the click handler can index
 * into the same list the adapter shows.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.AllMonthWomanAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.vo.MonthSisters;

import java.util.HashMap;

/**
 * 全部育婴师界面
 */
public class AllMonthWomanActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ed_go_to_search)
    EditText edGotoSearch;
    @BindView(R.id.lv_mws)
    ListView lvMws;
    AllMonthWomanAdapter mAllMonthWomanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_month_woman);
        ButterKnife.bind(this);

        // Returning false tells Android the editor action was not consumed, so the editor's
        // default action handling still runs.
        edGotoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // Paging values are sent as strings, page 1 with size 10, so only the first ten sitters
        // are requested and shown.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        HttpRequest.getInstance().doTaskGet(AllMonthWomanActivity.this, "https://shop.mall.example:443/commodity/babysitter/getAllBabySitter", params, MonthSisters.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // An exception while casting or reading the nested data is printed and swallowed,
                // which leaves the list with no adapter and no rows.
                try {
                    mMonthSisters = (MonthSisters) o;
                    mAllMonthWomanAdapter = new AllMonthWomanAdapter();
                    mAllMonthWomanAdapter.setLayoutInflater(getLayoutInflater());
                    mAllMonthWomanAdapter.update(mMonthSisters.getData().getContent());
                    lvMws.setAdapter(mAllMonthWomanAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
            }
        });


        // The list has no rows until onSuccess sets the adapter, so a click can only arrive after
        // mMonthSisters is assigned. The position then indexes the same content list the adapter
        // was given.
        lvMws.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mMonthSisters.getData().getContent().get(position));
                gotoActivityWithData(AllMonthWomanActivity.this, MonthWomanDetailActivity.class, bundle, false);
            }
        });
    }
    MonthSisters mMonthSisters;

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
