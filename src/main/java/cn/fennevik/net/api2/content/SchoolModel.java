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
        private String appPictureUrl;
        private String videoUrl;
        private int fileType;
        private int isFabulous;
        private int fabulousNum;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getAppPictureUrl() {
            return appPictureUrl;
        }

        public void setAppPictureUrl(String appPictureUrl) {
            this.appPictureUrl = appPictureUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getIsFabulous() {
            return isFabulous;
        }

        public void setIsFabulous(int isFabulous) {
            this.isFabulous = isFabulous;
        }

        public int getFabulousNum() {
            return fabulousNum;
        }

        public void setFabulousNum(int fabulousNum) {
            this.fabulousNum = fabulousNum;
        }
    }
}
