/*
 * Builds an after-sale refund request from the JSON passed in the intent's "json" extra, adds a
 * reason and up to two photos, and posts it to the server. Each photo is chosen in
 * SelectPhotoActivity and uploaded to OSS on a background task under a random key. Its pixel size
 * is then read from the file and stored with the key for its slot. A Handler brings the finished
 * upload back to the main thread, where the slot's flag is set and notifyView redraws the two
 * slots. On commit, only slots whose flag is set go into the "images" array.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.my.SelectPhotoActivity;
import com.cyvatra.youchi.net.AnsycTaskHandler;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.LoadingUtil;
import com.cyvatra.youchi.util.OSSUtil;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：退货
 */
public class EditRefundActivity extends BaseActivity {

  /**
   * These are the request codes for the two photo slots, matched again in onActivityResult.
   */
  public static final int TO_SELECT_PHOTO1 = 3;
  public static final int TO_SELECT_PHOTO2 = 4;

  TextView tvBack;
  TextView tvTitle;
  EditText etReason;
  ImageView imgComment1;
  ImageView imgComment1Small;
  ImageView imgComment1Delete;
  ImageView imgComment2;
  ImageView imgComment2Small;
  ImageView imgComment2Delete;
  TextView tvCommit;
  FrameLayout fl_1;
  FrameLayout fl_2;

  String uri1 = "", uri2 = "";
  /**
   * These hold the OSS object keys that commit sends for each slot.
   */
  String imageKey1="", imageKey2="";
  /**
   * A slot counts as filled only after its upload finishes and the handler sets its flag.
   * notifyView and commit both read these flags.
   */
  boolean hasImg1, hasImg2;
  int width1, width2, height1, height2;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_refund);
    ButterKnife.bind(this);
    tvTitle.setText("售后申请");
    Intent intent = getIntent();
    String json = intent.getStringExtra("json");
    Log.d("data", json);
    // With both flags false at start, slot 1 shows the empty picker and slot 2 is hidden.
    notifyView();
  }

  public void onTvBackClicked() {
    finish();
  }

  public void onImgComment1Clicked() {
    Intent intent = new Intent(this, SelectPhotoActivity.class);
    startActivityForResult(intent, TO_SELECT_PHOTO1);
  }

  public void onImgComment1DeleteClicked() {
    // When slot 2 is filled, deleting slot 1 shifts slot 2 into slot 1 and hasImg1 stays true. For
    // example, with photos A and B, deleting A leaves B in slot 1 and slot 2 empty.
    if (hasImg2){
      uri1 = uri2;
      uri2 = "";
      // the second image moves into the first slot together with its upload data
      imageKey1 = imageKey2;
      width1 = width2;
      height1 = height2;
      imageKey2 = "";
      hasImg2 = false;
    } else {
      uri1 = "";
      hasImg1 = false;
    }
    notifyView();
  }

  public void onImgComment2Clicked() {
    Intent intent = new Intent(this, SelectPhotoActivity.class);
    startActivityForResult(intent, TO_SELECT_PHOTO2);
  }

  public void onImgComment2DeleteClicked() {
    // imageKey2 and the size fields are kept, but commit skips them while hasImg2 is false.
    uri2 = "";
    hasImg2 = false;
    notifyView();
  }

  public void onTvCommitClicked() {
    // The reason is trimmed, so a reason made only of spaces is rejected.
    if (etReason.getText().toString().trim().equals("")) {
      ShowToast("请填写原因");
      return;
    }
    JSONObject jsonObject;
    try {
      // Any failure in parsing the passed JSON or adding fields lands in the catch below, which
      // shows an error and sends nothing.
      jsonObject = new JSONObject(getIntent().getStringExtra("json"));
      jsonObject.put("reason", etReason.getText().toString());
      // Any existing "images" value is replaced with an empty array, and photos are appended in
      // slot order. With only slot 1 filled, the array holds one object with imageKey, width and
      // height.
      jsonObject.put("images", new JSONArray());
      if (hasImg1) {
        JSONObject j = new JSONObject();
        j.put("imageKey", imageKey1);
        j.put("width", width1);
        j.put("height",height1);
        jsonObject.getJSONArray("images").put(j);
      }
      if (hasImg2) {
        JSONObject j = new JSONObject();
        j.put("imageKey", imageKey2);
        j.put("width", width2);
        j.put("height",height2);
        jsonObject.getJSONArray("images").put(j);
      }
    } catch (Exception e) {
      e.printStackTrace();
      ShowToast("系统异常");
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", PreferenceUtils.getString(this, "token"));
    // The whole edited object goes as a single string parameter.
    params.put("refundJson", jsonObject.toString());
    HttpRequest.getInstance().doTaskPostToString(this,
        "https://shop.store.example:443/order/requestOrderRefund",
        params, new HttpRequest.OnResult() {
          @Override
          public void onSuccess(Object object) {
            ShowToast("已提交");
            Session.getinstance().REFRESH_ORDERS();
            // Result code 1000 tells the caller that the refund was submitted.
            setResult(1000);
            finish();
          }

          @Override
          public void onFail(String info) {
            ShowToast(info);
          }
        });
  }

  /**
   * Only three flag combinations have a branch. When just hasImg2 is true, no branch matches and
   * the views keep their current state.
   */
  private void notifyView() {
    if (!hasImg1 && !hasImg2) {
      imgComment1.setImageResource(R.drawable.transparent);
      imgComment1Delete.setVisibility(View.GONE);
      imgComment1Small.setVisibility(View.VISIBLE);
      fl_2.setVisibility(View.GONE);
    } else if (hasImg1 && !hasImg2) {
      imgComment1Delete.setVisibility(View.VISIBLE);
      imgComment1Small.setVisibility(View.GONE);
      fl_2.setVisibility(View.VISIBLE);
      imgComment2.setImageResource(R.drawable.transparent);
      imgComment2Delete.setVisibility(View.GONE);
      imgComment2Small.setVisibility(View.VISIBLE);

      // Slot 1 is reloaded from uri1 here so that, after a delete shifts slot 2 into slot 1, the
      // moved photo is shown.
      ImageLoad.getLoaer(this).displayImage("file://" + uri1, imgComment1);
    } else if (hasImg1 && hasImg2) {
      imgComment1Delete.setVisibility(View.VISIBLE);
      imgComment1Small.setVisibility(View.GONE);
      fl_2.setVisibility(View.VISIBLE);
      imgComment2Delete.setVisibility(View.VISIBLE);
      imgComment2Small.setVisibility(View.GONE);
    }
  }

  /**
   * These message codes tell the handler which slot's upload finished.
   */
  private static final int UPLOAD_FINISH1 = 100;
  private static final int UPLOAD_FINISH2 = 200;
  /**
   * A Handler created in a field initializer binds to the thread that builds the activity, the
   * main thread. Upload callbacks therefore touch views only through it.
   */
  Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      LoadingUtil.hideLoading();
      hideLoading();
      switch (msg.what) {
        case UPLOAD_FINISH1:
          ImageLoad.getLoaer(EditRefundActivity.this).displayImage("file://" + uri1, imgComment1, ImageLoad.options());
          hasImg1 = true;
          // Finishing an upload for slot 1 also clears hasImg2, so after a new first photo the
          // screen shows one photo and commit sends only slot 1.
          hasImg2 = false;
          notifyView();
          return true;
        case UPLOAD_FINISH2:
          ImageLoad.getLoaer(EditRefundActivity.this).displayImage("file://" + uri2, imgComment2, ImageLoad.options());
          hasImg2 = true;
          notifyView();
          return true;
      }
      return false;
    }
  });
  /**
   * Type 1 or 2 selects which slot's key and size fields this upload fills.
   */
  private void upload(final int type, final String path) {
    LoadingUtil.startLoading(this);
    new AnsycTaskHandler(this) {
      @Override
      protected Object onExecute() throws Exception {
        // The key is a random UUID without dashes plus ".jpg": 32 hex characters and the
        // extension.
        String key = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        PutObjectRequest put = new PutObjectRequest("example-bucket", key, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

          @Override
          public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
          }
        });

        OSSAsyncTask task = OSSUtil.getOss(EditRefundActivity.this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            LoadingUtil.hideLoading();
            Log.d("PutObject", "UploadSuccess");
            // Any type other than 1 or 2 sends no message, so the loading state would then be
            // cleared only by hideLoading here.
            if (type == 1)
              mHandler.sendEmptyMessage(UPLOAD_FINISH1);
            else if (type == 2)
              mHandler.sendEmptyMessage(UPLOAD_FINISH2);
          }

          @Override
          public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            LoadingUtil.hideLoading();
            // 请求异常
            if (clientExcepion != null) {
              // 本地异常如网络异常等
              clientExcepion.printStackTrace();
            }
            if (serviceException != null) {
              // 服务异常
              Log.e("ErrorCode", serviceException.getErrorCode());
              Log.e("RequestId", serviceException.getRequestId());
              Log.e("HostId", serviceException.getHostId());
              Log.e("RawMessage", serviceException.getRawMessage());
            }
          }
        });
        // Blocks this background task until the upload ends. A failed upload throws here, so the
        // slot keeps the key and size of the image uploaded before.
        task.getResult();

        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size without decoding pixels. If the file cannot
        // be decoded, outWidth and outHeight come back as -1.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int width = o.outWidth;
        int height = o.outHeight;

        if (type == 1) {
          width1 = width;
          height1 = height;
          imageKey1 = key;
        } else if (type == 2) {
          width2 = width;
          height2 = height;
          imageKey2 = key;
        }

        return null;
      }
    }.start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled pick (not RESULT_OK) leaves both slots unchanged.
    if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO1) {
      // The slot's flag is not set yet; it becomes true only when the upload's handler message
      // arrives.
      uri1 = data.getStringExtra("photo_path");
      upload(1, uri1);
    } else if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO2) {
      uri2 = data.getStringExtra("photo_path");
      upload(2, uri2);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
