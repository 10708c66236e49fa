/*
 * Describes one course row: id, type, texts, two picture URLs, a video URL, file type, like state
 * and like count. All members are getters, and the outer class only namespaces the row type.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 学院课程
 *
 * The course list endpoints send a list of SchoolBean rows.
 */
public class SchoolModel extends Content {

    /**
     * One course.
     */
    public static class SchoolBean extends Content {

        /**
         * type : 1 = article, 2 = video
         * isFabulous : 0 = not liked yet
         */

        private long id;
        private int type;
        private String title;
        private String summary;
        private String author;
        private String pictureUrl;
        /**
         * Two picture fields exist side by side; nothing here picks between pictureUrl and
         * appPictureUrl, the caller chooses.
         */
        private String appPictureUrl;
        private String videoUrl;
        private int fileType;
        /**
         * These have no setters, so a like must be tracked outside this object: a row with
         * isFabulous 0 and fabulousNum 5 shows 6 only if the caller adds one.
         */
        private int isFabulous;
        private int fabulousNum;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getAuthor() {
            return author;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getAppPictureUrl() {
            return appPictureUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getFileType() {
            return fileType;
        }

        public int getIsFabulous() {
            return isFabulous;
        }

        public int getFabulousNum() {
            return fabulousNum;
        }
    }
}
