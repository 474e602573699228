package com.cyvatra.youchi.util;

import android.content.Context;

import com.cyvatra.youchi.vo.physical.UserBasicPhysiqueInfo;

/**
 * Keeps the user's basic physique info (height, sex, birth) in the preferences. It is filled from
 * getUserBasicPhysiqueInfo at login and updated when the user enters a new height.
 */
public class UserBasicPhysiqueInfoManager {

    private static final String KEY_HEIGHT = "physique_height";
    private static final String KEY_GENDERS = "physique_genders";
    private static final String KEY_BIRTH = "physique_birth";

    private static UserBasicPhysiqueInfoManager sInstance;

    private UserBasicPhysiqueInfoManager() {
    }

    public static synchronized UserBasicPhysiqueInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserBasicPhysiqueInfoManager();
        }
        return sInstance;
    }

    /**
     * Stores the server's info. genders: 1 male ("男"), 2 female ("女"), anything else unknown ("").
     */
    public void setUserBasicPhysiqueInfo(Context context, UserBasicPhysiqueInfo info) {
        if (info == null) {
            return;
        }
        setHeight(context, info.height);
        String genders;
        if (info.genders == 1) {
            genders = "男";
        } else if (info.genders == 2) {
            genders = "女";
        } else {
            genders = "";
        }
        PreferenceUtils.setString(context, KEY_GENDERS, genders);
        PreferenceUtils.setLong(context, KEY_BIRTH, info.birth);
    }

    /** Height in cm; 0 when none is stored. */
    public int getHeight(Context context) {
        return (int) PreferenceUtils.getLong(context, KEY_HEIGHT, 0);
    }

    public void setHeight(Context context, int height) {
        PreferenceUtils.setLong(context, KEY_HEIGHT, height);
    }

    /**
     * "男", "女", or "" when unknown. Without a stored physique sex the account's "sex" preference
     * (written at login and by the profile editor) is used.
     */
    public String getGenders(Context context) {
        String genders = PreferenceUtils.getString(context, KEY_GENDERS, "");
        if (genders == null || genders.length() == 0) {
            genders = PreferenceUtils.getString(context, "sex", "");
        }
        return genders == null ? "" : genders;
    }
}
