/*
 * Models the shopping cart as a list of cart items. Each item pairs a count with a SKU, and the
 * SKU holds a price, ids and a product bean with name, description and index image. Besides the
 * reply data, each item carries a public selection flag. The whole cart is serialized into a
 * Bundle, so this flag travels with it, and every nested class must stay Serializable for that to
 * work.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车（order/shoppingCart/refresh）。Passed whole in a Bundle, so every level is Serializable.
 * data and cartItemList start empty, so a cart that has not loaded yet reads as an empty cart.
 */
public class MyShoppingCar implements Serializable {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CartItemListBean> cartItemList = new ArrayList<>();

        /**
         * Returns the live list, so adding or removing through it changes the cart held by this
         * object.
         */
        public List<CartItemListBean> getCartItemList() {
            return cartItemList;
        }

        public static class CartItemListBean implements Serializable {
            // 是否选中（本地状态）
            public boolean isSelect;
            private int itemGoodsCount;
            private CommoditySkuBean commoditySku;

            public int getItemGoodsCount() {
                return itemGoodsCount;
            }

            /**
             * This is the only setter, so apart from the public flag, the count is the one value
             * code can change in place. Nothing here rejects a count of 0 or a negative count.
             */
            public void setItemGoodsCount(int itemGoodsCount) {
                this.itemGoodsCount = itemGoodsCount;
            }

            public CommoditySkuBean getCommoditySku() {
                return commoditySku;
            }

            public static class CommoditySkuBean implements Serializable {
                private String id;
                private String commodityId;
                /**
                 * A double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 and needs
                 * rounding before it is shown.
                 */
                private double price;
                private CommodityBean commodity;

                public String getId() {
                    return id;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public double getPrice() {
                    return price;
                }

                public CommodityBean getCommodity() {
                    return commodity;
                }

                public static class CommodityBean implements Serializable {
                    private String productName;
                    private String description;
                    private IndexImageBean indexImage;

                    public String getProductName() {
                        return productName;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public IndexImageBean getIndexImage() {
                        return indexImage;
                    }

                    public static class IndexImageBean implements Serializable {
                        private String imageKey;

                        public String getImageKey() {
                            return imageKey;
                        }
                    }
                }
            }
        }
    }
}
