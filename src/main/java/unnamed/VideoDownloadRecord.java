/*
 * Extends an rxdownload3 Mission with the video's cover image, title and id, plus a selection
 * flag. When VideoTable saves a mission of this type, it writes image, title and id into extra
 * columns. It rebuilds one of these records from each row through the first constructor.
 */
package unnamed;

import android.support.annotation.NonNull;

import zlc.season.rxdownload3.core.Mission;

/**
 * 视频下载记录实体现类
 */
public class VideoDownloadRecord extends Mission {
    private String image = "";
    private String title = "";
    private long videoId;

    /**
     * Neither constructor sets it, so every new record starts unselected.
     */
    private boolean selected;

    public VideoDownloadRecord(@NonNull Mission record, String title, String image, long videoId){
        super(record);
        this.title = title;
        this.image = image;
        this.videoId = videoId;
    }

    public VideoDownloadRecord(@NonNull String url, String title, String image, long videoId){
        super(url, title,"");
        this.title = title;
        this.image = image;
        this.videoId = videoId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
