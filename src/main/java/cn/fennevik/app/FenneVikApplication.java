package cn.fennevik.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.fennevik.net.URLChooser;
import cn.fennevik.widget.lockPatternView.LockPatternView;

import java.util.List;

import unnamed.ApplicationComponent;
import unnamed.DaggerApplicationComponent;
import unnamed.LockPatternUtils;
import unnamed.StorageDirs;
import unnamed.VideoTable;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Succeed;

/**
 * The application: the process-wide instance, the network state the pages read, the gesture
 * lock helper and the app's object graph.
 */
public class FenneVikApplication extends Application {
    private static FenneVikApplication instance;
    /**
     * The pattern last drawn correctly on the unlock page.
     */
    public static List<LockPatternView.Cell> lockPatternList;
    private LockPatternUtils initHelper;
    private ApplicationComponent objectGraph;
    private boolean networkConnected;
    private boolean wifiNetwork;
    private boolean mobileNetwork;

    public static FenneVikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        URLChooser.restoreSavedTypes();
        objectGraph = DaggerApplicationComponent.create();
        initHelper = new LockPatternUtils(this);
        updateNetworkState();
        // Course downloads: saved under their title in the video cache folder, where the player
        // looks for them, and listed from the video table.
        DownloadConfig.init(DownloadConfig.Builder.create(this)
                .setDefaultPath(StorageDirs.getVideoCacheDir(this)).setDbActor(new VideoTable(this)));
    }

    public ApplicationComponent getObjectGraph() {
        return objectGraph;
    }

    public LockPatternUtils getInitHelper() {
        return initHelper;
    }

    /**
     * Reads the active network again; called at start and on each connectivity change.
     */
    public void updateNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkConnected = info != null && info.isConnected();
        wifiNetwork = networkConnected && info.getType() == ConnectivityManager.TYPE_WIFI;
        mobileNetwork = networkConnected && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public boolean isWifiNetwork() {
        return wifiNetwork;
    }

    public boolean isMobileNetwork() {
        return mobileNetwork;
    }

    /**
     * Whether some course download is not finished yet (waiting, running, paused or failed).
     */
    public boolean hasPendingRecords() {
        for (Mission mission : DownloadConfig.getDbActor().getAllMission()) {
            if (!(RxDownload.INSTANCE.create(mission).blockingFirst() instanceof Succeed)) {
                return true;
            }
        }
        return false;
    }
}
