/*
 * Lets the user enter a courier company and tracking number for a refund order and posts them to
 * the server. The request also carries the order id from the launching intent's "id" extra and the
 * stored token. On success it asks Session to refresh refund orders, returns result code 5 and
 * closes. On failure it shows the server's message.
 */
package com.cyvatra.youchi.activity.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.HashMap;

/**
 * 功能：退货
 */
public class EditExpressActivity extends BaseActivity {

  /**
   * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
   */
  TextView tvBack;
  TextView tvTitle;
  TextView tvCommit;
  EditText tvCompany;
  EditText tvExpNo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_express);
    ButterKnife.bind(this);
    tvTitle.setText("填写物流");
  }

  public void onTvBackClicked() {
    finish();
  }

  public void onTvCommitClicked() {

    // Both fields must be non-empty. There is no trim, so text made only of spaces passes this
    // check.
    if (!tvCompany.getText().toString().equals("")&&!tvExpNo.getText().toString().equals("") ) {

      HashMap<String, Object> params = new HashMap<>();
      // Concatenating with "" turns a missing "id" extra into the text "null" rather than a null
      // value.
      params.put("refundOrderId", getIntent().getStringExtra("id")+"");
      params.put("expressCompany", tvCompany.getText().toString()+"");
      params.put("expressOrderNo", tvExpNo.getText().toString()+"");
      params.put("token", PreferenceUtils.getString(this, "token"));
      HttpRequest.getInstance().doTaskPostToString(this,
          "https://shop.store.example:443/order/saveRefundExpressInfo",
          params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object object) {
              try {
                ShowToast("提交成功");
                Session.getinstance().refreshRefundOrders();
                // Result code 5 tells the calling screen that express info was saved.
                setResult(5);
                finish();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onFail(String info) {
              ShowToast(info);
            }
          });
    } else {
      ShowToast( "请完善信息");
    }
  }

}
