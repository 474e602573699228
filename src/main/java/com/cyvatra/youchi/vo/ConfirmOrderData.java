/*
 * Serializable confirm-order payload that adds, on top of BaseBean, a list of order lines, each
 * with a name, price, count, image URL and SKU fields.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 确认订单Bean
 *
 */
public class ConfirmOrderData extends BaseBean implements Serializable{

    /**
     * Created empty rather than null, so code can iterate or add without a null check, even when
     * Gson finds no matching key.
     */
    public ArrayList<DataBean> orderList = new ArrayList<>();

    public static class DataBean implements Serializable {
        public String name;
        public double prize;
        public int count;
        public String img_url;
        public String skuId;
        public String sku;
    }

}
