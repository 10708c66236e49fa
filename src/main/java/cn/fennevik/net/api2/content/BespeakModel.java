/*
 * Serializable response model for reservations. The outer class has no fields and only scopes
 * BespeakBeanList, whose rows carry the product, the customer, the amounts and the status of one
 * reservation. Each row has only getters, so its values come from the response alone. Amounts come
 * twice, as a number and as server-formatted text in the matching ...Str field.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 预约列表
 *
 * The reservation endpoints send a list of BespeakBeanList rows.
 */
public class BespeakModel extends Content {

    /**
     * One reservation.
     */
    public static class BespeakBeanList extends Content {

        /**
         * status : 0 new, 1 accepted, 2 in progress, 3 signed, -1 failed
         * productSource : 3 = insurance policy
         * createTime, reservationDate, performanceDate, receiptDate : epoch ms, may be null
         */

        private int id;
        /**
         * Unlike productId and customerId, this id is an int, not a long.
         */
        private String no;
        private long productId;
        private String productName;
        private int productSource;
        private int categoryProperty;
        private long customerId;
        private String customerName;
        private String mobile;
        private String ifaName;
        private Long createTime;
        /**
         * Primitive, so a missing amount reads as 0.0; signAmount below is boxed instead and stays
         * null when absent.
         */
        private double reservationAmount;
        /**
         * Display text sent with reservationAmount; this class does not derive one from the other.
         */
        private String reservationAmountStr;
        private Long reservationDate;
        private String memo;
        /**
         * Primitive, so an absent status reads as 0, the same code as a new reservation.
         */
        private int status;
        /**
         * Text for status as sent by the server, not mapped here from the codes in the comment
         * above.
         */
        private String statusStr;
        private Double signAmount;
        private String signAmountStr;
        private String rejectReason;
        /**
         * Long like the other dates, so it is null when unset and unboxing it needs a check.
         */
        private Long performanceDate;
        private String contractCode;
        private Long receiptDate;
        private String currentUnit;

        public int getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductSource() {
            return productSource;
        }

        public int getCategoryProperty() {
            return categoryProperty;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIfaName() {
            return ifaName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public double getReservationAmount() {
            return reservationAmount;
        }

        public String getReservationAmountStr() {
            return reservationAmountStr;
        }

        public Long getReservationDate() {
            return reservationDate;
        }

        public String getMemo() {
            return memo;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public String getSignAmountStr() {
            return signAmountStr;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public Long getPerformanceDate() {
            return performanceDate;
        }

        public String getContractCode() {
            return contractCode;
        }

        public Long getReceiptDate() {
            return receiptDate;
        }

        public String getCurrentUnit() {
            return currentUnit;
        }
    }
}
