/*
 * Carries one baby-sitter order as read from the server. The outer object only wraps DataBean,
 * which holds the order number and status, the employer's contact details, the start time, the
 * amounts, a remark and a sitter snapshot. Every class down to the snapshot implements
 * Serializable, so the whole object can be written into a Bundle. A field added later must also
 * have a Serializable type, or writing it fails with NotSerializableException.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;

/**
 * 育婴师订单详情（order/sitter/getSitterOrderById）。
 */
public class MWOrderDetail implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String orderStatus;
        private String orderNo;
        private String employer;
        private String employerAddress;
        private String employerPhone;
        // epoch milliseconds
        private long startDate;
        private double price;
        private double actuallyPaid;
        private String remark;
        /**
         * Null on a new instance, so check it before reading sitterName or imageKey.
         */
        private SitterSnapshootBean sitterSnapshoot;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getEmployer() {
            return employer;
        }

        public String getEmployerAddress() {
            return employerAddress;
        }

        public String getEmployerPhone() {
            return employerPhone;
        }

        public long getStartDate() {
            return startDate;
        }

        public double getPrice() {
            return price;
        }

        public double getActuallyPaid() {
            return actuallyPaid;
        }

        public String getRemark() {
            return remark;
        }

        public SitterSnapshootBean getSitterSnapshoot() {
            return sitterSnapshoot;
        }

        public static class SitterSnapshootBean implements Serializable {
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
