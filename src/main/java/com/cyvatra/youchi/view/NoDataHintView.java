/*
 * Builds an empty-state view from an inflated layout and sets it up once, in the constructor, from
 * a hint text, an image resource and an optional refresh listener. Every public constructor chains
 * into the five-argument one, which stores the settings and calls initView. Callers then fetch the
 * finished view with getHintView and place it themselves. RefreshListener turns a click on the
 * refresh button into a call to its refresh method.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.R;

public class NoDataHintView {

    private Context mContext;

    /**
     * Sentinel meaning no image was given; initView then leaves the layout's own image in place.
     */
    private static final int DEFAULT_RES_ID = -1;
    private RefreshListener mRefreshListener;
    private View mHintView;
    private boolean mNeedHintText;
    private String mHintText;
    private int mTipImgResId;

    /**
     * 默认传入上下文，提示信息按钮默认有文字、默认图片、刷新按钮隐藏
     *
     * @param pContext
     */
    public NoDataHintView(Context pContext) {
        // A null listener hides the refresh button, so this form shows only the text and the
        // image.
        this(pContext, null);
    }

    /**
     * 默认传入上下文与刷新事件，显示文字与图片与刷新按钮
     */
    public NoDataHintView(Context pContext, RefreshListener pRefreshListener) {
        this(pContext, pRefreshListener, null, DEFAULT_RES_ID, true);
    }

    /**
     * 默认传入上下文与刷新事件、是否显示该文字，显示图片
     */
    public NoDataHintView(Context pContext, RefreshListener pRefreshListener, boolean needHintText) {
        this(pContext, pRefreshListener, null, DEFAULT_RES_ID, needHintText);
    }

    /**
     * 传入所有参数，灵活实现自定义
     */
    public NoDataHintView(Context pContext, RefreshListener pRefreshListener, String hintString
            , int hintTipImgResId, boolean needHintText) {
        mContext = pContext;
        mRefreshListener = pRefreshListener;
        mHintText = hintString;
        mTipImgResId = hintTipImgResId;
        mNeedHintText = needHintText;
        initView();
    }

    private void initView() {
        if (mHintView == null)
            mHintView = View.inflate(mContext, R.layout.no_data_hint_view_layout, null);
        ImageView ivHintImg = (ImageView) mHintView.findViewById(R.id.iv_hint_img);
        TextView tvHintTitle = (TextView) mHintView.findViewById(R.id.tv_hint_title);
        TextView btnRefresh = (TextView) mHintView.findViewById(R.id.btn_refresh);

        if (mNeedHintText) {
            tvHintTitle.setVisibility(View.VISIBLE);
            // A null or empty hint keeps the title text from the layout, and the title is still
            // shown.
            if (!TextUtils.isEmpty(mHintText)) tvHintTitle.setText(mHintText);
        } else {
            tvHintTitle.setVisibility(View.GONE);
        }

        if (mTipImgResId != DEFAULT_RES_ID) {
            ivHintImg.setImageResource(mTipImgResId);
        }

        // The button is shown only when a listener exists, so a visible button always has a click
        // handler.
        if (mRefreshListener != null) {
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setOnClickListener(mRefreshListener);
        } else {
            btnRefresh.setVisibility(View.GONE);
        }
    }

    public abstract static class RefreshListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            refresh();
        }

        public abstract void refresh();
    }

    public View getHintView() {
        return mHintView;
    }
}
