/*
 * Stand-in for the Tencent map search SDK (com.tencent.lbssearch): the app only creates it; its
 * place searches go through its own HTTP requests.
 */
package com.tencent.lbssearch;

import android.content.Context;

public class TencentSearch {

    private final Context context;

    public TencentSearch(Context context) {
        this.context = context;
    }
}
