/*
 * Wraps one page of the user's sitter orders. data and content are created empty on construction,
 * so a new instance reads as zero orders rather than null. getContent() hands out that same list,
 * so callers can clear it or add to it in place. Each entry holds the order ids, a status name as
 * display text, the start time, the amount paid and a snapshot of the sitter's name and image key.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 月嫂服务订单列表 (order/sitter/getUserSitterOrderList).
 */
public class MonthSisterOrders {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content = new ArrayList<>();

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String sitterOrderId;
            private String orderNo;
            private String orderStatusName;
            /** epoch milliseconds */
            private long startDate;
            /**
             * An int, so it holds whole units only; it is 0 when the reply omits it.
             */
            private int actuallyPaid;
            private SitterSnapshootBean sitterSnapshoot;

            public String getSitterOrderId() {
                return sitterOrderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public long getStartDate() {
                return startDate;
            }

            public int getActuallyPaid() {
                return actuallyPaid;
            }

            public SitterSnapshootBean getSitterSnapshoot() {
                return sitterSnapshoot;
            }

            public static class SitterSnapshootBean {
                private String sitterName;
                private String imageKey;

                public String getSitterName() {
                    return sitterName;
                }

                public String getImageKey() {
                    return imageKey;
                }
            }
        }
    }
}
