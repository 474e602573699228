/*
 * Loads a single page of up to 30 announcements with the saved token, shows them in a list, and
 * opens a screen that depends on each message. The adapter is created with the activity, but it is
 * set on the list only after the request succeeds. Each adapter callback reads the message at the
 * given position from mMessages and passes its actionValue to one of four screens: a web page, a
 * product detail, a category or a search.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.category.CategoryInsideActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.adapter.SysMessageAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.Messages;

import java.util.HashMap;

public class SysMessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Created at construction so the click callback can be attached before any data arrives.
     */
    SysMessageAdapter adapter = new SysMessageAdapter();
    /**
     * Null until the request succeeds; list items, and with them the callbacks that read this
     * field, exist only after that.
     */
    Messages mMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message);
        ButterKnife.bind(this);
        tvTitle.setText("公告");
        HashMap<String, Object> mHashMap = new HashMap<>();
        // Only page 1 is ever requested, with no paging beyond these 30 entries.
        mHashMap.put("pageNo", "1");
        mHashMap.put("pageSize", "30");
        mHashMap.put("token", PreferenceUtils.getString(this, "token"));
        HttpRequest.getInstance().doTaskPost(this, "https://shop.example:443/user/msg/messageList", mHashMap,
                Messages.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            mMessages = (Messages) result;
                            // The inflater and data are set before the adapter is attached, so the
                            // list's first draw already has content.
                            adapter.setLayoutInflater(getLayoutInflater());
                            adapter.update(mMessages.getData().getContent());
                            listview.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String faileInfo) {
                        ShowToast(faileInfo);
                    }
                });

        // Each method gets a list position and hands that message's actionValue to a different
        // screen; the adapter decides which method a given message triggers.
        adapter.setISysMessage(new SysMessageAdapter.ISysMessage() {
            @Override
            public void gotoWV(int position) {
                Bundle bundle = new Bundle();
                // actionValue is used here as the page URL.
                bundle.putString("pageUrl", mMessages.getData().getContent().get(position).getActionValue());
                gotoActivityWithData(SysMessageActivity.this, WebViewActivity.class, bundle, false);
            }

            @Override
            public void gotoGoodDetail(int position) {
                Bundle bundle = new Bundle();
                // The same field carries a product id in this case.
                bundle.putString("commodityId", mMessages.getData().getContent().get(position).getActionValue());
                gotoActivityWithData(SysMessageActivity.this, GoodDetailActivity.class, bundle, false);
            }

            @Override
            public void gotoCategoryInside(int position) {
                Bundle bundle = new Bundle();
                // Here it carries a category id.
                bundle.putString("categoryId", mMessages.getData().getContent().get(position).getActionValue());
                gotoActivityWithData(SysMessageActivity.this, CategoryInsideActivity.class, bundle, false);
            }

            @Override
            public void gotoSearch(int position) {
                Bundle bundle = new Bundle();
                // Here it carries the search keyword.
                bundle.putString("keyword", mMessages.getData().getContent().get(position).getActionValue());
                gotoActivityWithData(SysMessageActivity.this, SearchActivity.class, bundle, false);
            }
        });

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
