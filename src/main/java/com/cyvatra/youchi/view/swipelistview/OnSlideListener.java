/*
 * Callback for a swipe menu: onSlide receives the swiped View and a status of 0 (closed), 1
 * (scrolling) or 2 (open).
 */
package com.cyvatra.youchi.view.swipelistview;

import android.view.View;

/**
 * 侧滑监听器
 *
 */
public interface OnSlideListener {
	
	/**
	 * 侧滑菜单关闭
	 */
	int SLIDE_STATUS_OFF = 0;
	
	/**
	 * 侧滑移动开始
	 */
	int SLIDE_STATUS_START_SCROLL = 1;
	
	/**
	 * 侧滑菜单打开
	 */
	int SLIDE_STATUS_ON = 2;

	void onSlide(View view, int status);
}
