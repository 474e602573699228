/*
 * Fills a fixed title, the application label and the package's version name into views bound by
 * ButterKnife, and closes when the back text is tapped.
 */
package com.cyvatra.youchi.activity.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since the lookups search the layout it inflates.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Starts empty, so a NameNotFoundException leaves the text as "版本 " with nothing after it;
        // versionName itself may be null, hence the check below.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("版本 " + (version == null ? "" : version));
    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        finish();
    }
}
