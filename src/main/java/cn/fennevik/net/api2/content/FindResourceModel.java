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

        public void setId(long id) {
            this.id = id;
        }

        public String getOutId() {
            return outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public int getIsHistory() {
            return isHistory;
        }

        public void setIsHistory(int isHistory) {
            this.isHistory = isHistory;
        }
    }
}
