/*
 * Callback contract that lets a screen receive key-down events.
 */
package com.cyvatra.youchi.intface;

import android.view.KeyEvent;

public interface OnHomeOnKeyDown {
	boolean onKeyDown(int keyCode, KeyEvent event);
}
