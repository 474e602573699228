/*
 * Defines custom permission name constants, each built as the app's package name followed by
 * ".permission." and a suffix.
 */
package com.cyvatra.youchi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cyvatra.youchi.permission.C2D_MESSAGE";//极光推送用到的权限
        public static final String JPUSH_MESSAGE="com.cyvatra.youchi.permission.JPUSH_MESSAGE";// 极光推送自定义权要加上包名.加.JPUSH_MESSAGE
        public static final String MIPUSH_RECEIVE = "com.cyvatra.youchi.permission.MIPUSH_RECEIVE";// 小米推送自定义权要加上包名
    }


}
