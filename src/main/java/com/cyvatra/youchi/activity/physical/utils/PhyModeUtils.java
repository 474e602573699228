/*
 * Loads the saved user picture into an ImageView, or the bundled default avatar when none is
 * stored.
 */
package com.cyvatra.youchi.activity.physical.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.PreferenceUtils;

public class PhyModeUtils {

    public static void setUserImage(Context context, ImageView imageView) {
        // A missing "userPic" preference reads as "", which selects the default avatar; otherwise
        // the stored value is appended to the image host path.
        if (!PreferenceUtils.getString(context, "userPic", "").equals("")) {
            ImageLoad.getLoaer(context).displayImage("http://shopimage.example/" + PreferenceUtils.getString(context, "userPic", ""), imageView, ImageLoad.myHeadOptions());
        } else {
            ImageLoad.getLoaer(context).displayImage("drawable://" + R.drawable.default_avatar, imageView, ImageLoad.myHeadOptions());
        }
    }
}
