/*
 * Mutable record of one download: its url, save path, byte counts, state and listener. Downloader
 * updates these fields as data arrives and as the download starts, finishes, fails or pauses.
 */
package unnamed;

import cn.fennevik.rxretrofit.download.DownState;

/**
 * One download: the file's url, where it is saved, how much of it has arrived and its state.
 * Stored through DownInfoDao; the listener is not stored.
 */
public class DownInfo {

    private Long id;
    private String url;
    private String savePath;
    /** 文件总长度，未知时为0 */
    private long countLength;
    /** 已下载长度 */
    private long readLength;
    /**
     * Starts as START. Downloader sets DOWN on subscribe, then FINISH, ERROR or PAUSE.
     */
    private DownState state = DownState.START;
    /**
     * DownInfo does not override equals or hashCode, so Downloader's running map matches this
     * exact object, not another DownInfo with the same url.
     */
    private DownloadListener<DownInfo> listener;

    public DownInfo(String url) {
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public DownloadListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(DownloadListener<DownInfo> listener) {
        this.listener = listener;
    }
}
