/*
 * Models one order's detail page. It holds the status and order number, four money amounts in
 * cents, a remark, the receiver and payment type, the item lines, the server's button switches,
 * and the express parcels with their tracking steps. orderItemList, orderExpressList and each
 * track's data start as empty lists. mainOrderInfo and buttonCtrl have no initializer and are null
 * until filled. None of these classes implement Serializable, so the object cannot be put into a
 * Bundle as a Serializable.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 (order/getOrderDetailById).
 */
public class OrderDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderStatus;
        private String orderNo;
        /** amounts in cents */
        private int orderAmount;
        /**
         * Same unit as orderAmount. Divide by 100.0, not 100, to show yuan: 850 / 100 is 8, while
         * 850 / 100.0 is 8.5.
         */
        private int postMoney;
        private int balanceMoney;
        /**
         * Also in cents and 0 when absent; for example, 12345 is 123.45 yuan.
         */
        private int actuallyPaid;
        private String remark;
        private MainOrderInfoBean mainOrderInfo;
        private List<OrderItemListBean> orderItemList = new ArrayList<>();
        /**
         * Null on a new instance, so this bean needs a null check before any isDisplay…Button
         * call.
         */
        private ButtonCtrlBean buttonCtrl;
        private List<OrderExpressListBean> orderExpressList = new ArrayList<>();

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public int getPostMoney() {
            return postMoney;
        }

        public int getBalanceMoney() {
            return balanceMoney;
        }

        public int getActuallyPaid() {
            return actuallyPaid;
        }

        public String getRemark() {
            return remark;
        }

        public MainOrderInfoBean getMainOrderInfo() {
            return mainOrderInfo;
        }

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public ButtonCtrlBean getButtonCtrl() {
            return buttonCtrl;
        }

        public List<OrderExpressListBean> getOrderExpressList() {
            return orderExpressList;
        }

        public static class MainOrderInfoBean {
            private String mainOrderId;
            private String consignee;
            private String receiverAddress;
            private String receiverPhone;
            /** 1 支付宝, 2 微信 */
            private int payType;

            public String getMainOrderId() {
                return mainOrderId;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            /**
             * Any other value matches neither of the two listed types, including the 0 that an
             * absent field leaves.
             */
            public int getPayType() {
                return payType;
            }
        }

        public static class ButtonCtrlBean {
            /**
             * Each flag is false when the reply leaves it out, which reads as not allowed.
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

        public static class OrderItemListBean {
            private int orderItemId;
            private String commodityId;
            private String productImageKey;
            private String productName;
            private String productSkuName;
            private int qty;
            /** in cents */
            private int itemUnitPrice;

            public int getOrderItemId() {
                return orderItemId;
            }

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

            /**
             * A line total, where one is needed, is qty × itemUnitPrice in cents; for example, 2 ×
             * 1999 = 3998, which is 39.98 yuan.
             */
            public int getQty() {
                return qty;
            }

            public int getItemUnitPrice() {
                return itemUnitPrice;
            }
        }

        public static class OrderExpressListBean {
            private String expressCompany;
            private String expressOrderNo;
            private ExpressTrackBean expressTrack;

            public String getExpressCompany() {
                return expressCompany;
            }

            public String getExpressOrderNo() {
                return expressOrderNo;
            }

            public ExpressTrackBean getExpressTrack() {
                return expressTrack;
            }

            /**
             * Wraps the tracking steps of one parcel. Its step class is named DataBean1 because
             * Java does not let a nested class reuse the name DataBean of the class that encloses
             * it.
             */
            public static class ExpressTrackBean {
                /**
                 * Starts empty, so a parcel with no tracking steps gives an empty list rather than
                 * null on a new instance.
                 */
                private List<DataBean1> data = new ArrayList<>();

                public List<DataBean1> getData() {
                    return data;
                }

                /** One tracking step, newest first. */
                public static class DataBean1 {
                    /**
                     * Kept as the text the reply gives and not parsed, so the order of steps comes
                     * only from the list order.
                     */
                    private String time;
                    private String context;

                    public String getTime() {
                        return time;
                    }

                    public String getContext() {
                        return context;
                    }
                }
            }
        }
    }
}
