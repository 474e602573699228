package com.cyvatra.youchi.constant;

import org.json.JSONObject;

/**
 * App-wide settings and the few values kept in memory while the app runs.
 */
public class Constants {

    /** Login token in memory; "" means not logged in (callers compare with ""). */
    public static String Token = "";

    /** Screen width in pixels, set by HomeFragment. */
    public static int ScreenWidth;

    /** WeChat app id (placeholder, same as PaySDK.WXAppId). */
    public static String WXAppId = "YOUR_WX_APP_ID";

    /** Customer-service chat settings (placeholders). */
    public static String CECAppkey = "YOUR_CEC_APPKEY";
    public static String CECtenantId = "YOUR_CEC_TENANT_ID";
    public static String CECIM_SERVICE = "YOUR_CEC_IM_SERVICE";

    /** Preference keys: the body-measurement guide / questionnaire intro were seen. */
    public static final String IS_FIRST_ENTER_PHYSICAL_KEY = "is_first_enter_physical";
    public static final String IS_FIRST_ENTER_PHYSICAL_TEST_KEY = "is_first_enter_physical_test";

    /** Favourite products: commodity id -> favourite flag; saved as pref "collections". */
    public static JSONObject mCollections = new JSONObject();
}
