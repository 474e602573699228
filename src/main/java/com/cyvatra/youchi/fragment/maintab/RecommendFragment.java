package com.cyvatra.youchi.fragment.maintab;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.my.SysMessageActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.adapter.TabPagerAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.fragment.recommend.ArticleListFragment;
import com.cyvatra.youchi.fragment.recommend.HomeFragment;
import com.cyvatra.youchi.fragment.recommend.OnHomeImageClick;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.TabLayoutAnimUtils;
import com.cyvatra.youchi.vo.article.ArticleCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 推荐页（tab切换页）
 */
public class RecommendFragment extends BaseFragment {

    // TabLayout
    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    // 分页
    @BindView(R.id.vp_host)
    ViewPager mViewPager;
    // 小红点
    @BindView(R.id.button1)
    View mTipButton;

    // Fragment集合
    private List<Fragment> mFragmentList = new ArrayList<>();
    // Tab标题
    private List<String> mTitles;
    // 文章类目数据
    private List<ArticleCategoryBean.DataBean> mDataBeans;
    // 消息监听, removed when the fragment is destroyed
    private ChatManager.MessageListener mMessageListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recommend_tab;
    }

    @Override
    protected void init() {
        mTitles = new ArrayList<>();
        // 请求文章类目
        requestArticleCategory();
        // 如果本地有Token 初始化环信
        if (!Constants.Token.equals("")) {
            initChatClient();
        }
    }

    @Override
    public void onDestroy() {
        ChatClient.getInstance().getChat().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    /**
     * 请求文章类目
     */
    private void requestArticleCategory() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.getInstance().doTaskPost(mContext, "https://shop.example:443/commodity/article/articleCategoryList", params,
                ArticleCategoryBean.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        ArticleCategoryBean bean = (ArticleCategoryBean) obj;
                        if (bean != null){
                            List<ArticleCategoryBean.DataBean> dataBeans = bean.getData();
                            if (dataBeans != null && dataBeans.size() > 0){
                                initTabLayout(dataBeans);
                            }else {
                                initTabLayout(null);
                            }
                        }else {
                            initTabLayout(null);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ShowToast(msg);
                        // 只显示首页
                        initTabLayout(null);
                    }
                });
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout(List<ArticleCategoryBean.DataBean> dataBeans) {
        // 文章类目赋值
        mDataBeans = dataBeans;
        // 清空标题
        mTitles.clear();
        mFragmentList.clear();
        // 首先添加首页tablayout
        mTitles.add("首页");
        // 循环添加tablayout
        if (dataBeans != null){
            for (ArticleCategoryBean.DataBean dataBean : dataBeans) {
                if(dataBean == null) continue;
                mTitles.add(dataBean.getCategoryName());
            }
        }
        // 添加tablayout对应的fragment
        for (int i = 0; i < mTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(i)));
            if (i == 0) {
                // 首页
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setOnHomeImageClick(new MyOnHomeImageClick());
                mFragmentList.add(homeFragment);
            } else {
                // 资讯
                ArticleListFragment articleListFragment = ArticleListFragment.newInstance(dataBeans.get(i - 1));
                mFragmentList.add(articleListFragment);
            }
        }
        // 给viewpager设置adapter
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles));
        // 绑定viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        // 修改indicator长度
        TabLayoutAnimUtils animUtils = new TabLayoutAnimUtils(mContext, mTabLayout, mTitles);
        animUtils.changeTabIndicatorWidth(mTabLayout);
    }

    /**
     * 点击事件（消息）
     */
    @OnClick(R.id.layout_message)
    public void onStartMessageClicked() {
        // 判断Token，进行登陆
        if (Constants.Token.equals("")) {
            gotoActivity(getActivity(), LoginActivity.class, false);
        } else {
            gotoActivity(getActivity(), SysMessageActivity.class, false);
        }
    }

    /**
     * 点击事件（搜索框跳转）
     */
    @OnClick(R.id.ed_goto_search)
    public void onEdGotoSearchClicked() {
        gotoActivity(getActivity(), SearchActivity.class, false);
    }

    /**
     * 初始化环信用户信息、事件设置
     */
    public void initChatClient() {

        // 登陆
        final ChatClient chatClient = ChatClient.getInstance();
        chatClient.login(PreferenceUtils.getString(getActivity(), "imUsername"), PreferenceUtils.getString(getActivity(), "imPassword"), new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
                Log.e("=TAG=", s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        // 事件设置: the listener of an earlier login or view is removed first, so one stays
        ChatClient.getInstance().getChat().removeMessageListener(mMessageListener);
        ChatClient.getInstance().getChat().addMessageListener(mMessageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新消息数量
                        Hashtable<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
                        for (String it : conversations.keySet()) {
                            if (conversations.get(it).unreadMessagesCount() > 0) {
                                // 显示
                                mTipButton.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }, 250);
            }

            @Override
            public void onCmdMessage(List<Message> list) {
            }

            @Override
            public void onMessageStatusUpdate() {
            }

            @Override
            public void onMessageSent() {
            }
        });
    }

    /**
     * 首页跳转资讯指定页
     */
    private class MyOnHomeImageClick implements OnHomeImageClick {

        @Override
        public void goArticleList(String categoryId) {
            if (mDataBeans != null) {
                for (int i = 0; i < mDataBeans.size(); i++) {
                    if (categoryId.equals(mDataBeans.get(i).getId())) {
                        mViewPager.setCurrentItem(i + 1);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            mTipButton.setVisibility(View.GONE);
            // 刷新消息数量
            Hashtable<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
            for (String it : conversations.keySet()) {
                if (conversations.get(it).unreadMessagesCount() > 0) {
                    // 显示
                    mTipButton.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
