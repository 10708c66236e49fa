package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 发现页资讯
 *
 * The information endpoints send DataBean rows (a list, or one for the detail).
 */
public class FindContentModel extends Content {

    /**
     * One article.
     */
    public static class DataBean extends Content {

        /**
         * shareCfg : 1 = the article may be shared
         */

        private long id;
        private String outId;
        private String title;
        private String summary;
        private String pictureUrl;
        private int shareCfg;
        private int shareConfigValue;

        public long getId() {
            return id;
        }

        public String getOutId() {
            return outId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getShareCfg() {
            return shareCfg;
        }

        public int getShareConfigValue() {
            return shareConfigValue;
        }
    }
}
