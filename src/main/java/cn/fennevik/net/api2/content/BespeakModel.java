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
        private double reservationAmount;
        private String reservationAmountStr;
        private Long reservationDate;
        private String memo;
        private int status;
        private String statusStr;
        private Double signAmount;
        private String signAmountStr;
        private String rejectReason;
        private Long performanceDate;
        private String contractCode;
        private Long receiptDate;
        private String currentUnit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductSource() {
            return productSource;
        }

        public void setProductSource(int productSource) {
            this.productSource = productSource;
        }

        public int getCategoryProperty() {
            return categoryProperty;
        }

        public void setCategoryProperty(int categoryProperty) {
            this.categoryProperty = categoryProperty;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIfaName() {
            return ifaName;
        }

        public void setIfaName(String ifaName) {
            this.ifaName = ifaName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public double getReservationAmount() {
            return reservationAmount;
        }

        public void setReservationAmount(double reservationAmount) {
            this.reservationAmount = reservationAmount;
        }

        public String getReservationAmountStr() {
            return reservationAmountStr;
        }

        public void setReservationAmountStr(String reservationAmountStr) {
            this.reservationAmountStr = reservationAmountStr;
        }

        public Long getReservationDate() {
            return reservationDate;
        }

        public void setReservationDate(Long reservationDate) {
            this.reservationDate = reservationDate;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(Double signAmount) {
            this.signAmount = signAmount;
        }

        public String getSignAmountStr() {
            return signAmountStr;
        }

        public void setSignAmountStr(String signAmountStr) {
            this.signAmountStr = signAmountStr;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public Long getPerformanceDate() {
            return performanceDate;
        }

        public void setPerformanceDate(Long performanceDate) {
            this.performanceDate = performanceDate;
        }

        public String getContractCode() {
            return contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public Long getReceiptDate() {
            return receiptDate;
        }

        public void setReceiptDate(Long receiptDate) {
            this.receiptDate = receiptDate;
        }

        public String getCurrentUnit() {
            return currentUnit;
        }

        public void setCurrentUnit(String currentUnit) {
            this.currentUnit = currentUnit;
        }
    }
}
