// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Mission: what to download (url) and
// where to save it (saveName in savePath; an empty path means the configured default). The tag,
// the url unless given, identifies the mission.
package zlc.season.rxdownload3.core;

public class Mission {

    private String url;
    private String saveName;
    private String savePath;
    private String tag;

    public Mission(String url, String saveName, String savePath) {
        this(url, saveName, savePath, url);
    }

    public Mission(String url, String saveName, String savePath, String tag) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
        this.tag = tag;
    }

    public Mission(Mission mission) {
        this(mission.url, mission.saveName, mission.savePath, mission.tag);
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTag() {
        return tag;
    }
}
