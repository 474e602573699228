/*
 * Serializable callback that receives a Fragment through its single method.
 */
package com.cyvatra.youchi.activity.physical.utils;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public interface OnGuidePageSwitchListener extends Serializable{
    void OnGuidePageSwitch(Fragment fragment);
}
