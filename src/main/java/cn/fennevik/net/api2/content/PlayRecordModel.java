/*
 * Holds the play history as PlayRecordBean rows, each with the course's media URLs, how far it was
 * played and its length. Server fields are read-only; checked is the only field with a setter.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 播放记录
 */
public class PlayRecordModel extends Content {

    private List<PlayRecordBean> list;

    public List<PlayRecordBean> getList() {
        return list;
    }

    /**
     * One played course; id is the course id. checked is set by the list, not by the server.
     */
    public static class PlayRecordBean extends Content {

        private long id;
        private String title;
        private String videoUrl;
        private String pictureUrl;
        /**
         * playSeconds / videoTimeSeconds gives the played share: 90 of 360 seconds is 0.25. Cast
         * to float first, since int division gives 0 here, and guard against a zero length.
         */
        private int playSeconds;
        private int videoTimeSeconds;
        private int fileType;
        private boolean checked;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getPlaySeconds() {
            return playSeconds;
        }

        public int getVideoTimeSeconds() {
            return videoTimeSeconds;
        }

        public int getFileType() {
            return fileType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
