/*
 * Lets the user supply a photo by camera capture or by picking an image, then returns the path of
 * a processed copy. The camera button checks the CAMERA permission, then starts capture into a new
 * file under "h1" on external storage. The local button starts a content picker with request code
 * 0. onActivityResult reads the bytes, decodes them, passes the bitmap through PhotoTools.comp and
 * saves it with PicUtils.save. The saved path goes back under KEY_PHOTO_PATH, with "upLoadTag"
 * echoed when the caller sent one.
 */
package com.cyvatra.youchi.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.PhotoTools;
import com.cyvatra.youchi.view.PicUtils;
import com.cyvatra.youchi.view.PicturesChamfer;
import com.cyvatra.youchi.vo.ImageBucket;

import java.io.File;
import java.util.List;
import java.util.Random;

public class SelectPhotoActivity extends Activity implements View.OnClickListener {
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 2;
    /**
     * Result extra key under which the saved image path is returned.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Capture file path; saved in onSaveInstanceState so it survives recreation while the camera
     * app is open.
     */
    private String mPicturePath;
    private LinearLayout dialogLayout;
    private TextView takePhotoBtn, pickPhotoBtn, bigPicBtn;
    private Bundle bundler;
    Button btn_cancel;
    public static List<ImageBucket> dataList;
    /**
     * URI handed to the camera; onActivityResult reads the image through it.
     */
    Uri mOutPutFileUri;

    private byte[] mContent;
    int returnId;
    /**
     * True only once "upLoadTag" was read without an exception; decides whether returnId is
     * echoed.
     */
    boolean hasReturnData = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        // Kept so the camera result can recover the capture path from saved state if the activity
        // was recreated.
        bundler = savedInstanceState;
        initView();
        try {
            // With no extras getExtras() gives null and this throws, leaving hasReturnData false;
            // with extras but no "upLoadTag", getInt gives 0 and 0 is echoed back.
            returnId=getIntent().getExtras().getInt("upLoadTag");
            hasReturnData = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Intent lastIntent;
    private Bitmap myBitmap = null;

    private void initView() {
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        dialogLayout.setOnClickListener(this);
        takePhotoBtn = (TextView) findViewById(R.id.btn_camera);
        takePhotoBtn.setOnClickListener(this);
        pickPhotoBtn = (TextView) findViewById(R.id.btn_local);
        pickPhotoBtn.setOnClickListener(this);
        bigPicBtn = (TextView) findViewById(R.id.btn_big);
        // The big-picture option shows only when the caller passes an "ImgUrl" extra.
        if (getIntent().getStringExtra("ImgUrl") != null) {
            bigPicBtn.setVisibility(View.VISIBLE);
        }
        bigPicBtn.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved path is read back through bundler when the camera result arrives after
        // recreation.
        outState.putString("select_pic", mPicturePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_camera:
                // Without the permission this branch only requests it (code 123) and starts no
                // capture; the user must tap again once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);

                } else{
                    Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "h1" + File.separator);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Random random = new Random();
                    // The name joins the millisecond time and a random 0–999 as text, not as a
                    // sum: 1234567890123 and 42 give "123456789012342.jpg".
                    File outFile = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "h1" + File.separator
                            + System.currentTimeMillis() + random.nextInt(1000) + ".jpg");
//               图片的路径
                    mPicturePath = outFile.getAbsolutePath();
//                判断当前系统版本
                    if (Build.VERSION.SDK_INT >= 24) {
                        mOutPutFileUri = FileProvider.getUriForFile(this, "com.cyvatra.youchi.provider", outFile);
                    } else {
                        mOutPutFileUri = Uri.fromFile(outFile);
                    }
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                    startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
                }
                break;
            case R.id.btn_local:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                // Request code 0 is how onActivityResult tells a picked image from a capture.
                startActivityForResult(intent, 0);
                break;
            case R.id.dialog_layout:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_big:
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, not a button, closes the screen without a
        // result.
        finish();
        return super.onTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ContentResolver resolver = getContentResolver();
        if (requestCode == 0) {
            try {
                // The picked URI is read fully into memory before decoding.
                mContent = PicturesChamfer.readStream(resolver.openInputStream(Uri.parse(data.getData().toString())));
                myBitmap = PicturesChamfer.getPicFromBytes(mContent, null);
                Bitmap bitmap = PhotoTools.comp(myBitmap);

                String picturePath = PicUtils.save(getApplicationContext(), bitmap);
                // Only the path is returned, so the bytes and both bitmaps are released once the
                // file is saved.
                mContent = null;
                myBitmap.recycle();
                bitmap.recycle();

                lastIntent = new Intent();
                lastIntent.putExtra(KEY_PHOTO_PATH, picturePath);
                if (hasReturnData) {
                    lastIntent.putExtra("upLoadTag", returnId);
                }
                setResult(RESULT_OK, lastIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            try {
                String picturePath;
                // After recreation the URI field is null, so the raw capture path is returned as
                // is, taken from the field or the saved state, without being processed or
                // re-saved.
                if (mOutPutFileUri == null) {
                    if (mPicturePath == null) {
                        mPicturePath = bundler.getString("select_pic");
                    }
                    picturePath = mPicturePath;
                } else {
                    // Otherwise the captured file is read through the same URI given to the camera
                    // and processed like a picked image.
                    mContent = PicturesChamfer.readStream(resolver.openInputStream(Uri.parse(mOutPutFileUri.toString())));
                    myBitmap = PicturesChamfer.getPicFromBytes(mContent, null);
                    Bitmap bitmap = PhotoTools.comp(myBitmap);
                    picturePath = PicUtils.save(getApplicationContext(), bitmap);

                    myBitmap.recycle();
                    bitmap.recycle();
                }

                lastIntent = new Intent();
                lastIntent.putExtra(KEY_PHOTO_PATH, picturePath);
                if (hasReturnData) {
                    lastIntent.putExtra("upLoadTag", returnId);
                }
                setResult(RESULT_OK, lastIntent);

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
