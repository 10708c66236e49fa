/*
 * Serializable response model for one day's reminders. DateTipModel only scopes DateBean; each row
 * is a reminder with its type and memo and, for system tips, a ParamsBean telling what it points
 * at. Only checked can be changed after the response is read.
 */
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
        /**
         * Primitive, so an absent type reads as 0; 0 is none of 1, 2 or 99, so such a row falls
         * among the system tips.
         */
        private int reminderType;
        private String memo;
        /**
         * Boxed Boolean that can be null, so an if on it unboxes and throws NullPointerException;
         * Boolean.TRUE.equals(canDelete) treats null as false.
         */
        private Boolean canDelete;
        /**
         * Part of the serialized state, so a row passed through an Intent or Bundle keeps its
         * mark.
         */
        private boolean checked;
        /**
         * Stays null if the response sends no params.
         */
        private ParamsBean params;

        public long getId() {
            return id;
        }

        public int getReminderType() {
            return reminderType;
        }

        public String getMemo() {
            return memo;
        }

        public Boolean getCanDelete() {
            return canDelete;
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
            /**
             * ParamsBean shares productId, productName, newTemplate, status, productReview,
             * smallPic, outId, riskValue and minAmount with ProductListBean in
             * AssetAllocationModel, with the same types.
             */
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
            /**
             * Primitive, so 0.0 when absent.
             */
            private double minAmount;
            private String currencyUnit;

            public long getId() {
                return id;
            }

            public int getSource() {
                return source;
            }

            public int getDeleted() {
                return deleted;
            }

            public long getProductId() {
                return productId;
            }

            public int getActionType() {
                return actionType;
            }

            public int getNewTemplate() {
                return newTemplate;
            }

            public int getCategoryProperty() {
                return categoryProperty;
            }

            public int getStatus() {
                return status;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductReview() {
                return productReview;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public String getOutId() {
                return outId;
            }

            public int getRiskValue() {
                return riskValue;
            }

            public double getMinAmount() {
                return minAmount;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }
        }
    }
}
