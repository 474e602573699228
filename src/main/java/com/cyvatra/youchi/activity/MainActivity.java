/*
 * Hosts the app's five main tabs in a LazyViewPager and drives the bottom bar that switches them.
 * Startup, tab clicks and session events all set mCurrentPageIndex and go through changePage.
 * changePage blocks the last three tabs without a token and opens login instead; otherwise it
 * updates the status bar colour, the pager and the icon and text highlighting. The activity
 * observes Session and forwards cart, avatar, login and logout events to the tab fragments. At
 * startup it also requests missing runtime permissions and shows the agreement screen until the
 * user accepts.
 */
package com.cyvatra.youchi.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.agreement.AgreementActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.maintab.CategoryFragment;
import com.cyvatra.youchi.fragment.maintab.MineFragment;
import com.cyvatra.youchi.fragment.maintab.PhysiqueFragment;
import com.cyvatra.youchi.fragment.maintab.RecommendFragment;
import com.cyvatra.youchi.fragment.maintab.ShoppingCartFragment;
import com.cyvatra.youchi.intface.OnHomeOnKeyDown;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.StatusBarUtils;
import com.cyvatra.youchi.view.LazyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements Observer {
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.mViewPager)
    LazyViewPager mViewPager;
    @BindView(R.id.mStatusBar)
    View mStatusBar;

    /**
     * Insertion order fixes the tab positions 0 to 4, which must match the index switch in
     * onViewClicked and both icon arrays.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private RecommendFragment mRecommendFragment;
    CategoryFragment mCategoryFragment;
    ShoppingCartFragment mShoppingCartFragment;
    MineFragment mMineFragment;

    private int mSelectColor, mUnSelectColor;
    /**
     * mLastPageIndex is the last page actually shown; changePage falls back to it when a tab needs
     * login.
     */
    private int mLastPageIndex = 0;
    private int mCurrentPageIndex = 0;

    private ImageView[] mImageViews;
    private TextView[] mTextViews;

    /**
     * Indexed by tab position, so both arrays must keep one entry for each of the five views in
     * mImageViews and mTextViews.
     */
    private int[] selectImageRes = new int[]{R.drawable.home_select, R.drawable.class__select, R.drawable.constitution_select, R.drawable.car2, R.drawable.my2};
    private int[] unSelectImageRes = new int[]{R.drawable.home, R.drawable.class_normal, R.drawable.constitution, R.drawable.car1, R.drawable.my1};
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    /**
     * Static flag, true between onResume and onPause, readable from other classes to tell whether
     * this screen is visible.
     */
    public static boolean isForeground =false;


    /**
     * Optional handler set through setOnHomeOnKeyDown; it sees every key event before the default
     * back handling.
     */
    private OnHomeOnKeyDown mHomeOnKeyDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        init();
    }


    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.cyvatra.youchi.MESSAGE_RECEIVED_ACTION";
    private static final int PERMISSIONS_REQUEST_CODE=0;
    /**
     * Collects only the permissions not yet granted and requests them in one call; below Android
     * M, or with all three granted, nothing is requested.
     */
    private void requestMissingPermissions() {//判断是否有相关权限
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            //创建一个数组存放权限申请
            List<String> mPermissionList=new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //List转换为String数组
            if (mPermissionList.size()>0){
                //申请权限
                requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]),PERMISSIONS_REQUEST_CODE);
            }
        }
    }


    private void init() {
        mSelectColor = getResources().getColor(R.color.button_base);
        mUnSelectColor = getResources().getColor(R.color.white);

        mImageViews = new ImageView[]{imageView1, imageView2, imageView3, imageView4, imageView5};
        mTextViews = new TextView[]{text1, text2, text3, text4, text5};

        // A stored login counts from the start (RecommendFragment.init reads Constants.Token).
        Constants.Token = PreferenceUtils.getString(this, "token");
        // Fragments must exist before initViewPager, because the adapter reads fragmentList;
        // changePage then shows tab 0.
        addFragment();
        initViewPager();
        changePage();
        // Added again in onResume; java.util.Observable skips an observer that is already
        // registered, so update still runs once per notification.
        Session.getinstance().addObserver(this);

        requestMissingPermissions();
        // 首次启动：未同意协议时先显示协议页
        if (!getSharedPreferences("agreement", MODE_PRIVATE).getBoolean("isAgree", false)) {
            // AgreementActivity saves isAgree=true when the user agrees, so this check fails on
            // later launches and the screen is not shown again.
            gotoActivityForResult(this, AgreementActivity.class, 1, false);
        }
    }

    private void initViewPager() {

        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));

    }

    private void addFragment() {
        mRecommendFragment = new RecommendFragment();
        mCategoryFragment = new CategoryFragment();
        PhysiqueFragment mPhysiqueFragment = new PhysiqueFragment();
        mShoppingCartFragment = new ShoppingCartFragment();
        mMineFragment = new MineFragment();
        fragmentList.add(mRecommendFragment);
        fragmentList.add(mCategoryFragment);
        fragmentList.add(mPhysiqueFragment);
        fragmentList.add(mShoppingCartFragment);
        fragmentList.add(mMineFragment);
    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    public void onViewClicked(View view) {
        // Re-read on every tab click so that a login or logout done on another screen reaches the
        // token check in changePage.
        Constants.Token = PreferenceUtils.getString(this, "token");
        switch (view.getId()) {
            case R.id.ll1:
                mCurrentPageIndex = 0;
                break;
            case R.id.ll2:
                mCurrentPageIndex = 1;
                break;
            case R.id.ll3:
                mCurrentPageIndex = 2;
                break;
            case R.id.ll4:
                mCurrentPageIndex = 3;
                break;
            case R.id.ll5:
                mCurrentPageIndex = 4;
                break;
        }

        changePage();
    }

    /**
     * Example: on tab 1 with no token, tapping tab 4 sets the index to 4. The check fails, so the
     * index goes back to 1 and LoginActivity opens, while the pager and highlights stay unchanged.
     */
    private void changePage() {
        // 后三个页面需要登录
        if (mCurrentPageIndex==2||mCurrentPageIndex==3||mCurrentPageIndex==4){
            if (TextUtils.isEmpty(Constants.Token)) {
                mCurrentPageIndex = mLastPageIndex;
                gotoActivity(this, LoginActivity.class, false);
                return;
            }
        }
        setStatusBar();
        mViewPager.setCurrentItem(mCurrentPageIndex, false);
        checkMenuItem();
        // Recorded only after a successful switch, so a blocked attempt never becomes the fallback
        // page.
        mLastPageIndex = mCurrentPageIndex;
    }

    private void setStatusBar() {
        Log.d("setStatusBar", "setStatusBar: "+mCurrentPageIndex);
        // Tab 2 gets the button_base colour; every other tab gets black.
        if (mCurrentPageIndex==2) {
            StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1.0f);
        }else {
            StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.black, 1.0f);
        }
    }

    public void checkMenuItem() {
        // The fixed count of 5 must match the sizes of the view and icon arrays.
        for (int i = 0; i < 5; i++) {
            if (i == mCurrentPageIndex) {
                mImageViews[i].setImageResource(selectImageRes[i]);
                mTextViews[i].setTextColor(mSelectColor);
            } else {
                mImageViews[i].setImageResource(unSelectImageRes[i]);
                mTextViews[i].setTextColor(mUnSelectColor);
            }
        }
    }

    /**
     * getItem returns the prebuilt fragment instances from fragmentList by position rather than
     * creating new ones.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        public MyFragmentPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.fm = supportFragmentManager;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before destruction so that Session no longer calls update on this activity.
        Session.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        isForeground =true;
        setStatusBar();
        Session.getinstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * A registered handler that returns true consumes the key; otherwise, or with no handler set,
     * backHomeDisk decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        if (mHomeOnKeyDown != null) {
            flag = mHomeOnKeyDown.onKeyDown(keyCode, event);
            if (flag) {
                return flag;
            } else {
                return backHomeDisk(keyCode, event);
            }

        } else {

            return backHomeDisk(keyCode, event);
        }
    }

    private boolean backHomeDisk(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Double back to exit. A press more than 2000 ms after the last toast shows the toast and
        // is consumed; a press within 2000 ms gets the default handling. For example, presses at
        // 10000 and 11500 ms exit, but presses at 10000 and 12500 ms show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Each notification must carry a SessionInfo, or this cast throws.
        SessionInfo sessionInfo = (SessionInfo) data;
        switch (sessionInfo.getAction()) {
            case Session.LOGOUT://退出登录
                // Clears the stored token and returns to tab 0, which needs no login.
                PreferenceUtils.setString(this, "token", "");
                mCurrentPageIndex = 0;
                changePage();
                break;
            case Session.AddCart:
                mShoppingCartFragment.request();
                break;
            case Session.CHANGEHEAD:
                mMineFragment.changehead();
                break;
            case Session.HOME_UPDATE_STATE_BAR:
                setStatusBar();
                break;
            case Session.REFRESH_MY:
                mMineFragment.requestMy();
                break;
            case Session.GOTO_CART://跳转购物车
                // Tab 3 is the cart; changePage still redirects to login if there is no token.
                mCurrentPageIndex = 3;
                changePage();
                break;
            case Session.LOGIN_SUCCESS:
                // After login, the chat client is set up in the recommend tab and the avatar is
                // refreshed in the mine tab.
                mRecommendFragment.initChatClient();
                mMineFragment.changehead();
                break;

            default:

        }
    }


    /**
     * Passing null removes the handler, and onKeyDown then goes straight to backHomeDisk.
     */
    public void setOnHomeOnKeyDown(OnHomeOnKeyDown mHomeOnKeyDown) {
        this.mHomeOnKeyDown = mHomeOnKeyDown;

    }
}
