/*
 * Serializable cart entry holding an id, a selection flag that starts false and a count that
 * starts at 0.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;

public class CartItem implements Serializable {

    /**
     * 是否选中
     */
    public boolean isSelect = false;
    /**
     * 选中数量
     */
    public int count = 0;
    public String id;

}
