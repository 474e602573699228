/*
 * Holds the preview of an order before it is placed: the item lines, whether post is free, the
 * post money and the amount to pay in cents, and the user's address. orderItemList starts empty,
 * while data and userAddress are null on a new instance and need checks before use. Nothing here
 * computes totals; every amount is the value the reply carries.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预下单结果 (order/prepareOrderFromImmediatelyBuy, order/prepareOrderFromCart): the goods, the
 * post money, the amount to pay and the user's default address.
 */
public class PrepareOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderItemListBean> orderItemList = new ArrayList<>();
        /**
         * Kept apart from postMoney. Nothing here ties the two together, so freePost true with a
         * nonzero postMoney is not rejected.
         */
        private boolean freePost;
        /** amounts in cents */
        private int postMoney;
        /**
         * In cents, like postMoney; for example, 5800 is 58.00 yuan. Use / 100.0 rather than / 100
         * to keep fractions.
         */
        private int actuallyPaid;
        private UserAddressBean userAddress;

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public boolean isFreePost() {
            return freePost;
        }

        public int getPostMoney() {
            return postMoney;
        }

        public int getActuallyPaid() {
            return actuallyPaid;
        }

        public UserAddressBean getUserAddress() {
            return userAddress;
        }

        public static class OrderItemListBean {
            private String productImageKey;
            private String productName;
            private String productSkuName;
            /**
             * A line amount is qty × itemUnitPrice in cents; for example, 3 × 1250 = 3750, which
             * is 37.50 yuan.
             */
            private int qty;
            /** in cents */
            private int itemUnitPrice;

            public String getProductImageKey() {
                return productImageKey;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSkuName() {
                return productSkuName;
            }

            public int getQty() {
                return qty;
            }

            public int getItemUnitPrice() {
                return itemUnitPrice;
            }
        }

        public static class UserAddressBean {
            private String id;
            private String consignee;
            private String phone;
            /**
             * The ids are kept as text, one each for province, city and area, next to their
             * display names.
             */
            private String provinceId;
            private String provinceName;
            private String cityId;
            private String cityName;
            private String areaId;
            private String areaName;
            private String addressDetail;

            public String getId() {
                return id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAddressDetail() {
                return addressDetail;
            }
        }
    }
}
