/*
 * Shows courier tracking for an order. It fetches the order detail by the "id" extra and the
 * stored token, then fills a header and a tracking list from the order's first express entry. With
 * no express entries it shows a no-data panel instead. Any exception inside the success handler
 * falls into the catch, which shows the no-data panel and still tries to fill the header from the
 * first entry.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.order.ExpressTrackAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.OrderDetail;

import java.util.HashMap;

public class ExpressTrackActivity extends BaseActivity {

  TextView tvBack;
  TextView tvTitle;
  TextView expressCompanyTv;
  TextView expressNumberTv;
  ListView traceRv;
  FrameLayout ll_nodata;
  RelativeLayout rl_express_title;
  /**
   * This holds the parsed response, which the catch block reads again.
   */
  OrderDetail mOrderDetail;
  ExpressTrackAdapter mExpressTrackAdapter;
  String id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_express_track);
    ButterKnife.bind(this);
    tvTitle.setText("物流详情");
    Intent intent = getIntent();
    id = intent.getStringExtra("id");
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", id);
    params.put("token", PreferenceUtils.getString(this, "token"));
    // doTaskGet is given OrderDetail.class and passes the parsed object to onSuccess.
    HttpRequest.getInstance().doTaskGet(this, "https://shop.store.example:443/order/getOrderDetailById", params, OrderDetail.class, new HttpRequest.OnResult() {
      @Override
      public void onSuccess(Object object) {
        try {
          mOrderDetail = (OrderDetail) object;
          mExpressTrackAdapter = new ExpressTrackAdapter();
          mExpressTrackAdapter.setLayoutInflater(getLayoutInflater());
          // Only the first express entry is shown; any later entries are ignored.
          if (mOrderDetail.getData().getOrderExpressList().size() > 0) {
            // If the first entry has no tracking data, the call throws and control goes to the
            // catch. There the header is still filled from that same entry.
            mExpressTrackAdapter.update(mOrderDetail.getData().getOrderExpressList().get(0).getExpressTrack().getData());
            traceRv.setAdapter(mExpressTrackAdapter);
            expressCompanyTv.setText(mOrderDetail.getData().getOrderExpressList().get(0).getExpressCompany());
            expressNumberTv.setText("单号:"+mOrderDetail.getData().getOrderExpressList().get(0).getExpressOrderNo());
            ll_nodata.setVisibility(View.GONE);
            rl_express_title.setVisibility(View.VISIBLE);
            traceRv.setVisibility(View.VISIBLE);
          }else{
            ll_nodata.setVisibility(View.VISIBLE);
            rl_express_title.setVisibility(View.GONE);
            traceRv.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Here the no-data panel is shown and the tracking list hidden. The header with company
          // and number is filled and shown only when the order has an express entry.
          ll_nodata.setVisibility(View.VISIBLE);
          traceRv.setVisibility(View.GONE);
          // Without data or an express list, the header stays hidden and nothing more is filled.
          if (mOrderDetail.getData() == null || mOrderDetail.getData().getOrderExpressList() == null) {
            rl_express_title.setVisibility(View.GONE);
            return;
          }

          expressCompanyTv.setText(mOrderDetail.getData().getOrderExpressList().get(0).getExpressCompany());
          expressNumberTv.setText("单号:"+mOrderDetail.getData().getOrderExpressList().get(0).getExpressOrderNo());
          rl_express_title.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onFail(String info) {
        ShowToast(info);
      }
    });
  }


  /**
   * Closes the screen and returns to the caller.
   */
  public void onViewClicked() {
    finish();
  }

}
