// Stand-in for rxdownload3's zlc.season.rxdownload3.RxDownload: the entry point. It keeps one
// RealMission per tag, runs up to three downloads at a time and lists the missions of the table
// set in DownloadConfig (which must be initialised first).
package zlc.season.rxdownload3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;

public final class RxDownload {

    public static final RxDownload INSTANCE = new RxDownload();

    private static final int MAX_MISSIONS = 3;

    private final Map<String, RealMission> missions = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_MISSIONS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RxDownload");
            thread.setDaemon(true);
            return thread;
        }
    });

    private RxDownload() {
    }

    private synchronized RealMission realMission(Mission mission) {
        RealMission real = missions.get(mission.getTag());
        if (real == null) {
            real = new RealMission(mission);
            missions.put(mission.getTag(), real);
        }
        return real;
    }

    /** The states of a mission: the current one first, then each change. */
    public Flowable<Status> create(final Mission mission) {
        return Flowable.defer(new Callable<Flowable<Status>>() {
            @Override
            public Flowable<Status> call() {
                return realMission(mission).getFlowable();
            }
        });
    }

    public Maybe<Object> start(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).start(executor);
                return Boolean.TRUE;
            }
        });
    }

    public Maybe<Object> stop(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).stop();
                return Boolean.TRUE;
            }
        });
    }

    /** Starts every mission of the table that is not complete. */
    public Maybe<Object> startAll() {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                for (Mission mission : DownloadConfig.getDbActor().getAllMission()) {
                    realMission(mission).start(executor);
                }
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Stops every queued or running mission. */
    public Maybe<Object> stopAll() {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                RealMission[] all;
                synchronized (RxDownload.this) {
                    all = missions.values().toArray(new RealMission[0]);
                }
                for (RealMission real : all) {
                    real.stop();
                }
                return Boolean.TRUE;
            }
        });
    }

    /** Stops the mission and drops it from the table; deleteFile also removes its file. */
    public Maybe<Object> delete(final Mission mission, final boolean deleteFile) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).delete(deleteFile);
                return Boolean.TRUE;
            }
        });
    }

    /** Forgets the mission in memory and ends its flow of states. */
    public Maybe<Object> clear(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                RealMission real;
                synchronized (RxDownload.this) {
                    real = missions.remove(mission.getTag());
                }
                if (real != null) {
                    real.clear();
                }
                return Boolean.TRUE;
            }
        });
    }

    /** Every mission of the table, as its actor makes them. */
    public Maybe<List<Mission>> getAllMission() {
        return Maybe.fromCallable(new Callable<List<Mission>>() {
            @Override
            public List<Mission> call() {
                return DownloadConfig.getDbActor().getAllMission();
            }
        }).subscribeOn(Schedulers.io());
    }
}
