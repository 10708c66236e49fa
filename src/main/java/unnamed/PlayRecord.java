/*
 * Plain data holder for one playback record: video id, title, cover URL, local file path, watch
 * time, progress, duration and a finished flag. PlayRecordSession registers it with
 * PlayRecordInfoDao, and PlayRecordDbManager inserts, updates, deletes and queries it through that
 * DAO.
 */
package unnamed;

public class PlayRecord {
	/**
	 * A boxed Long, so a record can exist with no id yet; the seven-argument and no-argument
	 * constructors leave it null.
	 */
	private Long id;
	private long videoId;
	private String title;
	private String coverUrl;
	private String localPath;
	private long watchTime;
	private int progress;
	private int duration;
	private boolean finished;

	/**
	 * Leaves id null and finished false.
	 */
	public PlayRecord(long videoId, String title, String coverUrl, String localPath, long watchTime, int progress,
					  int duration) {
		this.videoId = videoId;
		this.title = title;
		this.coverUrl = coverUrl;
		this.localPath = localPath;
		this.watchTime = watchTime;
		this.progress = progress;
		this.duration = duration;
	}
	public PlayRecord(Long id, long videoId, String title, String coverUrl, String localPath, long watchTime, int progress, int duration, boolean finished) {
		this.id = id;
		this.videoId = videoId;
		this.title = title;
		this.coverUrl = coverUrl;
		this.localPath = localPath;
		this.watchTime = watchTime;
		this.progress = progress;
		this.duration = duration;
		this.finished = finished;
	}
	/**
	 * Leaves every field at its default: null references, zero numbers and false.
	 */
	public PlayRecord() {
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public long getVideoId() {
		return this.videoId;
	}
	public void setVideoId(long videoId) {
		this.videoId = videoId;
	}
	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCoverUrl() {
		return this.coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public String getLocalPath() {
		return this.localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public long getWatchTime() {
		return this.watchTime;
	}
	public void setWatchTime(long watchTime) {
		this.watchTime = watchTime;
	}
	public int getProgress() {
		return this.progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public int getDuration() {
		return this.duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public boolean getFinished() {
		return this.finished;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
