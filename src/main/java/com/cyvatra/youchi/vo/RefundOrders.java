/*
 * Holds one page of the user's after-sale orders: data wraps the content list and totalElements.
 * Each content entry has two ids, a status name, its items and a set of display flags. Thanks to
 * the eager defaults, getData().getContent() is never null on a fresh instance, so a screen can
 * keep one instance and clear or append into its list across pages.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单列表 (order/getRefundOrderByUser). A new instance already holds an empty content list,
 * because RefundOrdersActivity clears and appends into it.
 */
public class RefundOrders {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content = new ArrayList<>();
        /**
         * An int that reads 0 when the reply omits it.
         */
        private int totalElements;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public static class ContentBean {
            /**
             * refundOrderId and refundOrderNo are separate strings, and neither is derived from
             * the other here.
             */
            private String refundOrderId;
            private String refundOrderNo;
            private String refundStatusName;
            private List<ItemListBean> itemList = new ArrayList<>();
            /**
             * Is null when absent, unlike itemList, which starts empty.
             */
            private ButtonCtrlBean buttonCtrl;

            public String getRefundOrderId() {
                return refundOrderId;
            }

            public String getRefundOrderNo() {
                return refundOrderNo;
            }

            public String getRefundStatusName() {
                return refundStatusName;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public ButtonCtrlBean getButtonCtrl() {
                return buttonCtrl;
            }

            /**
             * Has the same three flags as the ButtonCtrlBean in RefundOrderDetail but is a
             * separate type, so code handling both needs two versions.
             */
            public static class ButtonCtrlBean {
                private boolean displayCannel;
                private boolean displayExpress;
                private boolean displayHandler;

                public boolean isDisplayCannel() {
                    return displayCannel;
                }

                public boolean isDisplayExpress() {
                    return displayExpress;
                }

                public boolean isDisplayHandler() {
                    return displayHandler;
                }
            }

            /**
             * Carries no commodityId, unlike the item in RefundOrderDetail.
             */
            public static class ItemListBean {
                private String productImageKey;
                private String productName;
                private String productSkuName;
                private int refundQty;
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

                public int getRefundQty() {
                    return refundQty;
                }

                public int getItemUnitPrice() {
                    return itemUnitPrice;
                }
            }
        }
    }
}
