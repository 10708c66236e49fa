package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 沟通记录
 *
 * The communication endpoints send ComRecordBean rows (a list, or one for the detail).
 */
public class ComRecordModel extends Content {

    /**
     * One communication record.
     */
    public static class ComRecordBean extends Content {

        /**
         * communicationTime, remindTime : epoch milliseconds; remindTime is null without a reminder
         */

        private long id;
        private String customerName;
        private String communicationContent;
        private Long communicationTime;
        private Long remindTime;

        public long getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCommunicationContent() {
            return communicationContent;
        }

        public Long getCommunicationTime() {
            return communicationTime;
        }

        public Long getRemindTime() {
            return remindTime;
        }
    }
}
