package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 日程提醒
 *
 * The reminder endpoint sends a list of DateBean rows for one day.
 */
public class DateTipModel extends Content {

    /**
     * One reminder. checked is set by the list, not by the server.
     */
    public static class DateBean extends Content {

        /**
         * reminderType : 1 communication, 2 investment, 99 other; the rest are system tips
         * canDelete : may be null
         */

        private long id;
        private int reminderType;
        private String memo;
        private Boolean canDelete;
        private boolean checked;
        private ParamsBean params;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getReminderType() {
            return reminderType;
        }

        public void setReminderType(int reminderType) {
            this.reminderType = reminderType;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Boolean getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(Boolean canDelete) {
            this.canDelete = canDelete;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        /**
         * What a system tip points at (product, customer, record, ...).
         */
        public static class ParamsBean extends Content {

            /**
             * deleted : 1 = the product was removed
             */

            private long id;
            private int source;
            private int deleted;
            private long productId;
            private int actionType;
            private int newTemplate;
            private int categoryProperty;
            private int status;
            private String productName;
            private String productReview;
            private String smallPic;
            private String outId;
            private int riskValue;
            private double minAmount;
            private String currencyUnit;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public int getNewTemplate() {
                return newTemplate;
            }

            public void setNewTemplate(int newTemplate) {
                this.newTemplate = newTemplate;
            }

            public int getCategoryProperty() {
                return categoryProperty;
            }

            public void setCategoryProperty(int categoryProperty) {
                this.categoryProperty = categoryProperty;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductReview() {
                return productReview;
            }

            public void setProductReview(String productReview) {
                this.productReview = productReview;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public String getOutId() {
                return outId;
            }

            public void setOutId(String outId) {
                this.outId = outId;
            }

            public int getRiskValue() {
                return riskValue;
            }

            public void setRiskValue(int riskValue) {
                this.riskValue = riskValue;
            }

            public double getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(double minAmount) {
                this.minAmount = minAmount;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public void setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
            }
        }
    }
}
