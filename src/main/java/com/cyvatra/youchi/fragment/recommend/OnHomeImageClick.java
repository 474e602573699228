/*
 * Callback through which HomeFragment passes article-list action codes to its host.
 */
package com.cyvatra.youchi.fragment.recommend;

import java.io.Serializable;

public interface OnHomeImageClick extends Serializable {

    void goArticleList(String articleTypeId);
}
