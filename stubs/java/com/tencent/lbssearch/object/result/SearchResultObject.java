/*
 * Stand-in for the Tencent map search SDK (com.tencent.lbssearch): a search result; the app only
 * creates an empty one.
 */
package com.tencent.lbssearch.object.result;

public class SearchResultObject {

    public SearchResultObject() {
    }
}
