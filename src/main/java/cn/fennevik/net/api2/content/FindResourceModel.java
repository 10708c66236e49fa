package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 发现页活动
 *
 * The activity list endpoint sends a list of DataBean rows.
 */
public class FindResourceModel extends Content {

    /**
     * One marketing activity.
     */
    public static class DataBean extends Content {

        /**
         * startTime : epoch milliseconds
         * isHistory : 1 = the activity is over
         */

        private long id;
        private String outId;
        private String name;
        private String summary;
        private String pictureUrl;
        private Long startTime;
        private int isHistory;

        public long getId() {
            return id;
        }

        public String getOutId() {
            return outId;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public Long getStartTime() {
            return startTime;
        }

        public int getIsHistory() {
            return isHistory;
        }
    }
}
