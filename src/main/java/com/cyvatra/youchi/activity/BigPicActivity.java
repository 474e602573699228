package com.cyvatra.youchi.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;

/**
 * Full-screen view of one picture (a comment image). The picture's address arrives as the "url"
 * extra; a tap anywhere on it closes the screen.
 */
public class BigPicActivity extends BaseActivity {

    @BindView(R.id.img_big)
    ImageView imgBig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            ImageLoad.getLoaer(this).displayImage(url, imgBig, ImageLoad.options());
        }
    }

    @OnClick(R.id.img_big)
    public void onImgBigClicked() {
        finish();
    }
}
