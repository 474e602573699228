/*
 * Lets the user rate and comment on each item of one order, attach up to two photos per item, and
 * submit the comments. onCreate turns the order passed in the intent into one AddCommentVO per
 * item and hands that list to the adapter. The adapter's callbacks set ratings, open the photo
 * picker or clear photos. A picked path comes back through onActivityResult and is uploaded to
 * object storage by upload, which stores the file's key and pixel size on the row. mHandler then
 * marks the slot as filled and refreshes the list. selectPosition is the row all these steps
 * share, and submitting posts each row on its own.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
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
import com.cyvatra.youchi.adapter.order.AddCommentAdapter;
import com.cyvatra.youchi.net.AnsycTaskHandler;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.LoadingUtil;
import com.cyvatra.youchi.util.OSSUtil;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.AddCommentVO;
import com.cyvatra.youchi.vo.OrdersData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCommentActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so they are null before that call.
     */
    TextView tvBack;
    TextView tvTitle;
    TextView tvCommit;
    ListView lvGoods;

    OrdersData.DataBean.ContentBean dataSource;
    /**
     * Order id from the "id" extra; it is sent as orderId with every item's comment.
     */
    String id = "";
    AddCommentAdapter mAddCommentAdapter;
    /**
     * Holds one row per order item, in the same order as the adapter rows, so the positions from
     * adapter callbacks index straight into it.
     */
    ArrayList<AddCommentVO> comments = new ArrayList<>();

    /**
     * The request code tells onActivityResult which photo slot the picked file fills: 3 for the
     * first, 4 for the second.
     */
    public static final int TO_SELECT_PHOTO1 = 3;
    public static final int TO_SELECT_PHOTO2 = 4;
    /**
     * The row the last adapter callback touched. onActivityResult, the upload worker and mHandler
     * all read it later, so it must still name the clicked row until that row's upload has
     * finished.
     */
    private int selectPosition;

    /**
     * Created while the activity is being constructed on the main thread, so messages sent from
     * the upload callbacks are handled there, where the list and adapter may be changed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LoadingUtil.hideLoading();
            switch (msg.what) {
                // Sent when a slot-one upload succeeds. It marks slot one filled and slot two
                // empty for the current row.
                case 100:
                    comments.get(selectPosition).hasImg1 = true;
                    comments.get(selectPosition).hasImg2 = false;
                    mAddCommentAdapter.notifyDataSetChanged();
                    return true;
                // Sent when a slot-two upload succeeds.
                case 200:
                    comments.get(selectPosition).hasImg2 = true;
                    mAddCommentAdapter.notifyDataSetChanged();
                    return true;
                // Sent by the progress callback once all bytes are sent; it only hides the loading
                // indicator.
                case 300:
                    LoadingUtil.hideLoading();
                    return true;
            }
            // Any other code is left unhandled.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ButterKnife.bind(this);
        tvTitle.setText("添加评论");

        id = getIntent().getStringExtra("id");
        // The caller must supply the order in the "data" extra, because the loop below reads its
        // item list directly.
        dataSource = (OrdersData.DataBean.ContentBean) getIntent().getSerializableExtra("data");
        // Each order item becomes a row that starts at a score of 5. For example, an order with
        // two items yields two rows scored 5 until the user changes them.
        for (int i = 0; i < dataSource.getOrderItemList().size(); i++) {
            OrdersData.DataBean.ContentBean.OrderItemListBean bean = dataSource.getOrderItemList().get(i);
            AddCommentVO vo = new AddCommentVO();
            vo.id = bean.getOrderItemId();
            vo.level = 5;
            vo.title = bean.getProductName();
            vo.imgurl = bean.getProductImageKey();
            comments.add(vo);
        }

        mAddCommentAdapter = new AddCommentAdapter();
        mAddCommentAdapter.setLayoutInflater(getLayoutInflater());
        lvGoods.setAdapter(mAddCommentAdapter);
        mAddCommentAdapter.update(comments);

        // Every callback first records its position in selectPosition so the later steps know
        // which row to act on.
        mAddCommentAdapter.setIAddComment(new AddCommentAdapter.IAddComment() {
            @Override
            public void setlevel(int position, int level) {
                selectPosition = position;
                comments.get(position).level = level;
            }

            @Override
            public void img1Click(int position) {
                selectPosition = position;
                Intent intent = new Intent(AddCommentActivity.this, SelectPhotoActivity.class);
                // The picked path returns in onActivityResult under request code 3.
                startActivityForResult(intent, TO_SELECT_PHOTO1);
            }

            @Override
            public void img2Click(int position) {
                selectPosition = position;
                Intent intent = new Intent(AddCommentActivity.this, SelectPhotoActivity.class);
                // The picked path returns under request code 4.
                startActivityForResult(intent, TO_SELECT_PHOTO2);
            }

            // With a second image present, its path, key and size move into slot one and slot two
            // is cleared. Otherwise slot one is cleared.
            @Override
            public void img1DeleteClick(int position) {
                selectPosition = position;
                if (comments.get(selectPosition).hasImg2) {
                    comments.get(selectPosition).uri1 = comments.get(selectPosition).uri2;
                    comments.get(selectPosition).imageKey1 = comments.get(selectPosition).imageKey2;
                    comments.get(selectPosition).width1 = comments.get(selectPosition).width2;
                    comments.get(selectPosition).height1 = comments.get(selectPosition).height2;
                    comments.get(selectPosition).uri2 = "";
                    comments.get(selectPosition).hasImg2 = false;
                } else {
                    comments.get(selectPosition).uri1 = "";
                    comments.get(selectPosition).hasImg1 = false;
                }
                mAddCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void img2DeleteClick(int position) {
                selectPosition = position;
                // Only the path and the flag are cleared. The old key and size stay on the row but
                // are not sent, because commit checks hasImg2 before adding the second image.
                comments.get(selectPosition).uri2 = "";
                comments.get(selectPosition).hasImg2 = false;
                mAddCommentAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onTvBackClicked() {
        // 2000 is the result code the caller receives when the user backs out (and after a
        // successful comment).
        setResult(2000);
        finish();
    }

    public void onTvCommitClicked() {
        // Sends one request per order item. The first successful response closes the screen with
        // result 2000 and refreshes the order lists.
        for (int position = 0; position < comments.size(); position++) {
            commit(position);
        }
    }

    private void commit(int position) {
        // Builds the image list for one row. A row with both photos gives two objects with
        // serialNum 1 and 2, and a row with no photos sends "[]".
        JSONArray array = new JSONArray();
        try {
            if (comments.get(position).hasImg1) {
                JSONObject image1 = new JSONObject();
                image1.put("imageUrl", comments.get(position).imageKey1);
                image1.put("width", comments.get(position).width1);
                image1.put("height", comments.get(position).height1);
                image1.put("serialNum", 1);
                array.put(image1);
            }
            if (comments.get(position).hasImg2) {
                JSONObject image2 = new JSONObject();
                image2.put("imageUrl", comments.get(position).imageKey2);
                image2.put("width", comments.get(position).width2);
                image2.put("height", comments.get(position).height2);
                image2.put("serialNum", 2);
                array.put(image2);
            }
            Showlog(array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every value is sent as a string, including the score and the image list serialized as
        // JSON.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id + "");
        map.put("orderItemId", comments.get(position).id + "");
        map.put("commentCotent", comments.get(position).comment);
        map.put("score", comments.get(position).level + "");
        map.put("commentImagesJson", array.toString());
        map.put("token", PreferenceUtils.getString(this, "token"));

        // Each row gets its own request and callback.
        HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/commodity/comment/addCommodityComment", map, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object item) {
                ShowToast("已评论");
                Session.getinstance().REFRESH_ORDERS();
                setResult(2000);
                AddCommentActivity.this.finish();
            }

            @Override
            public void onFail(String error) {
                // A failure only shows the error and leaves the screen open.
                ShowToast(error);
            }
        });
    }

    /**
     * type 1 fills slot one and type 2 fills slot two of the row at selectPosition.
     */
    private void upload(final int type, final String uri) {
        new AnsycTaskHandler(AddCommentActivity.this) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The indicator stays up until the progress, success or failure path hides it.
                LoadingUtil.startLoading(AddCommentActivity.this);
            }

            @Override
            protected Object onExecute() throws Exception {
                // The storage key is a random UUID with its hyphens removed plus ".jpg", i.e. 32
                // hex characters and the extension, so each upload gets a new key.
                final String s = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                // Uploads the local file at uri into the "example-shop" bucket under that key.
                PutObjectRequest put = new PutObjectRequest("example-shop", s, uri);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // When the bytes sent reach the total, message 300 hides the loading
                        // indicator even before the completion callback runs.
                        if (currentSize == totalSize) {
                            mHandler.sendEmptyMessage(300);
                        }
                    }
                });
                OSSAsyncTask task = OSSUtil.getOss(AddCommentActivity.this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        // The success message chosen by type marks the matching slot as filled in
                        // mHandler.
                        if (type == 1) {
                            mHandler.sendEmptyMessage(100);
                        } else if (type == 2) {
                            mHandler.sendEmptyMessage(200);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure the indicator is hidden directly and no slot is marked
                        // filled.
                        LoadingUtil.hideLoading();
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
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
                // Blocks until the upload has completed; a failed upload throws here, so the key
                // and size below are recorded only for an uploaded file.
                task.getResult();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the image's width and height
                // into options.
                options.inJustDecodeBounds = true;
                Bitmap image = BitmapFactory.decodeFile(uri, options);
                // The key and size go to the row selectPosition names at this moment, into the
                // slot given by type; commit sends them only after the handler sets the matching
                // hasImg flag.
                if (type == 1) {
                    comments.get(selectPosition).width1 = options.outWidth;
                    comments.get(selectPosition).height1 = options.outHeight;
                    comments.get(selectPosition).imageKey1 = s;
                } else if (type == 2) {
                    comments.get(selectPosition).width2 = options.outWidth;
                    comments.get(selectPosition).height2 = options.outHeight;
                    comments.get(selectPosition).imageKey2 = s;
                }
                // If a bitmap was returned anyway, it is recycled so its pixels are not kept.
                if (image != null) {
                    try {
                        if (!image.isRecycled()) {
                            image.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the chosen file path in "photo_path", and
        // that path is then uploaded into the matching slot.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO1) {
            comments.get(selectPosition).uri1 = data.getStringExtra("photo_path");
            // The path is stored on the row before uploading, so a later delete of slot one can
            // move it.
            upload(1, comments.get(selectPosition).uri1);
        } else if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO2) {
            comments.get(selectPosition).uri2 = data.getStringExtra("photo_path");
            upload(2, comments.get(selectPosition).uri2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
