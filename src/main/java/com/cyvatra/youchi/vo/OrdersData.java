/*
 * Holds one page of the order list. The outer object and DataBean are created with an empty
 * content list, and totalElements counts orders across pages. Each ContentBean is one order, with
 * ids, an int status, the amount paid in cents, the server's button switches and its item lines.
 * Item lines mix reply fields with public client-only fields, and qty has a setter, so a line's
 * quantity can be changed in place.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 (order/getOrderListByType). A new instance already holds an empty content list, because
 * the list screens clear and append into it before the first response has arrived.
 */
public class OrdersData {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content = new ArrayList<>();
        /**
         * Stays 0 when absent. Compared with content.size(), it gives the number of orders not yet
         * held: for example, 45 total with 20 held leaves 25.
         */
        private int totalElements;

        /**
         * Returns the live list, so clearing or appending through it changes this DataBean.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalElements() {
            return totalElements;
        }

        /**
         * One order. Passed whole in a Bundle ("data"), so it and its nested beans are Serializable.
         */
        public static class ContentBean implements Serializable {
            private String orderId;
            private String orderNo;
            private int orderStatus;
            /** 实付金额, in cents */
            private int actuallyPaid;
            /**
             * Null on a new ContentBean, so read the flags only after a null check.
             */
            private ButtonCtrlBean buttonCtrl;
            /**
             * Starts empty, so an order with no lines reads as zero items on a new instance.
             */
            private List<OrderItemListBean> orderItemList = new ArrayList<>();

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getActuallyPaid() {
                // For example, 9900 is 99.00 yuan. Divide by 100.0 to keep the fraction, since
                // 9950 / 100 is 99 in int arithmetic.
                return actuallyPaid;
            }

            public ButtonCtrlBean getButtonCtrl() {
                return buttonCtrl;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            /**
             * Which actions the server allows on this order.
             */
            public static class ButtonCtrlBean implements Serializable {
                /**
                 * Each flag is false when the reply omits it.
                 */
                private boolean displayCommentButton;
                private boolean displayPayButton;
                private boolean displayConfirmButton;
                private boolean displayRefundButton;
                private boolean displayExpressInfoButton;
                private boolean displayCancelButton;

                public boolean isDisplayCommentButton() {
                    return displayCommentButton;
                }

                public boolean isDisplayPayButton() {
                    return displayPayButton;
                }

                public boolean isDisplayConfirmButton() {
                    return displayConfirmButton;
                }

                public boolean isDisplayRefundButton() {
                    return displayRefundButton;
                }

                public boolean isDisplayExpressInfoButton() {
                    return displayExpressInfoButton;
                }

                public boolean isDisplayCancelButton() {
                    return displayCancelButton;
                }
            }

            /**
             * One item line. It sits inside a Serializable ContentBean, so it and every one of its
             * field types must be Serializable too, or writing the order into a Bundle fails.
             */
            public static class OrderItemListBean implements Serializable {
                private int orderItemId;
                private String commodityId;
                private String skuId;
                private String productName;
                private String productImageKey;
                private String productSkuName;
                /**
                 * Unlike the other reply fields, qty has a setter, so it can be overwritten in
                 * place; the value from the reply is then gone for this object.
                 */
                private int qty;
                /** 单价, in cents */
                private int itemUnitPrice;
                /** 已退数量 (from the server) */
                public int refundNum;
                /** client only: upper bound of the after-sale count */
                public int qtyMax;
                /** client only: row selected on the after-sale screen */
                public boolean isSelect;

                public int getOrderItemId() {
                    return orderItemId;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public String getSkuId() {
                    return skuId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductImageKey() {
                    return productImageKey;
                }

                public String getProductSkuName() {
                    return productSkuName;
                }

                public int getQty() {
                    return qty;
                }

                /**
                 * Accepts any int, including 0 or values above qtyMax; no bound is checked here.
                 */
                public void setQty(int qty) {
                    this.qty = qty;
                }

                public int getItemUnitPrice() {
                    return itemUnitPrice;
                }
            }
        }
    }
}
