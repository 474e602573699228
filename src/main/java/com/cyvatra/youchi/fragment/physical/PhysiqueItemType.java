/*
 * Four physique list item kinds, each paired with an integer key from 1 to 4 that getKey returns
 * and setKey overwrites.
 */
package com.cyvatra.youchi.fragment.physical;

public enum  PhysiqueItemType {

    MONTH_DATA(1),           //月度数据
    ARTICLE(2),              //文章分享
    PHYSIQUE_UPDATE(3),       //体形更新
    HABITUS_RECORD(4),

    ;



    private int mKey;

    PhysiqueItemType(int key) {
        mKey = key;
    }

    public int getKey() {
        return mKey;
    }

    public void setKey(int key) {
        mKey = key;
    }


}
