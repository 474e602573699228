/*
 * Describes one after-sale order as parsed from the reply: header fields, the refunded items, the
 * steps of the process and flags for which actions to offer. Both lists start empty, so an omitted
 * key gives an empty list. buttonCtrl has no default and may be null. Everything is read through
 * getters only.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情 (order/getRefundOrderDetail/app).
 */
public class RefundOrderDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refundOrderNo;
        /** epoch milliseconds */
        private long createDate;
        /** in cents */
        private int refundAmount;
        private String refundStatusName;
        /**
         * The object is built through the implicit no-argument constructor, so when the reply
         * omits itemList or workFlow the getters return these empty lists instead of null.
         */
        private List<ItemListBean> itemList = new ArrayList<>();
        private List<WorkFlowBean> workFlow = new ArrayList<>();
        /**
         * Has no initializer, so it is null when the reply has no buttonCtrl, and callers need a
         * null check before reading its flags.
         */
        private ButtonCtrlBean buttonCtrl;

        public String getRefundOrderNo() {
            return refundOrderNo;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public String getRefundStatusName() {
            return refundStatusName;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public List<WorkFlowBean> getWorkFlow() {
            return workFlow;
        }

        public ButtonCtrlBean getButtonCtrl() {
            return buttonCtrl;
        }

        /**
         * Each flag reads false when its key is absent. This type is distinct from the
         * ButtonCtrlBean in RefundOrders even though the fields match, so a value of one cannot be
         * assigned to the other.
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

        public static class ItemListBean {
            /**
             * Unlike the item in the RefundOrders list, this one carries commodityId, so a detail
             * entry can be tied back to its product.
             */
            private String commodityId;
            private String productImageKey;
            private String productName;
            private String productSkuName;
            private int refundQty;
            /** in cents */
            private int itemUnitPrice;

            public String getCommodityId() {
                return commodityId;
            }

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

        /**
         * One step of the after-sale process, shown by RefundDetailWorkFlowAdapter.
         */
        public static class WorkFlowBean {
            private String statusName;
            private String remark;
            /** epoch milliseconds */
            private long createDate;

            public String getStatusName() {
                return statusName;
            }

            public String getRemark() {
                return remark;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
